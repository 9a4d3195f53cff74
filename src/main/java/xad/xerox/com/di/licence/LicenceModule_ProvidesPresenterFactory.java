/*
 * Creates a LicenceAgreementPresenter from a view and a model, each taken from its own provider,
 * by calling LicenceModule.providesPresenter. get goes through provideInstance, which resolves
 * both providers and passes the results to proxyProvidesPresenter. The factory holds no cache of
 * its own, so it calls the module afresh on every get. In DaggerLicenceComponent the factory is
 * wrapped in DoubleCheck, and its input providers are cached too, so in practice the module builds
 * the presenter only once per component.
 */
package xad.xerox.com.di.licence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.ui.licenseAgreement.LicenceAgreementModel;
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementPresenter;
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementView;

public final class LicenceModule_ProvidesPresenterFactory
    implements Factory<LicenceAgreementPresenter> {
  private final LicenceModule module;

  private final Provider<LicenceAgreementView> licenceAgreementViewProvider;

  private final Provider<LicenceAgreementModel> licenceAgreementModelProvider;

  public LicenceModule_ProvidesPresenterFactory(
      LicenceModule module,
      Provider<LicenceAgreementView> licenceAgreementViewProvider,
      Provider<LicenceAgreementModel> licenceAgreementModelProvider) {
    this.module = module;
    this.licenceAgreementViewProvider = licenceAgreementViewProvider;
    this.licenceAgreementModelProvider = licenceAgreementModelProvider;
  }

  @Override
  public LicenceAgreementPresenter get() {
    return provideInstance(module, licenceAgreementViewProvider, licenceAgreementModelProvider);
  }

  public static LicenceAgreementPresenter provideInstance(
      LicenceModule module,
      Provider<LicenceAgreementView> licenceAgreementViewProvider,
      Provider<LicenceAgreementModel> licenceAgreementModelProvider) {
    // The view is resolved before the model, as Java evaluates arguments from left to right. If
    // the view provider throws, the model is never requested.
    return proxyProvidesPresenter(
        module, licenceAgreementViewProvider.get(), licenceAgreementModelProvider.get());
  }

  public static LicenceModule_ProvidesPresenterFactory create(
      LicenceModule module,
      Provider<LicenceAgreementView> licenceAgreementViewProvider,
      Provider<LicenceAgreementModel> licenceAgreementModelProvider) {
    return new LicenceModule_ProvidesPresenterFactory(
        module, licenceAgreementViewProvider, licenceAgreementModelProvider);
  }

  /**
   * Rejects a null presenter from the module with a NullPointerException that carries the message,
   * so a caller never receives null.
   */
  public static LicenceAgreementPresenter proxyProvidesPresenter(
      LicenceModule instance,
      LicenceAgreementView licenceAgreementView,
      LicenceAgreementModel licenceAgreementModel) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(licenceAgreementView, licenceAgreementModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
