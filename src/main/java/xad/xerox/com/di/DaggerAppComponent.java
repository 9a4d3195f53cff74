/*
 * Builds the application-level container from one required AppModule. The constructor wraps both
 * module factories in DoubleCheck providers, and application() and sharedPreferences() read from
 * them. DoubleCheck keeps the first value it obtains, so on one component instance each module
 * method runs at most once and later calls return the same object.
 */
package xad.xerox.com.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.ui.XeroxApplication;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> provideApplicationContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(Builder builder) {
    // Both providers capture builder.appModule here, and it is never reassigned after
    // construction.
    this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule));
  }

  @Override
  public Application application() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public void inject(XeroxApplication application) {
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected at once with NullPointerException, rather than being found later
      // in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Calling build() without appModule(...) throws IllegalStateException naming AppModule, so
      // no component with a null module can exist.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
