/*
 * Supplies the documents view from the module's provideView on every get(), taking no inputs and
 * throwing NullPointerException on a null result. The component caches it, so the presenter it
 * feeds gets one view per component.
 */
package xad.xerox.com.di.documents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xad.xerox.com.ui.docs.DocumentsView;

public final class DocumentsModule_ProvideViewFactory implements Factory<DocumentsView> {
  private final DocumentsModule module;

  public DocumentsModule_ProvideViewFactory(DocumentsModule module) {
    this.module = module;
  }

  @Override
  public DocumentsView get() {
    return provideInstance(module);
  }

  public static DocumentsView provideInstance(DocumentsModule module) {
    return proxyProvideView(module);
  }

  public static DocumentsModule_ProvideViewFactory create(DocumentsModule module) {
    return new DocumentsModule_ProvideViewFactory(module);
  }

  public static DocumentsView proxyProvideView(DocumentsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
