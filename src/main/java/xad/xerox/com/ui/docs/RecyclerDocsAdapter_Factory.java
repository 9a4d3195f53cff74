package xad.xerox.com.ui.docs;

import dagger.internal.Factory;

import io.realm.OrderedRealmCollection;

import javax.inject.Provider;

import xad.xerox.com.models.Document;

/**
 * Builds a RecyclerDocsAdapter from a presenter and an ordered collection of Document. Every get()
 * makes a new adapter.
 */
public final class RecyclerDocsAdapter_Factory implements Factory<RecyclerDocsAdapter> {
  private final Provider<DocumentsPresenter> documentsPresenterProvider;

  private final Provider<OrderedRealmCollection<Document>> realmsProvider;

  public RecyclerDocsAdapter_Factory(
      Provider<DocumentsPresenter> documentsPresenterProvider,
      Provider<OrderedRealmCollection<Document>> realmsProvider) {
    this.documentsPresenterProvider = documentsPresenterProvider;
    this.realmsProvider = realmsProvider;
  }

  @Override
  public final RecyclerDocsAdapter get() {
    return provideInstance(documentsPresenterProvider, realmsProvider);
  }

  public static RecyclerDocsAdapter_Factory create(
      Provider<DocumentsPresenter> documentsPresenterProvider,
      Provider<OrderedRealmCollection<Document>> realmsProvider) {
    return new RecyclerDocsAdapter_Factory(documentsPresenterProvider, realmsProvider);
  }

  public static RecyclerDocsAdapter newRecyclerDocsAdapter(
      DocumentsPresenter documentsPresenter,
      OrderedRealmCollection<Document> realms) {
    return new RecyclerDocsAdapter(documentsPresenter, realms);
  }

  /**
   * Presenter comes before collection, matching the constructor. The collection is fetched at
   * build time, so the adapter gets whatever the provider returns then.
   */
  public static RecyclerDocsAdapter provideInstance(
      Provider<DocumentsPresenter> documentsPresenterProvider,
      Provider<OrderedRealmCollection<Document>> realmsProvider) {
    return new RecyclerDocsAdapter(documentsPresenterProvider.get(), realmsProvider.get());
  }
}
