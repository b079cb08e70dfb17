/*
 * Declares the injector type for SubscriptionActivity, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.subscription;

import com.quavedor.subscription.SubscriptionActivity;

import dagger.android.AndroidInjector;

public interface SubscriptionActivityInjector extends AndroidInjector<SubscriptionActivity> {
  interface Builder extends AndroidInjector.Factory<SubscriptionActivity> {
  }
}
