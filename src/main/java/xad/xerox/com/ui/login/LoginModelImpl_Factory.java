/*
 * Builds LoginModelImpl objects for Dagger from three parts: SharedPreferences, a
 * CompositeDisposable and an XeroxApiLogin client. get forwards the three stored providers to
 * provideInstance, which draws one of each and calls the constructor. create and newLoginModelImpl
 * offer the same construction, from providers or from ready objects.
 */
package xad.xerox.com.ui.login;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import xad.xerox.com.helper.XeroxApiLogin;

public final class LoginModelImpl_Factory implements Factory<LoginModelImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * This provider, not this class, decides whether each model gets its own CompositeDisposable or
   * they share one.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<XeroxApiLogin> xeroxApiProvider;

  public LoginModelImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CompositeDisposable> disposablesProvider, Provider<XeroxApiLogin> xeroxApiProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.disposablesProvider = disposablesProvider;
    this.xeroxApiProvider = xeroxApiProvider;
  }

  @Override
  public LoginModelImpl get() {
    return provideInstance(sharedPreferencesProvider, disposablesProvider, xeroxApiProvider);
  }

  public static LoginModelImpl provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CompositeDisposable> disposablesProvider, Provider<XeroxApiLogin> xeroxApiProvider) {
    // The providers are queried in argument order (preferences, then disposables, then the API
    // client), and that order must match the constructor's parameters.
    return new LoginModelImpl(sharedPreferencesProvider.get(), disposablesProvider.get(),
        xeroxApiProvider.get());
  }

  public static LoginModelImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CompositeDisposable> disposablesProvider, Provider<XeroxApiLogin> xeroxApiProvider) {
    return new LoginModelImpl_Factory(sharedPreferencesProvider, disposablesProvider, xeroxApiProvider);
  }

  public static LoginModelImpl newLoginModelImpl(SharedPreferences sharedPreferences,
      CompositeDisposable disposables, XeroxApiLogin xeroxApi) {
    return new LoginModelImpl(sharedPreferences, disposables, xeroxApi);
  }
}
