/*
 * Produces AgreementPresenterImpl objects from an AgreementView provider and an AgreementModel
 * provider. The constructor and create() only store the providers. get() and provideInstance
 * resolve them and construct a new presenter each time, while newAgreementPresenterImpl accepts
 * the view and model directly.
 */
package xad.xerox.com.ui.agreement;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementPresenterImpl_Factory implements Factory<AgreementPresenterImpl> {
  private final Provider<AgreementView> agreementViewProvider;

  private final Provider<AgreementModel> agreementModelProvider;

  public AgreementPresenterImpl_Factory(
      Provider<AgreementView> agreementViewProvider,
      Provider<AgreementModel> agreementModelProvider) {
    this.agreementViewProvider = agreementViewProvider;
    this.agreementModelProvider = agreementModelProvider;
  }

  @Override
  public final AgreementPresenterImpl get() {
    return provideInstance(agreementViewProvider, agreementModelProvider);
  }

  public static AgreementPresenterImpl_Factory create(
      Provider<AgreementView> agreementViewProvider,
      Provider<AgreementModel> agreementModelProvider) {
    return new AgreementPresenterImpl_Factory(agreementViewProvider, agreementModelProvider);
  }

  public static AgreementPresenterImpl newAgreementPresenterImpl(
      AgreementView agreementView, AgreementModel agreementModel) {
    return new AgreementPresenterImpl(agreementView, agreementModel);
  }

  public static AgreementPresenterImpl provideInstance(
      Provider<AgreementView> agreementViewProvider,
      Provider<AgreementModel> agreementModelProvider) {
    // The view is read before the model, matching the presenter constructor's parameter order;
    // swapping the two providers would not compile because their types differ.
    return new AgreementPresenterImpl(agreementViewProvider.get(), agreementModelProvider.get());
  }
}
