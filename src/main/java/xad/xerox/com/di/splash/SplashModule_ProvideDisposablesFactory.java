/*
 * Supplies the splash CompositeDisposable through one chain: get calls provideInstance, which
 * calls proxyProvideDisposables, which asks the module. Nothing is cached here, and
 * DaggerSplashComponent wraps this in DoubleCheck to keep a single instance.
 */
package xad.xerox.com.di.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class SplashModule_ProvideDisposablesFactory implements Factory<CompositeDisposable> {
  private final SplashModule module;

  public SplashModule_ProvideDisposablesFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }

  public static CompositeDisposable provideInstance(SplashModule module) {
    return proxyProvideDisposables(module);
  }

  public static SplashModule_ProvideDisposablesFactory create(SplashModule module) {
    return new SplashModule_ProvideDisposablesFactory(module);
  }

  public static CompositeDisposable proxyProvideDisposables(SplashModule instance) {
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideDisposables(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
