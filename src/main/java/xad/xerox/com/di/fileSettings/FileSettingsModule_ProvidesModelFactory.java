/*
 * Adapts the module's providesModel method to a Factory that builds a FileSettingsModel from a
 * MainViewModel and SharedPreferences. get() resolves both providers at call time and passes the
 * values to the module. Nothing is cached here, so every get() makes a fresh model unless the
 * caller wraps the factory, as the component does with DoubleCheck.
 */
package xad.xerox.com.di.fileSettings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.helper.viewModel.MainViewModel;
import xad.xerox.com.ui.fileSettings.FileSettingsModel;

public final class FileSettingsModule_ProvidesModelFactory implements Factory<FileSettingsModel> {
  private final FileSettingsModule module;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FileSettingsModule_ProvidesModelFactory(FileSettingsModule module, Provider<MainViewModel> mainViewModelProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.mainViewModelProvider = mainViewModelProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FileSettingsModel get() {
    return provideInstance(module, mainViewModelProvider, sharedPreferencesProvider);
  }

  public static FileSettingsModel provideInstance(FileSettingsModule module, Provider<MainViewModel> mainViewModelProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Both providers are read on every call, MainViewModel first, so a failure in either one stops
    // the model from being built.
    return proxyProvidesModel(module, mainViewModelProvider.get(), sharedPreferencesProvider.get());
  }

  public static FileSettingsModule_ProvidesModelFactory create(FileSettingsModule module, Provider<MainViewModel> mainViewModelProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FileSettingsModule_ProvidesModelFactory(module, mainViewModelProvider, sharedPreferencesProvider);
  }

  public static FileSettingsModel proxyProvidesModel(FileSettingsModule instance, MainViewModel mainViewModel, SharedPreferences sharedPreferences) {
    // A null result from the module is turned into a NullPointerException with this message rather
    // than being returned.
    return Preconditions.checkNotNull(instance.providesModel(mainViewModel, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
