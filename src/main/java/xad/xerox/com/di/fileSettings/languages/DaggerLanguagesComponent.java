/*
 * Builds the object graph for the languages screen and injects both a presenter and a
 * RecyclerLanguagesAdapter into a LanguagesFragment. The builder requires a LanguagesModule and a
 * MainComponent, and the MainComponent supplies only SharedPreferences, which feed the model. The
 * presenter is built from the module's view and that model, and the adapter is built from the
 * presenter. All four module-backed providers are wrapped in DoubleCheck, so the adapter holds the
 * very presenter the fragment receives, and repeated inject calls reuse the same objects.
 */
package xad.xerox.com.di.fileSettings.languages;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.di.MainComponent;
import xad.xerox.com.ui.fileSettings.languages.LanguagesFragment;
import xad.xerox.com.ui.fileSettings.languages.LanguagesFragment_MembersInjector;
import xad.xerox.com.ui.fileSettings.languages.LanguagesModel;
import xad.xerox.com.ui.fileSettings.languages.LanguagesPresenter;
import xad.xerox.com.ui.fileSettings.languages.LanguagesView;
import xad.xerox.com.ui.fileSettings.languages.RecyclerLanguagesAdapter;

public final class DaggerLanguagesComponent implements LanguagesComponent {
  private Provider<LanguagesView> providesViewProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private Provider<LanguagesModel> providesModelProvider;

  private Provider<LanguagesPresenter> providesPresenterProvider;

  private Provider<RecyclerLanguagesAdapter> providesAdapterProvider;

  private DaggerLanguagesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures the provider fields as they stand at that moment, so the order is
   * fixed: view and SharedPreferences, then model, then presenter, then adapter. Moving the
   * adapter line above the presenter line would hand it a null provider.
   */
  private void initialize(final Builder builder) {
    this.providesViewProvider = DoubleCheck.provider(LanguagesModule_ProvidesViewFactory.create(builder.languagesModule));
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.mainComponent);
    this.providesModelProvider = DoubleCheck.provider(LanguagesModule_ProvidesModelFactory.create(builder.languagesModule, sharedPreferencesProvider));
    this.providesPresenterProvider = DoubleCheck.provider(LanguagesModule_ProvidesPresenterFactory.create(builder.languagesModule, providesViewProvider, providesModelProvider));
    this.providesAdapterProvider = DoubleCheck.provider(LanguagesModule_ProvidesAdapterFactory.create(builder.languagesModule, providesPresenterProvider));
  }

  @Override
  public void inject(LanguagesFragment target) {
    injectLanguagesFragment(target);
  }

  private LanguagesFragment injectLanguagesFragment(LanguagesFragment instance) {
    // The presenter is resolved first, and the adapter's get() below then reuses that cached
    // presenter instead of building a second one.
    LanguagesFragment_MembersInjector.injectLanguagesPresenter(instance, providesPresenterProvider.get());
    LanguagesFragment_MembersInjector.injectRecyclerLanguagesAdapter(instance, providesAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LanguagesModule languagesModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder languagesModule(LanguagesModule languagesModule) {
      this.languagesModule = Preconditions.checkNotNull(languagesModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    public LanguagesComponent build() {
      // The setters already reject null, so these checks only catch a dependency that was never
      // set.
      if (languagesModule == null) {
        throw new IllegalStateException(LanguagesModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLanguagesComponent(this);
    }
  }

  static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final MainComponent mainComponent;

    SharedPreferencesProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public SharedPreferences get() {
      // Turns a null from the MainComponent into a NullPointerException with this message.
      return Preconditions.checkNotNull(mainComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
