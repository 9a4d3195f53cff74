/*
 * Supplies the LoginView returned by LoginModule.provideView. The get and static calls all lead to
 * proxyProvideView, with no caching of their own.
 */
package xad.xerox.com.di.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xad.xerox.com.ui.login.LoginView;

public final class LoginModule_ProvideViewFactory implements Factory<LoginView> {
  private final LoginModule module;

  public LoginModule_ProvideViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginView get() {
    return provideInstance(module);
  }

  public static LoginView provideInstance(LoginModule module) {
    return proxyProvideView(module);
  }

  public static LoginModule_ProvideViewFactory create(LoginModule module) {
    return new LoginModule_ProvideViewFactory(module);
  }

  /**
   * A null view from the module becomes a NullPointerException carrying this message.
   */
  public static LoginView proxyProvideView(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
