/*
 * Builds PlayServiceModelImpl objects from a single SharedPreferences dependency. get() calls
 * provideInstance, which resolves the provider and hands the result to the constructor, while
 * newPlayServiceModelImpl accepts the preferences directly.
 */
package xad.xerox.com.ui.services;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayServiceModelImpl_Factory implements Factory<PlayServiceModelImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PlayServiceModelImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PlayServiceModelImpl get() {
    // Each call creates a fresh model, and whether the models share one preferences object depends
    // on what the provider returns.
    return provideInstance(sharedPreferencesProvider);
  }

  public static PlayServiceModelImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PlayServiceModelImpl_Factory(sharedPreferencesProvider);
  }

  public static PlayServiceModelImpl provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PlayServiceModelImpl(sharedPreferencesProvider.get());
  }

  public static PlayServiceModelImpl newPlayServiceModelImpl(
      SharedPreferences sharedPreferences) {
    return new PlayServiceModelImpl(sharedPreferences);
  }
}
