/*
 * Creates SplashPresenterImpl objects that join a SplashView with a SplashModel. get() forwards
 * the stored providers to provideInstance, which resolves the view and then the model and calls
 * the constructor. newSplashPresenterImpl does the same with values already in hand.
 */
package xad.xerox.com.ui.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenterImpl_Factory implements Factory<SplashPresenterImpl> {
  private final Provider<SplashView> splashViewProvider;

  private final Provider<SplashModel> splashModelProvider;

  public SplashPresenterImpl_Factory(Provider<SplashView> splashViewProvider,
      Provider<SplashModel> splashModelProvider) {
    this.splashViewProvider = splashViewProvider;
    this.splashModelProvider = splashModelProvider;
  }

  @Override
  public SplashPresenterImpl get() {
    // Every call builds a separate presenter, so two presenters from two get() calls share a view
    // or model only when the providers return the same object.
    return provideInstance(splashViewProvider, splashModelProvider);
  }

  public static SplashPresenterImpl_Factory create(
      Provider<SplashView> splashViewProvider,
      Provider<SplashModel> splashModelProvider) {
    return new SplashPresenterImpl_Factory(splashViewProvider, splashModelProvider);
  }

  public static SplashPresenterImpl provideInstance(
      Provider<SplashView> splashViewProvider,
      Provider<SplashModel> splashModelProvider) {
    return new SplashPresenterImpl(splashViewProvider.get(), splashModelProvider.get());
  }

  public static SplashPresenterImpl newSplashPresenterImpl(
      SplashView splashView, SplashModel splashModel) {
    return new SplashPresenterImpl(splashView, splashModel);
  }
}
