/*
 * Creates RegisterPresenterImpl objects by pairing a RegisterView with a RegisterModel. get()
 * forwards the stored providers to provideInstance, which resolves the view first and then the
 * model, and passes both to the constructor. newRegisterPresenterImpl builds a presenter directly
 * from resolved values.
 */
package xad.xerox.com.ui.register;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenterImpl_Factory implements Factory<RegisterPresenterImpl> {
  private final Provider<RegisterView> registerViewProvider;

  private final Provider<RegisterModel> registerModelProvider;

  public RegisterPresenterImpl_Factory(Provider<RegisterView> registerViewProvider,
      Provider<RegisterModel> registerModelProvider) {
    this.registerViewProvider = registerViewProvider;
    this.registerModelProvider = registerModelProvider;
  }

  @Override
  public RegisterPresenterImpl get() {
    // No instance is kept, so every get() yields a new presenter bound to whatever view and model
    // the providers return at that moment.
    return provideInstance(registerViewProvider, registerModelProvider);
  }

  public static RegisterPresenterImpl_Factory create(
      Provider<RegisterView> registerViewProvider,
      Provider<RegisterModel> registerModelProvider) {
    return new RegisterPresenterImpl_Factory(registerViewProvider, registerModelProvider);
  }

  public static RegisterPresenterImpl provideInstance(
      Provider<RegisterView> registerViewProvider,
      Provider<RegisterModel> registerModelProvider) {
    return new RegisterPresenterImpl(registerViewProvider.get(), registerModelProvider.get());
  }

  public static RegisterPresenterImpl newRegisterPresenterImpl(
      RegisterView registerView, RegisterModel registerModel) {
    return new RegisterPresenterImpl(registerView, registerModel);
  }
}
