/*
 * Supplies a RegisterFragment with its RegisterPresenter through Dagger's MembersInjector
 * contract: injectMembers pulls one presenter from the stored provider and hands it to the static
 * setter, which writes the fragment's field directly.
 */
package xad.xerox.com.ui.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<RegisterPresenter> registerPresenterProvider;

  public RegisterFragment_MembersInjector(Provider<RegisterPresenter> registerPresenterProvider) {
    this.registerPresenterProvider = registerPresenterProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<RegisterPresenter> registerPresenterProvider) {
    return new RegisterFragment_MembersInjector(registerPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // Each call runs a fresh get(), so repeated injections share a presenter only if the provider
    // itself returns the same object.
    injectRegisterPresenter(instance, registerPresenterProvider.get());
  }

  public static void injectRegisterPresenter(
      RegisterFragment instance, RegisterPresenter registerPresenter) {
    // This is a direct field write, so registerPresenter must be visible within this package, and
    // any earlier value is overwritten.
    instance.registerPresenter = registerPresenter;
  }
}
