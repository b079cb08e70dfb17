/*
 * Injects a lazily built SelfieUploadPresenter2 into the presenter field of a SelfieFragment.
 */
package feature.documentupload;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DocumentUploadInjector implements MembersInjector<SelfieFragment> {
  private final Provider<SelfieUploadPresenter2> presenterProviderProvider;

  public DocumentUploadInjector(Provider<SelfieUploadPresenter2> presenterProviderProvider) {
    this.presenterProviderProvider = presenterProviderProvider;
  }

  @Override
  public void injectMembers(SelfieFragment instance) {
    // DoubleCheck.lazy wraps the provider, so the presenter is not created until the fragment
    // calls get, and that Lazy then keeps returning the same instance. Each injectMembers call
    // creates a new Lazy.
    injectPresenter(instance, DoubleCheck.lazy(presenterProviderProvider));
  }

  public static void injectPresenter(SelfieFragment instance,
      Lazy<SelfieUploadPresenter2> presenterProvider) {
    instance.presenter = presenterProvider;
  }
}
