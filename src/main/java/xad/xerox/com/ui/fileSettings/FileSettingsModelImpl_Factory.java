/*
 * Creates FileSettingsModelImpl objects from a MainViewModel and SharedPreferences. get()
 * delegates to provideInstance, which resolves the view model first and the preferences second and
 * passes them in that order to the constructor. newFileSettingsModelImpl accepts the two values
 * directly. The MainModelImpl factory also requests the MainViewModel type, so whether the two
 * models share one view model depends on how that provider is bound.
 */
package xad.xerox.com.ui.fileSettings;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import xad.xerox.com.helper.viewModel.MainViewModel;

public final class FileSettingsModelImpl_Factory implements Factory<FileSettingsModelImpl> {
  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FileSettingsModelImpl_Factory(
      Provider<MainViewModel> mainViewModelProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mainViewModelProvider = mainViewModelProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public final FileSettingsModelImpl get() {
    return provideInstance(mainViewModelProvider, sharedPreferencesProvider);
  }

  public static FileSettingsModelImpl_Factory create(
      Provider<MainViewModel> mainViewModelProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FileSettingsModelImpl_Factory(mainViewModelProvider, sharedPreferencesProvider);
  }

  public static FileSettingsModelImpl newFileSettingsModelImpl(
      MainViewModel mainViewModel, SharedPreferences sharedPreferences) {
    return new FileSettingsModelImpl(mainViewModel, sharedPreferences);
  }

  public static FileSettingsModelImpl provideInstance(
      Provider<MainViewModel> mainViewModelProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // A new model is constructed on every call, and nothing is cached here.
    return new FileSettingsModelImpl(mainViewModelProvider.get(), sharedPreferencesProvider.get());
  }
}
