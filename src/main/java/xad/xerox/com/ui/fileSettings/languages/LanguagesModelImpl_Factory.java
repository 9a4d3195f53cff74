/*
 * Builds LanguagesModelImpl objects for Dagger. get passes the SharedPreferences from its provider
 * to the constructor, and the static helpers offer the same construction with or without a
 * provider.
 */
package xad.xerox.com.ui.fileSettings.languages;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguagesModelImpl_Factory implements Factory<LanguagesModelImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LanguagesModelImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LanguagesModelImpl get() {
    // Each call constructs a new model and asks the provider again for its preferences.
    return provideInstance(sharedPreferencesProvider);
  }

  public static LanguagesModelImpl provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LanguagesModelImpl(sharedPreferencesProvider.get());
  }

  public static LanguagesModelImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LanguagesModelImpl_Factory(sharedPreferencesProvider);
  }

  /**
   * Skips the provider entirely and wraps the given preferences object as passed.
   */
  public static LanguagesModelImpl newLanguagesModelImpl(SharedPreferences sharedPreferences) {
    return new LanguagesModelImpl(sharedPreferences);
  }
}
