/*
 * Adapts MainModule's Realm method to a Factory. Each get() calls the module again;
 * DaggerMainComponent wraps it in DoubleCheck, so the model receives one Realm per component.
 */
package xad.xerox.com.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class MainModule_ProvideRealmFactory implements Factory<Realm> {
  private final MainModule module;

  public MainModule_ProvideRealmFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    return provideInstance(module);
  }

  public static MainModule_ProvideRealmFactory create(MainModule module) {
    return new MainModule_ProvideRealmFactory(module);
  }

  public static Realm provideInstance(MainModule module) {
    return proxyProvideRealm(module);
  }

  public static Realm proxyProvideRealm(MainModule instance) {
    // A null Realm from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
