/*
 * Supplies the CompositeDisposable returned by LoginModule.provideDisposables. Each get goes
 * through provideInstance and then proxyProvideDisposables, so an unwrapped factory asks the
 * module for a new result on every call.
 */
package xad.xerox.com.di.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class LoginModule_ProvideDisposablesFactory
    implements Factory<CompositeDisposable> {
  private final LoginModule module;

  public LoginModule_ProvideDisposablesFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }

  public static CompositeDisposable provideInstance(LoginModule module) {
    return proxyProvideDisposables(module);
  }

  public static LoginModule_ProvideDisposablesFactory create(
      LoginModule module) {
    return new LoginModule_ProvideDisposablesFactory(module);
  }

  /**
   * A null result from the module becomes a NullPointerException with this message.
   */
  public static CompositeDisposable proxyProvideDisposables(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDisposables(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
