/*
 * Builds a LoginModel by passing three values into LoginModule.provideModel: SharedPreferences, a
 * XeroxApiLogin and a CompositeDisposable, each taken from its own provider. get delegates to
 * provideInstance, which resolves the three providers at call time and then calls
 * proxyProvideModel; create is the static constructor the component uses. The factory keeps no
 * result, so caching depends on the caller. In DaggerLoginComponent the factory is wrapped in
 * DoubleCheck, and only its first get reaches the module.
 */
package xad.xerox.com.di.login;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import xad.xerox.com.helper.XeroxApiLogin;
import xad.xerox.com.ui.login.LoginModel;

public final class LoginModule_ProvideModelFactory implements Factory<LoginModel> {
  private final LoginModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<XeroxApiLogin> xeroxApiProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  public LoginModule_ProvideModelFactory(
      LoginModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<XeroxApiLogin> xeroxApiProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.xeroxApiProvider = xeroxApiProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public LoginModel get() {
    return provideInstance(module, sharedPreferencesProvider, xeroxApiProvider, disposablesProvider);
  }

  public static LoginModel provideInstance(
      LoginModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<XeroxApiLogin> xeroxApiProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    // The arguments are resolved left to right: preferences, then API, then disposables. If an
    // earlier provider throws, for example because the main component returned null preferences,
    // the later providers are never asked.
    return proxyProvideModel(
        module,
        sharedPreferencesProvider.get(),
        xeroxApiProvider.get(),
        disposablesProvider.get());
  }

  public static LoginModule_ProvideModelFactory create(
      LoginModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<XeroxApiLogin> xeroxApiProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new LoginModule_ProvideModelFactory(
        module, sharedPreferencesProvider, xeroxApiProvider, disposablesProvider);
  }

  /**
   * Rejects a null model from the module with a NullPointerException, so the presenter factory
   * always receives a real LoginModel.
   */
  public static LoginModel proxyProvideModel(
      LoginModule instance,
      SharedPreferences sharedPreferences,
      XeroxApiLogin xeroxApi,
      CompositeDisposable disposable) {
    return Preconditions.checkNotNull(
        instance.provideModel(sharedPreferences, xeroxApi, disposable),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
