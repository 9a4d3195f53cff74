/*
 * Supplies MainView from the module's providesView method, which takes no inputs. get goes through
 * provideInstance to the proxy, which makes the call.
 */
package xad.xerox.com.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xad.xerox.com.helper.viewModel.MainView;

public final class MainViewModelModule_ProvidesViewFactory implements Factory<MainView> {
  private final MainViewModelModule module;

  public MainViewModelModule_ProvidesViewFactory(MainViewModelModule module) {
    this.module = module;
  }

  public static MainViewModelModule_ProvidesViewFactory create(MainViewModelModule module) {
    return new MainViewModelModule_ProvidesViewFactory(module);
  }

  public static MainView provideInstance(MainViewModelModule module) {
    return proxyProvidesView(module);
  }

  public static MainView proxyProvidesView(MainViewModelModule instance) {
    // A null view from the module throws NullPointerException with this message, so consumers
    // never receive null.
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MainView get() {
    return provideInstance(module);
  }
}
