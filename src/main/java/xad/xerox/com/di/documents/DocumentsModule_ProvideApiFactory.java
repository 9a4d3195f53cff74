/*
 * Provides a storage API object from the module, reading shared preferences from the given
 * provider each time get() runs. Nothing caches the result here, so every get() invokes provideApi
 * again. The static proxy throws NullPointerException if the module returns null.
 */
package xad.xerox.com.di.documents;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.helper.XeroxStorageApi;

public final class DocumentsModule_ProvideApiFactory implements Factory<XeroxStorageApi> {
  private final DocumentsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DocumentsModule_ProvideApiFactory(
      DocumentsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public XeroxStorageApi get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static XeroxStorageApi provideInstance(
      DocumentsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Preferences are fetched before the module method runs, so an exception from that provider
    // means provideApi is never called.
    return proxyProvideApi(module, sharedPreferencesProvider.get());
  }

  public static DocumentsModule_ProvideApiFactory create(
      DocumentsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DocumentsModule_ProvideApiFactory(module, sharedPreferencesProvider);
  }

  public static XeroxStorageApi proxyProvideApi(
      DocumentsModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideApi(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
