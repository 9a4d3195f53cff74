/*
 * Constructs DocumentsPresenterImpl objects by resolving a DocumentsView and a DocumentsModel from
 * their providers and passing them, view first, to the constructor. get() delegates to
 * provideInstance, and create() wraps the two providers in a new factory.
 * newDocumentsPresenterImpl builds a presenter from values already in hand. No presenter is
 * cached, so each get() returns a new one.
 */
package xad.xerox.com.ui.docs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentsPresenterImpl_Factory implements Factory<DocumentsPresenterImpl> {
  private final Provider<DocumentsView> documentsViewProvider;

  private final Provider<DocumentsModel> documentsModelProvider;

  public DocumentsPresenterImpl_Factory(
      Provider<DocumentsView> documentsViewProvider,
      Provider<DocumentsModel> documentsModelProvider) {
    this.documentsViewProvider = documentsViewProvider;
    this.documentsModelProvider = documentsModelProvider;
  }

  @Override
  public final DocumentsPresenterImpl get() {
    return provideInstance(documentsViewProvider, documentsModelProvider);
  }

  public static DocumentsPresenterImpl_Factory create(
      Provider<DocumentsView> documentsViewProvider,
      Provider<DocumentsModel> documentsModelProvider) {
    return new DocumentsPresenterImpl_Factory(documentsViewProvider, documentsModelProvider);
  }

  public static DocumentsPresenterImpl newDocumentsPresenterImpl(
      DocumentsView documentsView, DocumentsModel documentsModel) {
    return new DocumentsPresenterImpl(documentsView, documentsModel);
  }

  public static DocumentsPresenterImpl provideInstance(
      Provider<DocumentsView> documentsViewProvider,
      Provider<DocumentsModel> documentsModelProvider) {
    // Both providers are read on every call, so repeat calls share objects only if those providers
    // return the same ones.
    return new DocumentsPresenterImpl(
        documentsViewProvider.get(), documentsModelProvider.get());
  }
}
