/*
 * Builds a SplashModel from a CompositeDisposable and SharedPreferences handed to the module's
 * provideModel. get delegates to provideInstance, which resolves both providers and passes their
 * values to proxyProvideModel. Callers that already hold the values can call proxyProvideModel
 * directly and skip the providers.
 */
package xad.xerox.com.di.splash;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import xad.xerox.com.ui.splash.SplashModel;

public final class SplashModule_ProvideModelFactory implements Factory<SplashModel> {
  private final SplashModule module;

  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SplashModule_ProvideModelFactory(SplashModule module,
      Provider<CompositeDisposable> disposableProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.disposableProvider = disposableProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SplashModel get() {
    return provideInstance(module, disposableProvider, sharedPreferencesProvider);
  }

  public static SplashModel provideInstance(SplashModule module,
      Provider<CompositeDisposable> disposableProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Disposables are read first, then preferences, each once per call; under the component's
    // DoubleCheck wrapper this runs only on the first request.
    return proxyProvideModel(module, disposableProvider.get(), sharedPreferencesProvider.get());
  }

  public static SplashModule_ProvideModelFactory create(SplashModule module,
      Provider<CompositeDisposable> disposableProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SplashModule_ProvideModelFactory(module, disposableProvider, sharedPreferencesProvider);
  }

  public static SplashModel proxyProvideModel(SplashModule instance,
      CompositeDisposable disposable, SharedPreferences sharedPreferences) {
    // A null model throws NullPointerException here rather than reaching the presenter.
    return Preconditions.checkNotNull(instance.provideModel(disposable, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
