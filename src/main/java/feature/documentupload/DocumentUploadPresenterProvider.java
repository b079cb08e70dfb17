/*
 * Produces a SelfieUploadPresenter2 by calling createPresenter on a SelfiePresenterFactory module
 * instance. It hands createPresenter the fragment plus deferred access to a SelfieUploadPresenter
 * and an UpdateSelfieUploadPresenter. The module instance is held directly, while the other three
 * dependencies come from providers read on each get call.
 */
package feature.documentupload;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DocumentUploadPresenterProvider implements Factory<SelfieUploadPresenter2> {
  /**
   * Held as a plain object, not a Provider, so every presenter this factory builds comes from the
   * same module instance.
   */
  private final SelfiePresenterFactory moduleInstance;

  private final Provider<SelfieFragment> fragmentProvider;

  private final Provider<SelfieUploadPresenter> interactorProvider;

  private final Provider<UpdateSelfieUploadPresenter> configProvider;

  public DocumentUploadPresenterProvider(SelfiePresenterFactory moduleInstance,
      Provider<SelfieFragment> fragmentProvider,
      Provider<SelfieUploadPresenter> interactorProvider,
      Provider<UpdateSelfieUploadPresenter> configProvider) {
    this.moduleInstance = moduleInstance;
    this.fragmentProvider = fragmentProvider;
    this.interactorProvider = interactorProvider;
    this.configProvider = configProvider;
  }

  public static DocumentUploadPresenterProvider create(SelfiePresenterFactory moduleInstance,
      Provider<SelfieFragment> fragmentProvider,
      Provider<SelfieUploadPresenter> interactorProvider,
      Provider<UpdateSelfieUploadPresenter> configProvider) {
    return new DocumentUploadPresenterProvider(moduleInstance, fragmentProvider, interactorProvider, configProvider);
  }

  /**
   * Static, so callers with ready-made Lazy values can build the presenter without a factory
   * instance. If createPresenter returns null, this method throws instead of returning.
   */
  public static SelfieUploadPresenter2 newInstance(SelfiePresenterFactory instance,
      SelfieFragment fragment,
      Lazy<SelfieUploadPresenter> interactorProvider,
      Lazy<UpdateSelfieUploadPresenter> configProvider) {
    // The result of createPresenter is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment,interactorProvider, configProvider));
  }

  /**
   * The Lazy wrappers are made anew on each call, so any caching through them is per presenter.
   * The fragment, by contrast, is fetched immediately.
   */
  @Override
  public SelfieUploadPresenter2 get() {
    // The two collaborator providers are wrapped with DoubleCheck.lazy before they are passed on as
    // Lazy values.
    return newInstance(moduleInstance,fragmentProvider.get(),DoubleCheck.lazy(interactorProvider),DoubleCheck.lazy(configProvider));
  }
}
