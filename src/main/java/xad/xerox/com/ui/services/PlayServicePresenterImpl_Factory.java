/*
 * Produces PlayServicePresenterImpl objects by combining a PlayServiceView with a
 * PlayServiceModel. The instance method get() passes the two stored providers to the static
 * provideInstance, which resolves the view before the model and then constructs the presenter.
 * newPlayServicePresenterImpl is the path for callers that already hold both objects and need no
 * providers.
 */
package xad.xerox.com.ui.services;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayServicePresenterImpl_Factory implements Factory<PlayServicePresenterImpl> {
  private final Provider<PlayServiceView> playServiceViewProvider;

  private final Provider<PlayServiceModel> playServiceModelProvider;

  public PlayServicePresenterImpl_Factory(Provider<PlayServiceView> playServiceViewProvider,
      Provider<PlayServiceModel> playServiceModelProvider) {
    this.playServiceViewProvider = playServiceViewProvider;
    this.playServiceModelProvider = playServiceModelProvider;
  }

  @Override
  public PlayServicePresenterImpl get() {
    // Creates a new presenter on every call, because nothing is cached here.
    return provideInstance(playServiceViewProvider, playServiceModelProvider);
  }

  public static PlayServicePresenterImpl_Factory create(
      Provider<PlayServiceView> playServiceViewProvider,
      Provider<PlayServiceModel> playServiceModelProvider) {
    return new PlayServicePresenterImpl_Factory(
        playServiceViewProvider, playServiceModelProvider);
  }

  public static PlayServicePresenterImpl provideInstance(
      Provider<PlayServiceView> playServiceViewProvider,
      Provider<PlayServiceModel> playServiceModelProvider) {
    // The view is obtained before the model, so if the view provider throws, the model provider is
    // never asked.
    return new PlayServicePresenterImpl(playServiceViewProvider.get(), playServiceModelProvider.get());
  }

  public static PlayServicePresenterImpl newPlayServicePresenterImpl(
      PlayServiceView playServiceView, PlayServiceModel playServiceModel) {
    return new PlayServicePresenterImpl(playServiceView, playServiceModel);
  }
}
