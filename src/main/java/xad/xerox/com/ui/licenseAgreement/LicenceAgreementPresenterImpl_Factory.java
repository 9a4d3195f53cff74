/*
 * Builds LicenceAgreementPresenterImpl objects for Dagger from a LicenceAgreementView and a
 * LicenceAgreementModel. The instance path stores both providers, then get forwards them to
 * provideInstance, which draws one of each and calls the constructor. The static helpers let
 * callers build a presenter without a factory instance or without providers.
 */
package xad.xerox.com.ui.licenseAgreement;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenceAgreementPresenterImpl_Factory implements Factory<LicenceAgreementPresenterImpl> {
  private final Provider<LicenceAgreementView> licenceAgreementViewProvider;

  private final Provider<LicenceAgreementModel> licenceAgreementModelProvider;

  public LicenceAgreementPresenterImpl_Factory(
      Provider<LicenceAgreementView> licenceAgreementViewProvider,
      Provider<LicenceAgreementModel> licenceAgreementModelProvider) {
    this.licenceAgreementViewProvider = licenceAgreementViewProvider;
    this.licenceAgreementModelProvider = licenceAgreementModelProvider;
  }

  @Override
  public LicenceAgreementPresenterImpl get() {
    // Returns a new presenter on every call; nothing is cached here.
    return provideInstance(licenceAgreementViewProvider, licenceAgreementModelProvider);
  }

  public static LicenceAgreementPresenterImpl provideInstance(
      Provider<LicenceAgreementView> licenceAgreementViewProvider,
      Provider<LicenceAgreementModel> licenceAgreementModelProvider) {
    // Arguments run left to right, so the view is obtained before the model, and the constructor's
    // parameter order must stay view first, then model.
    return new LicenceAgreementPresenterImpl(licenceAgreementViewProvider.get(), licenceAgreementModelProvider.get());
  }

  public static LicenceAgreementPresenterImpl_Factory create(
      Provider<LicenceAgreementView> licenceAgreementViewProvider,
      Provider<LicenceAgreementModel> licenceAgreementModelProvider) {
    return new LicenceAgreementPresenterImpl_Factory(licenceAgreementViewProvider, licenceAgreementModelProvider);
  }

  public static LicenceAgreementPresenterImpl newLicenceAgreementPresenterImpl(
      LicenceAgreementView licenceAgreementView, LicenceAgreementModel licenceAgreementModel) {
    return new LicenceAgreementPresenterImpl(licenceAgreementView, licenceAgreementModel);
  }
}
