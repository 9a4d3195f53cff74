/*
 * Builds the AgreementPresenter from an AgreementView and an AgreementModel through the module's
 * providesPresenter method. get resolves the view provider first and the model provider second;
 * the proxy then calls the module and rejects null. In DaggerAgreementComponent the model provider
 * is the DoubleCheck-wrapped model factory. As a result, the first presenter request also triggers
 * creation of the disposables and the API that the model needs.
 */
package xad.xerox.com.di.agreement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.ui.agreement.AgreementModel;
import xad.xerox.com.ui.agreement.AgreementPresenter;
import xad.xerox.com.ui.agreement.AgreementView;

public final class AgreementModule_ProvidesPresenterFactory implements Factory<AgreementPresenter> {
  private final AgreementModule module;

  /**
   * Both providers are held unresolved until get is called.
   */
  private final Provider<AgreementView> agreementViewProvider;

  private final Provider<AgreementModel> agreementModelProvider;

  public AgreementModule_ProvidesPresenterFactory(AgreementModule module,
      Provider<AgreementView> agreementViewProvider,
      Provider<AgreementModel> agreementModelProvider) {
    this.module = module;
    this.agreementViewProvider = agreementViewProvider;
    this.agreementModelProvider = agreementModelProvider;
  }

  public static AgreementModule_ProvidesPresenterFactory create(AgreementModule module,
      Provider<AgreementView> agreementViewProvider,
      Provider<AgreementModel> agreementModelProvider) {
    return new AgreementModule_ProvidesPresenterFactory(module, agreementViewProvider, agreementModelProvider);
  }

  public static AgreementPresenter provideInstance(AgreementModule module,
      Provider<AgreementView> agreementViewProvider,
      Provider<AgreementModel> agreementModelProvider) {
    // Resolving the model here can cascade into building its dependencies on the first request.
    return proxyProvidesPresenter(module, agreementViewProvider.get(), agreementModelProvider.get());
  }

  public static AgreementPresenter proxyProvidesPresenter(AgreementModule instance,
      AgreementView view, AgreementModel model) {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesPresenter(view, model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AgreementPresenter get() {
    return provideInstance(module, agreementViewProvider, agreementModelProvider);
  }
}
