/*
 * Builds the container for the main screen on top of an AppComponent. The Builder needs both a
 * MainModule and that parent component. initialize wraps each MainModule factory in DoubleCheck,
 * so each object is created once per component. The model is assembled from the disposables, the
 * shared preferences fetched from the parent, the view model and Realm, and the presenter is
 * assembled from the view and that model. inject(MainActivity) hands the presenter to the
 * activity. The other accessors expose the login API and the view model, and pass Application and
 * SharedPreferences through to the parent.
 */
package xad.xerox.com.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import javax.inject.Provider;

import xad.xerox.com.helper.XeroxApiLogin;
import xad.xerox.com.ui.activity.MainActivity;
import xad.xerox.com.ui.activity.MainActivity_MembersInjector;
import xad.xerox.com.ui.activity.MainModel;
import xad.xerox.com.ui.activity.MainPresenter;
import xad.xerox.com.ui.activity.MainView;

public final class DaggerMainComponent implements MainComponent {
  private AppComponent appComponent;

  private Provider<CompositeDisposable> provideDisposablesProvider;

  private Provider<MainView> provideViewProvider;

  private Provider<MainModel> provideModelProvider;

  private Provider<MainPresenter> providePresenterProvider;

  private Provider<xad.xerox.com.helper.viewModel.MainViewModel> provideMainViewModelProvider;

  private Provider<XeroxApiLogin> provideXeroxLoginApiProvider;

  private Provider<Realm> provideRealmProvider;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideXeroxLoginApiProvider = DoubleCheck.provider(MainModule_ProvideXeroxLoginApiFactory.create(builder.mainModule));
    // Kept so application() and sharedPreferences() can delegate on each call. Those values are
    // not cached here, only in the parent's own providers.
    this.appComponent = builder.appComponent;
    this.provideMainViewModelProvider = DoubleCheck.provider(MainModule_ProvideMainViewModelFactory.create(builder.mainModule));
    this.provideViewProvider = DoubleCheck.provider(MainModule_ProvideViewFactory.create(builder.mainModule));
    this.provideDisposablesProvider = DoubleCheck.provider(MainModule_ProvideDisposablesFactory.create(builder.mainModule));
    this.provideRealmProvider = DoubleCheck.provider(MainModule_ProvideRealmFactory.create(builder.mainModule));
    // The factory captures the provider fields as they stand now. That is why disposables, view
    // model and Realm are assigned above. Had this line run first, it would hold nulls and throw
    // NullPointerException on first get(). Shared preferences come from the parent through an
    // adapter and are only fetched when the model is first built.
    this.provideModelProvider = DoubleCheck.provider(MainModule_ProvideModelFactory.create(builder.mainModule, provideDisposablesProvider, new AppComponentSharedPreferencesProvider(builder.appComponent), provideMainViewModelProvider, provideRealmProvider));
    // Same ordering rule: the view and model providers must already be set, because this factory
    // keeps the references passed here.
    this.providePresenterProvider = DoubleCheck.provider(MainModule_ProvidePresenterFactory.create(builder.mainModule, provideViewProvider, provideModelProvider));
  }

  @Override
  public XeroxApiLogin api() {
    return provideXeroxLoginApiProvider.get();
  }

  @Override
  public Application application() {
    // Delegates to the parent on every call, and rejects a null from it with NullPointerException.
    return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public xad.xerox.com.helper.viewModel.MainViewModel mainViewModel() {
    return provideMainViewModelProvider.get();
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The first presenter get() builds the whole chain: view, then model with its disposables,
    // preferences, view model and Realm. Later injections through the same component receive that
    // same presenter.
    MainActivity_MembersInjector.injectMainPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }
  }

  /**
   * Exposes the parent's sharedPreferences() accessor as a Provider so the model factory can take
   * it like any other dependency. Each get() asks the parent again. Because the model is wrapped
   * in DoubleCheck, this happens once per component in practice.
   */
  static class AppComponentSharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    AppComponentSharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
