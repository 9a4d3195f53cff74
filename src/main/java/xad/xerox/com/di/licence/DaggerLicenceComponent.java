/*
 * Wires the licence-agreement screen by building a provider chain for its view, model and
 * presenter and handing the presenter to a LicenceAgreementFragment. A Builder collects a
 * LicenceModule and a MainComponent, and the private constructor then runs initialize once to link
 * the factories together. The view, model and presenter providers are wrapped in DoubleCheck, so
 * each object is created at most once per component and reused by every later inject call. The
 * MainViewModel comes from the MainComponent through a small adapter provider.
 */
package xad.xerox.com.di.licence;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.di.MainComponent;
import xad.xerox.com.helper.viewModel.MainViewModel;
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementFragment;
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementFragment_MembersInjector;
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementModel;
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementPresenter;
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementView;

public final class DaggerLicenceComponent implements LicenceComponent {
  private MainViewModelProvider mainViewModelProvider;

  private Provider<LicenceAgreementModel> providesModelProvider;

  private Provider<LicenceAgreementPresenter> providesPresenterProvider;

  private Provider<LicenceAgreementView> providesViewProvider;

  private DaggerLicenceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these steps matters because each factory keeps the provider references it
   * receives when it is created. The view and MainViewModel providers must therefore be assigned
   * before the model and presenter factories capture them; a null captured here would only fail
   * later, with a NullPointerException on the first get.
   */
  private void initialize(final Builder builder) {
    this.providesViewProvider =
        DoubleCheck.provider(LicenceModule_ProvidesViewFactory.create(builder.licenceModule));
    this.mainViewModelProvider = new MainViewModelProvider(builder.mainComponent);
    this.providesModelProvider =
        DoubleCheck.provider(
            LicenceModule_ProvidesModelFactory.create(
                builder.licenceModule, mainViewModelProvider));
    this.providesPresenterProvider =
        DoubleCheck.provider(
            LicenceModule_ProvidesPresenterFactory.create(
                builder.licenceModule, providesViewProvider, providesModelProvider));
  }

  @Override
  public void inject(LicenceAgreementFragment licenceAgreementFragment) {
    injectLicenceAgreementFragment(licenceAgreementFragment);
  }

  /**
   * The presenter provider is cached, so injecting two fragments with the same component gives
   * both the same presenter instance.
   */
  private LicenceAgreementFragment injectLicenceAgreementFragment(
      LicenceAgreementFragment instance) {
    LicenceAgreementFragment_MembersInjector.injectLicenceAgreementPresenter(
        instance, providesPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LicenceModule licenceModule;

    private MainComponent mainComponent;

    private Builder() {}

    /**
     * Both inputs are required, and a missing one fails here rather than later inside a factory.
     * For example, calling builder().licenceModule(m).build() with no mainComponent throws
     * IllegalStateException naming MainComponent.
     */
    public LicenceComponent build() {
      if (licenceModule == null) {
        throw new IllegalStateException(LicenceModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLicenceComponent(this);
    }

    public Builder licenceModule(LicenceModule licenceModule) {
      this.licenceModule = Preconditions.checkNotNull(licenceModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }

  /**
   * Adapts MainComponent.mainViewModel() to a Provider. Each get calls the component again, and a
   * null result raises NullPointerException with the message shown.
   */
  static class MainViewModelProvider implements Provider<MainViewModel> {
    private final MainComponent mainComponent;

    MainViewModelProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public MainViewModel get() {
      return Preconditions.checkNotNull(
          mainComponent.mainViewModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
