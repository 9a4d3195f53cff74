/*
 * Builds a LicenceAgreementModel by passing a MainViewModel taken from a provider into
 * LicenceModule.providesModel. get delegates to provideInstance, which resolves the provider and
 * then calls proxyProvidesModel; create is the static constructor the component uses. Nothing is
 * cached here, so each get asks the provider and the module again, and any sharing must come from
 * a wrapper such as DoubleCheck.
 */
package xad.xerox.com.di.licence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.helper.viewModel.MainViewModel;
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementModel;

public final class LicenceModule_ProvidesModelFactory
    implements Factory<LicenceAgreementModel> {
  private final LicenceModule module;

  private final Provider<MainViewModel> mainViewModelProvider;

  public LicenceModule_ProvidesModelFactory(
      LicenceModule module, Provider<MainViewModel> mainViewModelProvider) {
    this.module = module;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  @Override
  public LicenceAgreementModel get() {
    return provideInstance(module, mainViewModelProvider);
  }

  public static LicenceAgreementModel provideInstance(
      LicenceModule module, Provider<MainViewModel> mainViewModelProvider) {
    // The MainViewModel is resolved when get runs, not at construction, so its provider only has
    // to be usable by the first call.
    return proxyProvidesModel(module, mainViewModelProvider.get());
  }

  public static LicenceModule_ProvidesModelFactory create(
      LicenceModule module, Provider<MainViewModel> mainViewModelProvider) {
    return new LicenceModule_ProvidesModelFactory(module, mainViewModelProvider);
  }

  /**
   * A null result from providesModel becomes a NullPointerException carrying the message, so
   * callers never receive null.
   */
  public static LicenceAgreementModel proxyProvidesModel(
      LicenceModule instance, MainViewModel mainViewModel) {
    return Preconditions.checkNotNull(
        instance.providesModel(mainViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
