/*
 * Declares the AndroidInjector for SubscriptionDetailsFragment, together with a nested factory
 * interface for creating one.
 */
package app.subscription.injection;

import com.quavedor.subscription.details.SubscriptionDetailsFragment;

import dagger.android.AndroidInjector;

public interface SubscriptionDetailsFragmentMembersInjector extends AndroidInjector<SubscriptionDetailsFragment> {
  interface SubscriptionDetailsFragmentMembersInjectorBuilder extends AndroidInjector.Factory<SubscriptionDetailsFragment> {
  }
}
