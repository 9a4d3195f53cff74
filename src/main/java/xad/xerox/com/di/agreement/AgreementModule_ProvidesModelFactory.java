/*
 * Builds AgreementModel by resolving a CompositeDisposable and a XeroxStorageApi and passing them
 * to the module's providesModel method. get passes the stored providers to provideInstance, which
 * resolves them in that order, and the proxy calls the module and rejects null. In
 * DaggerAgreementComponent both providers are wrapped in DoubleCheck, so repeated model builds
 * would share the same disposables and API objects.
 */
package xad.xerox.com.di.agreement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import xad.xerox.com.helper.XeroxStorageApi;
import xad.xerox.com.ui.agreement.AgreementModel;

public final class AgreementModule_ProvidesModelFactory implements Factory<AgreementModel> {
  private final AgreementModule module;

  private final Provider<CompositeDisposable> disposablesProvider;

  /**
   * Supplies the XeroxStorageApi, which the module method receives as its api parameter.
   */
  private final Provider<XeroxStorageApi> xeroxApiProvider;

  public AgreementModule_ProvidesModelFactory(AgreementModule module,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<XeroxStorageApi> xeroxApiProvider) {
    this.module = module;
    this.disposablesProvider = disposablesProvider;
    this.xeroxApiProvider = xeroxApiProvider;
  }

  public static AgreementModule_ProvidesModelFactory create(AgreementModule module,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<XeroxStorageApi> xeroxApiProvider) {
    return new AgreementModule_ProvidesModelFactory(module, disposablesProvider, xeroxApiProvider);
  }

  public static AgreementModel provideInstance(AgreementModule module,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<XeroxStorageApi> xeroxApiProvider) {
    // Resolution happens on every call, and any caching is left to whatever wraps this factory.
    return proxyProvidesModel(module, disposablesProvider.get(), xeroxApiProvider.get());
  }

  public static AgreementModel proxyProvidesModel(AgreementModule instance,
      CompositeDisposable disposables, XeroxStorageApi api) {
    // A null model from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesModel(disposables, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AgreementModel get() {
    return provideInstance(module, disposablesProvider, xeroxApiProvider);
  }
}
