/*
 * Builds the splash screen's object graph and fills a SplashFragment's presenter. The Builder
 * collects a SplashModule and a MainComponent, and initialize chains providers: the presenter
 * comes from the view and the model, and the model comes from a disposables container and the
 * SharedPreferences taken from MainComponent. Each module-backed provider is wrapped in
 * DoubleCheck, so one component hands the same instances to every inject call.
 */
package xad.xerox.com.di.splash;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import xad.xerox.com.di.MainComponent;
import xad.xerox.com.ui.splash.SplashFragment;
import xad.xerox.com.ui.splash.SplashFragment_MembersInjector;
import xad.xerox.com.ui.splash.SplashModel;
import xad.xerox.com.ui.splash.SplashPresenter;
import xad.xerox.com.ui.splash.SplashView;

public final class DaggerSplashComponent implements SplashComponent
{
  private Provider<SplashView> provideViewProvider;

  private Provider<CompositeDisposable> provideDisposablesProvider;

  private MainComponentSharedPreferencesProvider sharedPreferencesProvider;

  private Provider<SplashModel> provideModelProvider;

  private Provider<SplashPresenter> providePresenterProvider;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here, because each create call captures the provider fields as they stand at
   * that moment; moving the model line above the disposables or preferences lines would pass it
   * null providers, and the presenter line likewise needs the view and model lines first.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider = DoubleCheck.provider(SplashModule_ProvideViewFactory.create(builder.splashModule));

    this.provideDisposablesProvider = DoubleCheck.provider(SplashModule_ProvideDisposablesFactory.create(builder.splashModule));

    // This provider is not cached and asks MainComponent on every get, but the cached model
    // provider calls it only once.
    this.sharedPreferencesProvider = new MainComponentSharedPreferencesProvider(builder.mainComponent);

    this.provideModelProvider = DoubleCheck.provider(SplashModule_ProvideModelFactory.create(builder.splashModule, provideDisposablesProvider, sharedPreferencesProvider));

    this.providePresenterProvider = DoubleCheck.provider(SplashModule_ProvidePresenterFactory.create(builder.splashModule, provideViewProvider, provideModelProvider));
  }

  /**
   * The presenter provider is cached, so fragments injected through one component share a
   * presenter.
   */
  private SplashFragment injectSplashFragment(SplashFragment instance) {
    SplashFragment_MembersInjector.injectSplashPresenter(instance, providePresenterProvider.get());

    return instance;
  }

  @Override
  public final void inject(SplashFragment fragment) {
    injectSplashFragment(fragment);
  }

  public static final class Builder {
    private SplashModule splashModule;

    private MainComponent mainComponent;

    private Builder() {}

    /**
     * A missing input fails here with IllegalStateException instead of surfacing later as a null
     * inside a factory.
     */
    public final SplashComponent build() {
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once, so build's checks only catch a setter
     * that was never called.
     */
    public final Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public final Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }

  static class MainComponentSharedPreferencesProvider implements Provider<SharedPreferences> {
    private final MainComponent mainComponent;

    MainComponentSharedPreferencesProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(mainComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
