/*
 * Sets MainActivity's mainPresenter field from a provider each time injectMembers runs.
 */
package xad.xerox.com.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> mainPresenterProvider) {
    return new MainActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is asked on every injection, so whether the same presenter repeats depends on
    // that provider.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so MainActivity must not declare mainPresenter private.
   */
  public static void injectMainPresenter(MainActivity instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
