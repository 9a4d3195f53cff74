/*
 * Adapts MainModule's login-API method to a Factory. Each get() calls the module anew;
 * DaggerMainComponent caches the result with DoubleCheck, and api() returns that cached value.
 */
package xad.xerox.com.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xad.xerox.com.helper.XeroxApiLogin;

public final class MainModule_ProvideXeroxLoginApiFactory
    implements Factory<XeroxApiLogin> {
  private final MainModule module;

  public MainModule_ProvideXeroxLoginApiFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public XeroxApiLogin get() {
    return provideInstance(module);
  }

  public static MainModule_ProvideXeroxLoginApiFactory create(MainModule module) {
    return new MainModule_ProvideXeroxLoginApiFactory(module);
  }

  public static XeroxApiLogin provideInstance(MainModule module) {
    return proxyProvideXeroxLoginApi(module);
  }

  public static XeroxApiLogin proxyProvideXeroxLoginApi(MainModule instance) {
    // A null login API from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideXeroxLoginApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
