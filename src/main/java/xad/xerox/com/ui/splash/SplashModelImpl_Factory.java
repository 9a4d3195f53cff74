/*
 * Builds SplashModelImpl objects from a CompositeDisposable and SharedPreferences. get() hands the
 * stored providers to provideInstance, which resolves the disposables first and the preferences
 * second and passes them to the constructor in that order. newSplashModelImpl takes both values
 * already resolved.
 */
package xad.xerox.com.ui.splash;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashModelImpl_Factory implements Factory<SplashModelImpl> {
  /**
   * Unlike RegisterModelImpl_Factory, disposables come before preferences here, which matches the
   * parameter order of SplashModelImpl's constructor.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SplashModelImpl_Factory(Provider<CompositeDisposable> disposablesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.disposablesProvider = disposablesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SplashModelImpl get() {
    // Builds a new model on each call, because no instance is cached.
    return provideInstance(disposablesProvider, sharedPreferencesProvider);
  }

  public static SplashModelImpl_Factory create(Provider<CompositeDisposable> disposablesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SplashModelImpl_Factory(disposablesProvider, sharedPreferencesProvider);
  }

  public static SplashModelImpl provideInstance(
      Provider<CompositeDisposable> disposablesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SplashModelImpl(disposablesProvider.get(), sharedPreferencesProvider.get());
  }

  public static SplashModelImpl newSplashModelImpl(
      CompositeDisposable disposables, SharedPreferences sharedPreferences) {
    return new SplashModelImpl(disposables, sharedPreferences);
  }
}
