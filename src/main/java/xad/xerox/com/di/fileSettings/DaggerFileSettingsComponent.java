/*
 * Builds the object graph for the file settings screen and injects its presenter into a
 * FileSettingsFragment. The builder needs both a FileSettingsModule and a MainComponent before
 * build(). initialize then chains the providers: the presenter needs a view from the module and a
 * model, and the model needs a MainViewModel and SharedPreferences taken from the MainComponent.
 * The view, model and presenter providers are wrapped in DoubleCheck, so each object is created at
 * most once per component instance and then shared by every later inject call.
 */
package xad.xerox.com.di.fileSettings;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.di.MainComponent;
import xad.xerox.com.helper.viewModel.MainViewModel;
import xad.xerox.com.ui.fileSettings.FileSettingsFragment;
import xad.xerox.com.ui.fileSettings.FileSettingsFragment_MembersInjector;
import xad.xerox.com.ui.fileSettings.FileSettingsModel;
import xad.xerox.com.ui.fileSettings.FileSettingsPresenter;
import xad.xerox.com.ui.fileSettings.FileSettingsView;

public final class DaggerFileSettingsComponent implements FileSettingsComponent {
  private Provider<FileSettingsView> providesViewProvider;

  private MainViewModelProvider mainViewModelProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private Provider<FileSettingsModel> providesModelProvider;

  private Provider<FileSettingsPresenter> providesPresenterProvider;

  private DaggerFileSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each create call stores the provider objects it is given at that
   * moment. A field assigned later would be captured as null, and its get() would then throw. So
   * the view, MainViewModel and SharedPreferences providers come first, then the model, then the
   * presenter.
   */
  private void initialize(final Builder builder) {
    this.providesViewProvider = DoubleCheck.provider(FileSettingsModule_ProvidesViewFactory.create(builder.fileSettingsModule));
    // These two bridges are not cached, so each get() asks the MainComponent again. Only the model
    // factory reads them, and that factory sits behind DoubleCheck, so they are consulted once per
    // component.
    this.mainViewModelProvider = new MainViewModelProvider(builder.mainComponent);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.mainComponent);
    this.providesModelProvider = DoubleCheck.provider(FileSettingsModule_ProvidesModelFactory.create(builder.fileSettingsModule, mainViewModelProvider, sharedPreferencesProvider));
    this.providesPresenterProvider = DoubleCheck.provider(FileSettingsModule_ProvidesPresenterFactory.create(builder.fileSettingsModule, providesViewProvider, providesModelProvider));
  }

  @Override
  public void inject(FileSettingsFragment target) {
    injectFileSettingsFragment(target);
  }

  private FileSettingsFragment injectFileSettingsFragment(FileSettingsFragment instance) {
    // The first call triggers the whole chain: the presenter factory asks for the view and the
    // model, and the model asks the MainComponent for its MainViewModel and SharedPreferences.
    // Later calls return the cached presenter.
    FileSettingsFragment_MembersInjector.injectFileSettingsPresenter(instance, providesPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FileSettingsModule fileSettingsModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder fileSettingsModule(FileSettingsModule fileSettingsModule) {
      // checkNotNull throws NullPointerException for a null argument, so a null module fails here
      // rather than at build().
      this.fileSettingsModule = Preconditions.checkNotNull(fileSettingsModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    public FileSettingsComponent build() {
      // Both dependencies are mandatory, and a missing one fails fast with an
      // IllegalStateException naming the absent type. For example, calling only mainComponent(...)
      // and then build() reports that FileSettingsModule must be set.
      if (fileSettingsModule == null) {
        throw new IllegalStateException(FileSettingsModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFileSettingsComponent(this);
    }
  }

  static class MainViewModelProvider implements Provider<MainViewModel> {
    private final MainComponent mainComponent;

    MainViewModelProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public MainViewModel get() {
      // A null from the MainComponent becomes a NullPointerException with this message instead of
      // passing null into the model.
      return Preconditions.checkNotNull(mainComponent.mainViewModel(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final MainComponent mainComponent;

    SharedPreferencesProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(mainComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
