/*
 * Builds RegisterModelImpl instances for Dagger from three providers: shared preferences, a
 * CompositeDisposable and an XeroxApiLogin client. get() delegates to the static provideInstance,
 * which resolves each provider once per call and passes the values to the constructor in that
 * fixed order. newRegisterModelImpl takes values that are already resolved, for callers that hold
 * them.
 */
package xad.xerox.com.ui.register;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import xad.xerox.com.helper.XeroxApiLogin;

public final class RegisterModelImpl_Factory implements Factory<RegisterModelImpl> {
  /**
   * The factory holds providers rather than values, so no dependency is resolved until get() is
   * called.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<XeroxApiLogin> xeroxApiProvider;

  public RegisterModelImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<XeroxApiLogin> xeroxApiProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.disposablesProvider = disposablesProvider;
    this.xeroxApiProvider = xeroxApiProvider;
  }

  @Override
  public RegisterModelImpl get() {
    // Each call constructs a new RegisterModelImpl, because this factory keeps no cached instance.
    return provideInstance(sharedPreferencesProvider, disposablesProvider, xeroxApiProvider);
  }

  public static RegisterModelImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<XeroxApiLogin> xeroxApiProvider) {
    return new RegisterModelImpl_Factory(
        sharedPreferencesProvider, disposablesProvider, xeroxApiProvider);
  }

  public static RegisterModelImpl provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<XeroxApiLogin> xeroxApiProvider) {
    // Java evaluates the three get() calls left to right, so the preferences provider is resolved
    // before the disposables and API providers.
    return new RegisterModelImpl(
        sharedPreferencesProvider.get(), disposablesProvider.get(), xeroxApiProvider.get());
  }

  public static RegisterModelImpl newRegisterModelImpl(
      SharedPreferences sharedPreferences,
      CompositeDisposable disposables,
      XeroxApiLogin xeroxApi) {
    return new RegisterModelImpl(sharedPreferences, disposables, xeroxApi);
  }
}
