/*
 * Supplies a CompositeDisposable to the dependency graph by calling the module's
 * providesDisposables method. get delegates to provideInstance, which passes the call to the proxy
 * method; the proxy makes the module call and checks the result.
 */
package xad.xerox.com.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class MainViewModelModule_ProvidesDisposablesFactory implements Factory<CompositeDisposable> {
  private final MainViewModelModule module;

  public MainViewModelModule_ProvidesDisposablesFactory(MainViewModelModule module) {
    this.module = module;
  }

  public static MainViewModelModule_ProvidesDisposablesFactory create(MainViewModelModule module) {
    return new MainViewModelModule_ProvidesDisposablesFactory(module);
  }

  public static CompositeDisposable provideInstance(MainViewModelModule module) {
    return proxyProvidesDisposables(module);
  }

  public static CompositeDisposable proxyProvidesDisposables(MainViewModelModule instance) {
    // A null result from the module method throws NullPointerException with this message, so a
    // consumer never receives null.
    return Preconditions.checkNotNull(instance.providesDisposables(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }
}
