/*
 * Creates a LoginPresenter from a LoginView and a LoginModel by calling
 * LoginModule.providePresenter. get goes through provideInstance, which resolves the view provider
 * and then the model provider before calling proxyProvidePresenter. Creating the model here also
 * pulls in its preferences, API and disposables.
 */
package xad.xerox.com.di.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.ui.login.LoginModel;
import xad.xerox.com.ui.login.LoginPresenter;
import xad.xerox.com.ui.login.LoginView;

public final class LoginModule_ProvidePresenterFactory
    implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<LoginView> loginViewProvider;

  private final Provider<LoginModel> loginModelProvider;

  public LoginModule_ProvidePresenterFactory(
      LoginModule module,
      Provider<LoginView> loginViewProvider,
      Provider<LoginModel> loginModelProvider) {
    this.module = module;
    this.loginViewProvider = loginViewProvider;
    this.loginModelProvider = loginModelProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(module, loginViewProvider, loginModelProvider);
  }

  public static LoginPresenter provideInstance(
      LoginModule module,
      Provider<LoginView> loginViewProvider,
      Provider<LoginModel> loginModelProvider) {
    // Requesting the model at this point is what triggers the model to be built the first time, so
    // any failure in the model chain shows up during presenter creation.
    return proxyProvidePresenter(module, loginViewProvider.get(), loginModelProvider.get());
  }

  public static LoginModule_ProvidePresenterFactory create(
      LoginModule module,
      Provider<LoginView> loginViewProvider,
      Provider<LoginModel> loginModelProvider) {
    return new LoginModule_ProvidePresenterFactory(module, loginViewProvider, loginModelProvider);
  }

  /**
   * A null presenter from the module raises NullPointerException with the message instead of being
   * injected.
   */
  public static LoginPresenter proxyProvidePresenter(
      LoginModule instance, LoginView loginView, LoginModel loginModel) {
    return Preconditions.checkNotNull(
        instance.providePresenter(loginView, loginModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
