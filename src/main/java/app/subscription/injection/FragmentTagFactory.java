/*
 * Dagger factory for a string taken from a SubscriptionDetailsFragment. get takes a fragment from
 * the provider and passes it to provideFragmentTag, which asks SubscriptionApiFactory.INSTANCE for
 * the subscription id.
 */
package app.subscription.injection;

import com.quavedor.subscription.details.SubscriptionDetailsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentTagFactory implements Factory<String> {
  private final Provider<SubscriptionDetailsFragment> fragmentProvider;

  public FragmentTagFactory(Provider<SubscriptionDetailsFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    // Nothing is cached, so each call reads the fragment the provider supplies at that moment.
    return provideFragmentTag(fragmentProvider.get());
  }

  public static FragmentTagFactory create(Provider<SubscriptionDetailsFragment> fragmentProvider) {
    return new FragmentTagFactory(fragmentProvider);
  }

  /**
   * A null id ends in a NullPointerException rather than being returned.
   */
  public static String provideFragmentTag(SubscriptionDetailsFragment fragment) {
    // The string is the subscription id read from the fragment, passed through Preconditions.checkNotNullFromProvides before
    // being returned.
    return Preconditions.checkNotNullFromProvides(SubscriptionApiFactory.INSTANCE.getSubscriptionId(fragment));
  }
}
