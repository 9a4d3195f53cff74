/*
 * Creates AgreementModelImpl objects from a XeroxStorageApi and a CompositeDisposable. get()
 * routes through provideInstance, which resolves both providers and calls the constructor with the
 * API first and the disposables second. newAgreementModelImpl does the same with values that are
 * already resolved. Each get() yields a new model instance.
 */
package xad.xerox.com.ui.agreement;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import xad.xerox.com.helper.XeroxStorageApi;

public final class AgreementModelImpl_Factory implements Factory<AgreementModelImpl> {
  /**
   * Held as a Provider, so the API object is only obtained when get() is called, not when the
   * factory is built.
   */
  private final Provider<XeroxStorageApi> xeroxApiProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  public AgreementModelImpl_Factory(
      Provider<XeroxStorageApi> xeroxApiProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.xeroxApiProvider = xeroxApiProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public final AgreementModelImpl get() {
    return provideInstance(xeroxApiProvider, disposablesProvider);
  }

  public static AgreementModelImpl_Factory create(
      Provider<XeroxStorageApi> xeroxApiProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new AgreementModelImpl_Factory(xeroxApiProvider, disposablesProvider);
  }

  public static AgreementModelImpl newAgreementModelImpl(
      XeroxStorageApi xeroxApi, CompositeDisposable disposables) {
    return new AgreementModelImpl(xeroxApi, disposables);
  }

  public static AgreementModelImpl provideInstance(
      Provider<XeroxStorageApi> xeroxApiProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new AgreementModelImpl(xeroxApiProvider.get(), disposablesProvider.get());
  }
}
