/*
 * Builds LoginPresenterImpl objects for Dagger by joining a LoginView and a LoginModel from two
 * providers, with static helpers for building from providers or from ready objects.
 */
package xad.xerox.com.ui.login;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterImpl_Factory implements Factory<LoginPresenterImpl> {
  private final Provider<LoginView> loginViewProvider;

  private final Provider<LoginModel> loginModelProvider;

  public LoginPresenterImpl_Factory(Provider<LoginView> loginViewProvider,
      Provider<LoginModel> loginModelProvider) {
    this.loginViewProvider = loginViewProvider;
    this.loginModelProvider = loginModelProvider;
  }

  @Override
  public LoginPresenterImpl get() {
    // Returns a new presenter on each call; the view provider is queried before the model
    // provider.
    return provideInstance(loginViewProvider, loginModelProvider);
  }

  public static LoginPresenterImpl provideInstance(Provider<LoginView> loginViewProvider,
      Provider<LoginModel> loginModelProvider) {
    return new LoginPresenterImpl(loginViewProvider.get(), loginModelProvider.get());
  }

  public static LoginPresenterImpl_Factory create(Provider<LoginView> loginViewProvider,
      Provider<LoginModel> loginModelProvider) {
    return new LoginPresenterImpl_Factory(loginViewProvider, loginModelProvider);
  }

  /**
   * Uses the caller's view and model as given, without consulting any provider.
   */
  public static LoginPresenterImpl newLoginPresenterImpl(LoginView loginView,
      LoginModel loginModel) {
    return new LoginPresenterImpl(loginView, loginModel);
  }
}
