/*
 * Creates the documents presenter by passing a view and a model, each taken from its provider when
 * get() runs, to the module's providePresenter. The component wraps this factory in a DoubleCheck,
 * so the first get() also triggers creation of the cached view and model, and later calls return
 * the stored presenter.
 */
package xad.xerox.com.di.documents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.ui.docs.DocumentsModel;
import xad.xerox.com.ui.docs.DocumentsPresenter;
import xad.xerox.com.ui.docs.DocumentsView;

public final class DocumentsModule_ProvidePresenterFactory implements Factory<DocumentsPresenter> {
  private final DocumentsModule module;

  private final Provider<DocumentsView> documentsViewProvider;

  private final Provider<DocumentsModel> documentsModelProvider;

  public DocumentsModule_ProvidePresenterFactory(
      DocumentsModule module,
      Provider<DocumentsView> documentsViewProvider,
      Provider<DocumentsModel> documentsModelProvider) {
    this.module = module;
    this.documentsViewProvider = documentsViewProvider;
    this.documentsModelProvider = documentsModelProvider;
  }

  @Override
  public DocumentsPresenter get() {
    return provideInstance(module, documentsViewProvider, documentsModelProvider);
  }

  public static DocumentsPresenter provideInstance(
      DocumentsModule module,
      Provider<DocumentsView> documentsViewProvider,
      Provider<DocumentsModel> documentsModelProvider) {
    // The view is requested before the model. With the component's wiring, the model request is
    // what brings in disposables, view model, Realm and preferences.
    return proxyProvidePresenter(module, documentsViewProvider.get(), documentsModelProvider.get());
  }

  public static DocumentsModule_ProvidePresenterFactory create(
      DocumentsModule module,
      Provider<DocumentsView> documentsViewProvider,
      Provider<DocumentsModel> documentsModelProvider) {
    return new DocumentsModule_ProvidePresenterFactory(
        module, documentsViewProvider, documentsModelProvider);
  }

  public static DocumentsPresenter proxyProvidePresenter(
      DocumentsModule instance, DocumentsView documentsView, DocumentsModel documentsModel) {
    // A null from the module becomes a NullPointerException here instead of reaching the fragment.
    return Preconditions.checkNotNull(
        instance.providePresenter(documentsView, documentsModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
