/*
 * Adapts the module's providesModel method to a Factory that builds a LanguagesModel from
 * SharedPreferences. Each get() reads the preferences provider and calls the module anew. Sharing
 * one model relies on the caller caching the factory, as the component's DoubleCheck does.
 */
package xad.xerox.com.di.fileSettings.languages;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.ui.fileSettings.languages.LanguagesModel;

public final class LanguagesModule_ProvidesModelFactory implements Factory<LanguagesModel> {
  private final LanguagesModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LanguagesModule_ProvidesModelFactory(LanguagesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LanguagesModel get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static LanguagesModel provideInstance(LanguagesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return proxyProvidesModel(module, sharedPreferencesProvider.get());
  }

  public static LanguagesModule_ProvidesModelFactory create(LanguagesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LanguagesModule_ProvidesModelFactory(module, sharedPreferencesProvider);
  }

  public static LanguagesModel proxyProvidesModel(LanguagesModule instance, SharedPreferences sharedPreferences) {
    // A null model from the module is rejected with a NullPointerException carrying this message
    // rather than being returned.
    return Preconditions.checkNotNull(instance.providesModel(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
