/*
 * Builds a SplashPresenter by resolving a SplashView and a SplashModel and passing them to the
 * module's providePresenter. get goes through provideInstance to proxyProvidePresenter, and that
 * last step also accepts ready values.
 */
package xad.xerox.com.di.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.ui.splash.SplashModel;
import xad.xerox.com.ui.splash.SplashPresenter;
import xad.xerox.com.ui.splash.SplashView;

public final class SplashModule_ProvidePresenterFactory implements Factory<SplashPresenter> {
  private final SplashModule module;

  private final Provider<SplashView> splashViewProvider;

  private final Provider<SplashModel> splashModelProvider;

  public SplashModule_ProvidePresenterFactory(SplashModule module,
      Provider<SplashView> splashViewProvider, Provider<SplashModel> splashModelProvider) {
    this.module = module;
    this.splashViewProvider = splashViewProvider;
    this.splashModelProvider = splashModelProvider;
  }

  @Override
  public SplashPresenter get() {
    return provideInstance(module, splashViewProvider, splashModelProvider);
  }

  public static SplashPresenter provideInstance(SplashModule module,
      Provider<SplashView> splashViewProvider, Provider<SplashModel> splashModelProvider) {
    // Asking the model provider may in turn build the model and its disposables, so one presenter
    // request can create the whole splash chain.
    return proxyProvidePresenter(module, splashViewProvider.get(), splashModelProvider.get());
  }

  public static SplashModule_ProvidePresenterFactory create(SplashModule module,
      Provider<SplashView> splashViewProvider, Provider<SplashModel> splashModelProvider) {
    return new SplashModule_ProvidePresenterFactory(module, splashViewProvider, splashModelProvider);
  }

  public static SplashPresenter proxyProvidePresenter(SplashModule instance,
      SplashView splashView, SplashModel splashModel) {
    // A null presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(splashView, splashModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
