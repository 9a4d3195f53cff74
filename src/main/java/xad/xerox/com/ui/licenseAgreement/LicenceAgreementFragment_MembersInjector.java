/*
 * Sets the presenter field of an existing LicenceAgreementFragment for Dagger. injectMembers takes
 * one presenter from the provider and passes it to the static setter, which writes the field
 * directly.
 */
package xad.xerox.com.ui.licenseAgreement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenceAgreementFragment_MembersInjector implements MembersInjector<LicenceAgreementFragment> {
  private final Provider<LicenceAgreementPresenter> licenceAgreementPresenterProvider;

  public LicenceAgreementFragment_MembersInjector(
      Provider<LicenceAgreementPresenter> licenceAgreementPresenterProvider) {
    this.licenceAgreementPresenterProvider = licenceAgreementPresenterProvider;
  }

  public static MembersInjector<LicenceAgreementFragment> create(
      Provider<LicenceAgreementPresenter> licenceAgreementPresenterProvider) {
    return new LicenceAgreementFragment_MembersInjector(licenceAgreementPresenterProvider);
  }

  @Override
  public void injectMembers(LicenceAgreementFragment instance) {
    // There is one provider lookup per call, so injecting the same fragment twice replaces its
    // presenter with whatever the provider returns the second time.
    injectLicenceAgreementPresenter(instance, licenceAgreementPresenterProvider.get());
  }

  public static void injectLicenceAgreementPresenter(LicenceAgreementFragment instance,
      LicenceAgreementPresenter licenceAgreementPresenter) {
    instance.licenceAgreementPresenter = licenceAgreementPresenter;
  }
}
