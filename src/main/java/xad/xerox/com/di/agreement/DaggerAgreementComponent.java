/*
 * Assembles the agreement dependency graph and injects AgreementFragment. A Builder collects an
 * AgreementModule and a MainComponent, and build checks that both are present. The constructor's
 * initialize then wraps each module factory in DoubleCheck, so each binding is created at most
 * once per component. inject sets the fragment's SharedPreferences from the MainComponent and sets
 * its presenter from the cached provider.
 */
package xad.xerox.com.di.agreement;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import xad.xerox.com.di.MainComponent;
import xad.xerox.com.helper.XeroxStorageApi;
import xad.xerox.com.ui.agreement.AgreementFragment;
import xad.xerox.com.ui.agreement.AgreementFragment_MembersInjector;
import xad.xerox.com.ui.agreement.AgreementModel;
import xad.xerox.com.ui.agreement.AgreementPresenter;
import xad.xerox.com.ui.agreement.AgreementView;

public final class DaggerAgreementComponent implements AgreementComponent {
  /**
   * The parent component, consulted here only for SharedPreferences during injection.
   */
  private MainComponent mainComponent;

  private Provider<AgreementView> providesViewProvider;

  private Provider<CompositeDisposable> providesDisposablesProvider;

  private Provider<XeroxStorageApi> providesApiProvider;

  private Provider<AgreementModel> providesModelProvider;

  private Provider<AgreementPresenter> providesPresenterProvider;

  private DaggerAgreementComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.mainComponent = builder.mainComponent;
    // The view, disposables and API providers are set first because the model and presenter
    // factories below take them as inputs; reordering would hand those factories null providers.
    this.providesViewProvider = DoubleCheck.provider(AgreementModule_ProvidesViewFactory.create(builder.agreementModule));
    this.providesDisposablesProvider = DoubleCheck.provider(AgreementModule_ProvidesDisposablesFactory.create(builder.agreementModule));
    this.providesApiProvider = DoubleCheck.provider(AgreementModule_ProvidesApiFactory.create(builder.agreementModule));
    this.providesModelProvider = DoubleCheck.provider(AgreementModule_ProvidesModelFactory.create(builder.agreementModule, providesDisposablesProvider, providesApiProvider));
    // The presenter uses the same cached view and model. Injecting several fragments with one
    // component therefore gives them the same presenter instance.
    this.providesPresenterProvider = DoubleCheck.provider(AgreementModule_ProvidesPresenterFactory.create(builder.agreementModule, providesViewProvider, providesModelProvider));

  }

  @Override
  public void inject(AgreementFragment fragment) {
    injectAgreementFragment(fragment);
  }

  private AgreementFragment injectAgreementFragment(AgreementFragment instance) {
    // SharedPreferences are not cached here, so each injection asks the MainComponent again, and a
    // null result throws NullPointerException with this message.
    AgreementFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(mainComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    // The first call builds the presenter and its model chain, and later calls return that same
    // object.
    AgreementFragment_MembersInjector.injectAgreementPresenter(instance, providesPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MainComponent mainComponent;

    private AgreementModule agreementModule;

    private Builder() {
    }

    public AgreementComponent build() {
      // Both inputs are required. build throws IllegalStateException naming the missing type, and
      // it checks the module before the parent component.
      if (agreementModule == null) {
        throw new IllegalStateException(AgreementModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAgreementComponent(this);
    }

    public Builder mainComponent(MainComponent mainComponent) {
      // Null is rejected here with NullPointerException rather than later at build time.
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    public Builder agreementModule(AgreementModule agreementModule) {
      this.agreementModule = Preconditions.checkNotNull(agreementModule);
      return this;
    }
  }
}
