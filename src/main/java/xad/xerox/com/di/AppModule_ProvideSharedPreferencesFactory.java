/*
 * Adapts AppModule's shared-preferences method to a Factory. Each get() calls the module afresh
 * through provideInstance and the proxy method, and a null result becomes an exception. Caching is
 * left to a wrapping provider such as the DoubleCheck in DaggerAppComponent.
 */
package xad.xerox.com.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static AppModule_ProvideSharedPreferencesFactory create(
      AppModule module) {
    return new AppModule_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideInstance(AppModule module) {
    return proxyProvideSharedPreferences(module);
  }

  public static SharedPreferences proxyProvideSharedPreferences(
      AppModule instance) {
    // Fails fast with NullPointerException if the module returns null, so callers never receive a
    // null SharedPreferences.
    return Preconditions.checkNotNull(instance.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
