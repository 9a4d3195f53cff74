/*
 * Sets the loginPresenter field of an existing LoginFragment for Dagger, using one presenter drawn
 * from the stored provider on each injectMembers call.
 */
package xad.xerox.com.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  public LoginFragment_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginPresenter> loginPresenterProvider) {
    return new LoginFragment_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must be reachable from this package
   * and a null presenter is stored as given.
   */
  public static void injectLoginPresenter(LoginFragment instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
