/*
 * Supplies the SplashView from the module's provideView through get, provideInstance and
 * proxyProvideView. It does no caching; the component's DoubleCheck wrapper keeps one view.
 */
package xad.xerox.com.di.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xad.xerox.com.ui.splash.SplashView;

public final class SplashModule_ProvideViewFactory implements Factory<SplashView> {
  private final SplashModule module;

  public SplashModule_ProvideViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashView get() {
    return provideInstance(module);
  }

  public static SplashView provideInstance(SplashModule module) {
    return proxyProvideView(module);
  }

  public static SplashModule_ProvideViewFactory create(SplashModule module) {
    return new SplashModule_ProvideViewFactory(module);
  }

  public static SplashView proxyProvideView(SplashModule instance) {
    // A null view throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
