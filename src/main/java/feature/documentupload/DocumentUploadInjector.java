package feature.documentupload;

import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Sets the lazily created presenter on a SelfieFragment.
 */
public final class DocumentUploadInjector implements MembersInjector<SelfieFragment> {
  public static void injectPresenter(SelfieFragment instance,
      Lazy<SelfieUploadPresenter2> presenterProvider) {
    // The fragment keeps the Lazy handle rather than a presenter instance.
    instance.presenterProvider = presenterProvider;
  }
}
