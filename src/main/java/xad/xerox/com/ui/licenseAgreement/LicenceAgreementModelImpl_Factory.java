package xad.xerox.com.ui.licenseAgreement;

import dagger.internal.Factory;

import javax.inject.Provider;

import xad.xerox.com.helper.viewModel.MainViewModel;

/**
 * The MainViewModel is fetched on each get() rather than held, and a new LicenceAgreementModelImpl
 * is built for every call.
 */
public final class LicenceAgreementModelImpl_Factory implements Factory<LicenceAgreementModelImpl> {
  private final Provider<MainViewModel> mainModelProvider;

  public LicenceAgreementModelImpl_Factory(Provider<MainViewModel> mainModelProvider) {
    this.mainModelProvider = mainModelProvider;
  }

  @Override
  public LicenceAgreementModelImpl get() {
    return provideInstance(mainModelProvider);
  }

  public static LicenceAgreementModelImpl provideInstance(
      Provider<MainViewModel> mainModelProvider) {
    return new LicenceAgreementModelImpl(mainModelProvider.get());
  }

  public static LicenceAgreementModelImpl_Factory create(
      Provider<MainViewModel> mainModelProvider) {
    return new LicenceAgreementModelImpl_Factory(mainModelProvider);
  }

  /**
   * Builds the model directly from an existing MainViewModel, for callers that skip the provider.
   */
  public static LicenceAgreementModelImpl newLicenceAgreementModelImpl(MainViewModel mainModel) {
    return new LicenceAgreementModelImpl(mainModel);
  }
}
