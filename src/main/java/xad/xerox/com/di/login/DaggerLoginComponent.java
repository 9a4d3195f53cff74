/*
 * Wires the login screen: it builds a view, a model and a presenter for a LoginFragment and
 * injects the presenter on inject. The model receives SharedPreferences and a XeroxApiLogin, both
 * fetched from the MainComponent, along with a CompositeDisposable from the LoginModule. The view,
 * disposables, model and presenter providers are wrapped in DoubleCheck, so each is built at most
 * once per component. The two MainComponent adapters are not cached, but they are only read when
 * the cached model is first built. The Builder requires both the LoginModule and the MainComponent
 * before build succeeds.
 */
package xad.xerox.com.di.login;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import xad.xerox.com.di.MainComponent;
import xad.xerox.com.helper.XeroxApiLogin;
import xad.xerox.com.ui.login.LoginFragment;
import xad.xerox.com.ui.login.LoginFragment_MembersInjector;
import xad.xerox.com.ui.login.LoginModel;
import xad.xerox.com.ui.login.LoginPresenter;
import xad.xerox.com.ui.login.LoginView;

public final class DaggerLoginComponent implements LoginComponent {
  private SharedPreferencesProvider sharedPreferencesProvider;

  private ApiProvider apiProvider;

  private Provider<CompositeDisposable> provideDisposablesProvider;

  private Provider<LoginModel> provideModelProvider;

  private Provider<LoginPresenter> providePresenterProvider;

  private Provider<LoginView> provideViewProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before the factory that captures it is created. The model
   * factory needs the preferences, API and disposables providers, and the presenter factory needs
   * the view and model providers.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider =
        DoubleCheck.provider(LoginModule_ProvideViewFactory.create(builder.loginModule));
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.mainComponent);
    this.apiProvider = new ApiProvider(builder.mainComponent);
    // Because this provider is cached, the model and any other user of this component share a
    // single CompositeDisposable.
    this.provideDisposablesProvider =
        DoubleCheck.provider(LoginModule_ProvideDisposablesFactory.create(builder.loginModule));
    this.provideModelProvider =
        DoubleCheck.provider(
            LoginModule_ProvideModelFactory.create(
                builder.loginModule,
                sharedPreferencesProvider,
                apiProvider,
                provideDisposablesProvider));
    this.providePresenterProvider =
        DoubleCheck.provider(
            LoginModule_ProvidePresenterFactory.create(
                builder.loginModule, provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  /**
   * The presenter comes from the cached provider, so repeated inject calls on one component hand
   * out the same presenter.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectLoginPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private MainComponent mainComponent;

    private Builder() {}

    /**
     * A missing module or main component fails here with IllegalStateException. The setters below
     * have already rejected nulls with NullPointerException.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }

  /**
   * Adapts MainComponent.sharedPreferences() to a Provider, calling it on every get and turning a
   * null result into NullPointerException.
   */
  static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final MainComponent mainComponent;

    SharedPreferencesProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          mainComponent.sharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts MainComponent.api() to a Provider in the same way, so a null XeroxApiLogin fails at
   * once instead of reaching the model.
   */
  static class ApiProvider implements Provider<XeroxApiLogin> {
    private final MainComponent mainComponent;

    ApiProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public XeroxApiLogin get() {
      return Preconditions.checkNotNull(
          mainComponent.api(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
