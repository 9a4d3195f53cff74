/*
 * Obtains a Realm from the module's providesRealm on each get(), failing with NullPointerException
 * if the module returns null. The component wraps it in a DoubleCheck, so one Realm is requested
 * per component, when the model is first created rather than at build time.
 */
package xad.xerox.com.di.documents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class DocumentsModule_ProvidesRealmFactory implements Factory<Realm> {
  private final DocumentsModule module;

  public DocumentsModule_ProvidesRealmFactory(DocumentsModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    return provideInstance(module);
  }

  public static Realm provideInstance(DocumentsModule module) {
    return proxyProvidesRealm(module);
  }

  public static DocumentsModule_ProvidesRealmFactory create(DocumentsModule module) {
    return new DocumentsModule_ProvidesRealmFactory(module);
  }

  public static Realm proxyProvidesRealm(DocumentsModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
