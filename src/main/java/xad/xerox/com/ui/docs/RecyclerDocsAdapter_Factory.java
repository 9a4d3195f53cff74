/*
 * Builds RecyclerDocsAdapter objects from a DocumentsPresenter and an ordered Realm collection of
 * Document items. get() calls provideInstance, which resolves both providers and passes the
 * presenter, then the collection, to the adapter constructor. newRecyclerDocsAdapter takes both
 * values directly. Every get() call yields a separate adapter.
 */
package xad.xerox.com.ui.docs;

import dagger.internal.Factory;

import io.realm.OrderedRealmCollection;

import javax.inject.Provider;

import xad.xerox.com.models.Document;

public final class RecyclerDocsAdapter_Factory implements Factory<RecyclerDocsAdapter> {
  private final Provider<DocumentsPresenter> documentsPresenterProvider;

  /**
   * The binding that feeds this provider must be declared for the same parameterized type,
   * OrderedRealmCollection<Document>, not for a plain list.
   */
  private final Provider<OrderedRealmCollection<Document>> documentsProvider;

  public RecyclerDocsAdapter_Factory(
      Provider<DocumentsPresenter> documentsPresenterProvider,
      Provider<OrderedRealmCollection<Document>> documentsProvider) {
    this.documentsPresenterProvider = documentsPresenterProvider;
    this.documentsProvider = documentsProvider;
  }

  @Override
  public final RecyclerDocsAdapter get() {
    return provideInstance(documentsPresenterProvider, documentsProvider);
  }

  public static RecyclerDocsAdapter_Factory create(
      Provider<DocumentsPresenter> documentsPresenterProvider,
      Provider<OrderedRealmCollection<Document>> documentsProvider) {
    return new RecyclerDocsAdapter_Factory(documentsPresenterProvider, documentsProvider);
  }

  public static RecyclerDocsAdapter newRecyclerDocsAdapter(
      DocumentsPresenter documentsPresenter,
      OrderedRealmCollection<Document> documents) {
    return new RecyclerDocsAdapter(documentsPresenter, documents);
  }

  public static RecyclerDocsAdapter provideInstance(
      Provider<DocumentsPresenter> documentsPresenterProvider,
      Provider<OrderedRealmCollection<Document>> documentsProvider) {
    // The adapter receives the exact collection object the provider returns, and this factory
    // makes no copy of it.
    return new RecyclerDocsAdapter(documentsPresenterProvider.get(), documentsProvider.get());
  }
}
