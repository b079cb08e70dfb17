package app.subscription.injection;

import com.quavedor.subscription.details.SubscriptionDetailsFragment;

/**
 * Members injector for the fragment, with a nested builder type bound to the same fragment type.
 */
public interface SubscriptionDetailsFragmentMembersInjector extends fu.b_2<SubscriptionDetailsFragment> {
  interface SubscriptionDetailsFragmentMembersInjectorBuilder extends fu.b_2.a_2<SubscriptionDetailsFragment> {
  }
}
