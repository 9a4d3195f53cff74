/*
 * Sets the documentsPresenter field of a DocumentsFragment from a single provider. injectMembers
 * resolves the provider once per call and assigns the result through injectDocumentsPresenter.
 * That method can also be called directly with a presenter that is already built.
 */
package xad.xerox.com.ui.docs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentsFragment_MembersInjector implements MembersInjector<DocumentsFragment> {
  private final Provider<DocumentsPresenter> documentsPresenterProvider;

  public DocumentsFragment_MembersInjector(
      Provider<DocumentsPresenter> documentsPresenterProvider) {
    this.documentsPresenterProvider = documentsPresenterProvider;
  }

  @Override
  public final void injectMembers(DocumentsFragment instance) {
    injectDocumentsPresenter(instance, documentsPresenterProvider.get());
  }

  public static MembersInjector<DocumentsFragment> create(
      Provider<DocumentsPresenter> documentsPresenterProvider) {
    return new DocumentsFragment_MembersInjector(documentsPresenterProvider);
  }

  public static void injectDocumentsPresenter(
      DocumentsFragment instance, DocumentsPresenter documentsPresenter) {
    // This is a direct field assignment, so documentsPresenter must remain non-private for this
    // line to compile.
    instance.documentsPresenter = documentsPresenter;
  }
}
