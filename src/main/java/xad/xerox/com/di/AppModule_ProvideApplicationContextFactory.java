/*
 * Adapts AppModule's application-context method to Dagger's Factory interface. Calling get() goes
 * through provideInstance and then the proxy method to the module, and a null result is turned
 * into an exception there. Nothing is cached, so each get() calls the module again.
 */
package xad.xerox.com.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory
    implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(
      AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  public static Application provideInstance(AppModule module) {
    return proxyProvideApplicationContext(module);
  }

  public static Application proxyProvideApplicationContext(AppModule instance) {
    // A null from the module throws NullPointerException with this message, instead of handing
    // null to the component's callers.
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
