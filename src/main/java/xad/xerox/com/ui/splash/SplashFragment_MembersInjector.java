/*
 * Gives a SplashFragment its SplashPresenter: injectMembers takes one value from the stored
 * provider, and the static injectSplashPresenter assigns it straight to the fragment's field.
 */
package xad.xerox.com.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<SplashPresenter> splashPresenterProvider;

  public SplashFragment_MembersInjector(Provider<SplashPresenter> splashPresenterProvider) {
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<SplashPresenter> splashPresenterProvider) {
    return new SplashFragment_MembersInjector(splashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectSplashPresenter(instance, splashPresenterProvider.get());
  }

  public static void injectSplashPresenter(
      SplashFragment instance, SplashPresenter splashPresenter) {
    // This is a direct field write, so splashPresenter must not be private, and any value set
    // earlier is replaced.
    instance.splashPresenter = splashPresenter;
  }
}
