/*
 * Supplies a CompositeDisposable by calling the module's provideDisposables each time get() runs,
 * and rejects a null result with a NullPointerException. The component wraps this factory in a
 * DoubleCheck, so the model receives one instance per component.
 */
package xad.xerox.com.di.documents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class DocumentsModule_ProvideDisposablesFactory
    implements Factory<CompositeDisposable> {
  private final DocumentsModule module;

  public DocumentsModule_ProvideDisposablesFactory(DocumentsModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }

  public static CompositeDisposable provideInstance(DocumentsModule module) {
    return proxyProvideDisposables(module);
  }

  public static DocumentsModule_ProvideDisposablesFactory create(DocumentsModule module) {
    return new DocumentsModule_ProvideDisposablesFactory(module);
  }

  public static CompositeDisposable proxyProvideDisposables(DocumentsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDisposables(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
