/*
 * Builds the container for MainViewModel on top of a MainComponent. The Builder needs both a
 * MainViewModelModule and that parent. Most dependencies come from the module and are wrapped in
 * DoubleCheck, so each is made once per component. Shared preferences and the login API are pulled
 * from the parent through adapters. The model combines disposables, preferences, WorkManager,
 * login API and storage API, and the presenter combines the view and model. inject(MainViewModel)
 * assigns that presenter to the view model.
 */
package xad.xerox.com.di;

import android.content.SharedPreferences;

import androidx.work.WorkManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import xad.xerox.com.helper.XeroxApiLogin;
import xad.xerox.com.helper.XeroxStorageApi;
import xad.xerox.com.helper.viewModel.MainModel;
import xad.xerox.com.helper.viewModel.MainView;
import xad.xerox.com.helper.viewModel.MainViewModel;
import xad.xerox.com.helper.viewModel.MainViewModelPresenter;
import xad.xerox.com.helper.viewModel.MainViewModel_MembersInjector;

public final class DaggerMainViewModelComponent implements MainViewModelComponent {
  private Provider<WorkManager> providesWorkManagerProvider;

  private Provider<MainView> providesViewProvider;

  private Provider<CompositeDisposable> providesDisposablesProvider;

  private Provider<MainModel> providesModelProvider;

  private Provider<MainViewModelPresenter> providesPresenterProvider;

  private Provider<XeroxStorageApi> providesApiProvider;

  private DaggerMainViewModelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.providesViewProvider = DoubleCheck.provider(MainViewModelModule_ProvidesViewFactory.create(builder.mainViewModelModule));
    this.providesDisposablesProvider = DoubleCheck.provider(MainViewModelModule_ProvidesDisposablesFactory.create(builder.mainViewModelModule));
    this.providesWorkManagerProvider = DoubleCheck.provider(MainViewModelModule_ProvidesWorkManagerFactory.create(builder.mainViewModelModule));
    this.providesApiProvider = DoubleCheck.provider(MainViewModelModule_ProvidesApiFactory.create(builder.mainViewModelModule));
    // Disposables, WorkManager and storage API providers must already be assigned, since the
    // factory keeps the references passed here. The two adapters read from the parent only when
    // the model is first built.
    this.providesModelProvider = DoubleCheck.provider(MainViewModelModule_ProvidesModelFactory.create(builder.mainViewModelModule, providesDisposablesProvider, new MainComponentSharedPreferencesProvider(builder.mainComponent), providesWorkManagerProvider, new MainComponentApiProvider(builder.mainComponent), providesApiProvider));
    // Relies on the view and model providers set above. Moving it earlier would capture nulls.
    this.providesPresenterProvider = DoubleCheck.provider(MainViewModelModule_ProvidesPresenterFactory.create(builder.mainViewModelModule, providesViewProvider, providesModelProvider));
  }

  private MainViewModel injectMainViewModel(MainViewModel instance) {
    // The first call builds view and model, then the presenter. Later injections through this
    // component receive the same presenter instance.
    MainViewModel_MembersInjector.injectMainViewModelPresenter(instance, providesPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MainViewModel mainViewModel) {
    injectMainViewModel(mainViewModel);
  }

  public static final class Builder {
    private MainViewModelModule mainViewModelModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder mainViewModelModule(MainViewModelModule mainViewModelModule) {
      this.mainViewModelModule = Preconditions.checkNotNull(mainViewModelModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * Both the module and the parent are required. A missing one throws IllegalStateException
     * naming its type.
     */
    public MainViewModelComponent build() {
      if (mainViewModelModule == null) {
        throw new IllegalStateException(MainViewModelModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainViewModelComponent(this);
    }
  }

  /**
   * Adapts the parent's sharedPreferences() accessor to a Provider. Each get() asks the parent
   * again and rejects null with NullPointerException.
   */
  static class MainComponentSharedPreferencesProvider implements Provider<SharedPreferences> {
    private final MainComponent mainComponent;

    MainComponentSharedPreferencesProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(mainComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the parent's api() accessor to a Provider, so the model receives the login API the
   * parent caches in its DoubleCheck.
   */
  static class MainComponentApiProvider implements Provider<XeroxApiLogin> {
    private final MainComponent mainComponent;

    MainComponentApiProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public XeroxApiLogin get() {
      return Preconditions.checkNotNull(mainComponent.api(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
