package app.subscription.injection;

import com.quavedor.subscription.details.SubscriptionDetailsFragment;
import hu.e_2;

/**
 * Supplies a String derived from the fragment; each get call pulls a fragment from the provider
 * first.
 */
public final class FragmentTagFactory implements e_2<String> {
  private final zw.a_2<SubscriptionDetailsFragment> fragmentProvider;

  public FragmentTagFactory(zw.a_2<SubscriptionDetailsFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideFragmentTag(fragmentProvider.get());
  }

  public static FragmentTagFactory create(zw.a_2<SubscriptionDetailsFragment> fragmentProvider) {
    return new FragmentTagFactory(fragmentProvider);
  }

  public static String provideFragmentTag(SubscriptionDetailsFragment fragment) {
    // The string is the subscription id read from the fragment, passed through hu.i_2.f before
    // being returned.
    return hu.i_2.f(SubscriptionApiFactory.INSTANCE.getSubscriptionId(fragment));
  }
}
