/*
 * Builds LicenceAgreementModelImpl objects for Dagger around a MainViewModel from the stored
 * provider. get and provideInstance go through the provider, while newLicenceAgreementModelImpl
 * takes the view model directly.
 */
package xad.xerox.com.ui.licenseAgreement;

import dagger.internal.Factory;

import javax.inject.Provider;

import xad.xerox.com.helper.viewModel.MainViewModel;

public final class LicenceAgreementModelImpl_Factory implements Factory<LicenceAgreementModelImpl> {
  private final Provider<MainViewModel> mainViewModelProvider;

  public LicenceAgreementModelImpl_Factory(Provider<MainViewModel> mainViewModelProvider) {
    this.mainViewModelProvider = mainViewModelProvider;
  }

  @Override
  public LicenceAgreementModelImpl get() {
    // Each call makes a new model; the provider alone decides whether successive models receive
    // the same MainViewModel.
    return provideInstance(mainViewModelProvider);
  }

  public static LicenceAgreementModelImpl provideInstance(
      Provider<MainViewModel> mainViewModelProvider) {
    return new LicenceAgreementModelImpl(mainViewModelProvider.get());
  }

  public static LicenceAgreementModelImpl_Factory create(
      Provider<MainViewModel> mainViewModelProvider) {
    return new LicenceAgreementModelImpl_Factory(mainViewModelProvider);
  }

  public static LicenceAgreementModelImpl newLicenceAgreementModelImpl(MainViewModel mainViewModel) {
    return new LicenceAgreementModelImpl(mainViewModel);
  }
}
