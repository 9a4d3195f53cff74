/*
 * Adapts MainViewModelModule's storage-API method to a Factory. Each get() reaches the module
 * through provideInstance and the proxy method. DaggerMainViewModelComponent wraps it in
 * DoubleCheck, so its model receives one instance.
 */
package xad.xerox.com.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xad.xerox.com.helper.XeroxStorageApi;

public final class MainViewModelModule_ProvidesApiFactory
    implements Factory<XeroxStorageApi> {
  private final MainViewModelModule module;

  public MainViewModelModule_ProvidesApiFactory(MainViewModelModule module) {
    this.module = module;
  }

  @Override
  public XeroxStorageApi get() {
    return provideInstance(module);
  }

  public static MainViewModelModule_ProvidesApiFactory create(
      MainViewModelModule module) {
    return new MainViewModelModule_ProvidesApiFactory(module);
  }

  public static XeroxStorageApi provideInstance(MainViewModelModule module) {
    return proxyProvidesApi(module);
  }

  public static XeroxStorageApi proxyProvidesApi(MainViewModelModule instance) {
    // A null storage API from the module throws NullPointerException, stopping model construction
    // in the component.
    return Preconditions.checkNotNull(instance.providesApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
