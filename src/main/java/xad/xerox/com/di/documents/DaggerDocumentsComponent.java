/*
 * Builds the object graph for the documents screen and injects a presenter into a fragment. The
 * builder requires a module and a parent component. initialize wraps each module factory in a
 * DoubleCheck, so each of those values is created at most once per component. The view model and
 * shared preferences are instead fetched from the parent component whenever they are requested.
 * Nothing is built until inject runs: asking for the presenter pulls in the view and the model,
 * and the model pulls in disposables, view model, Realm and preferences.
 */
package xad.xerox.com.di.documents;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import javax.inject.Provider;

import xad.xerox.com.di.MainComponent;
import xad.xerox.com.helper.viewModel.MainViewModel;
import xad.xerox.com.ui.docs.DocumentsFragment;
import xad.xerox.com.ui.docs.DocumentsFragment_MembersInjector;
import xad.xerox.com.ui.docs.DocumentsModel;
import xad.xerox.com.ui.docs.DocumentsPresenter;
import xad.xerox.com.ui.docs.DocumentsView;

public final class DaggerDocumentsComponent implements DocumentsComponent {
  private Provider<DocumentsView> provideViewProvider;

  private Provider<CompositeDisposable> provideDisposablesProvider;

  private MainComponentMainViewModelProvider mainViewModelProvider;

  private Provider<Realm> providesRealmProvider;

  private MainComponentSharedPreferencesProvider sharedPreferencesProvider;

  private Provider<DocumentsModel> provideModelProvider;

  private Provider<DocumentsPresenter> providePresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * dependencies are set.
   */
  private DaggerDocumentsComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The model provider is created from four providers and the presenter
   * provider from the view and model providers, so those fields must be assigned first. Otherwise
   * the factories would receive null providers and fail on their first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        DoubleCheck.provider(DocumentsModule_ProvideViewFactory.create(builder.documentsModule));

    this.provideDisposablesProvider =
        DoubleCheck.provider(
            DocumentsModule_ProvideDisposablesFactory.create(builder.documentsModule));

    // Not cached: each get() asks the parent component again, so the result is whatever
    // mainViewModel() returns on that call.
    this.mainViewModelProvider = new MainComponentMainViewModelProvider(builder.mainComponent);

    this.providesRealmProvider =
        DoubleCheck.provider(DocumentsModule_ProvidesRealmFactory.create(builder.documentsModule));

    this.sharedPreferencesProvider =
        new MainComponentSharedPreferencesProvider(builder.mainComponent);

    this.provideModelProvider =
        DoubleCheck.provider(
            DocumentsModule_ProvideModelFactory.create(
                builder.documentsModule,
                provideDisposablesProvider,
                mainViewModelProvider,
                providesRealmProvider,
                sharedPreferencesProvider));

    this.providePresenterProvider =
        DoubleCheck.provider(
            DocumentsModule_ProvidePresenterFactory.create(
                builder.documentsModule, provideViewProvider, provideModelProvider));
  }

  /**
   * The presenter comes from a cached provider, so repeated inject calls on one component, even
   * with different fragments, all receive the same presenter instance.
   */
  private DocumentsFragment injectDocumentsFragment(DocumentsFragment instance) {
    DocumentsFragment_MembersInjector.injectDocumentsPresenter(
        instance, providePresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(DocumentsFragment documentsFragment) {
    injectDocumentsFragment(documentsFragment);
  }

  /**
   * Both setters must be called before build. Each build() makes a new component with its own
   * caches, though every component built from this builder shares the same module and parent
   * objects.
   */
  public static final class Builder {
    private DocumentsModule documentsModule;

    private MainComponent mainComponent;

    private Builder() {}

    public DocumentsComponent build() {
      // Example: with no module set, build throws with the message
      // "xad.xerox.com.di.documents.DocumentsModule must be set".
      if (documentsModule == null) {
        throw new IllegalStateException(DocumentsModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDocumentsComponent(this);
    }

    public Builder documentsModule(DocumentsModule documentsModule) {
      // Rejects null at once with a NullPointerException, so a null value is reported here rather
      // than later in build. Calling the setter again replaces the earlier value.
      this.documentsModule = Preconditions.checkNotNull(documentsModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's accessor into a Provider, so the model factory can take it like
   * its other inputs.
   */
  static class MainComponentMainViewModelProvider implements Provider<MainViewModel> {
    private final MainComponent mainComponent;

    MainComponentMainViewModelProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public MainViewModel get() {
      // Throws NullPointerException with this message if the parent component returns null.
      return Preconditions.checkNotNull(
          mainComponent.mainViewModel(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class MainComponentSharedPreferencesProvider
      implements Provider<SharedPreferences> {
    private final MainComponent mainComponent;

    MainComponentSharedPreferencesProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          mainComponent.sharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
