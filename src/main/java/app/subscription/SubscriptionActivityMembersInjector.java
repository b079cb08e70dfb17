/*
 * Offers a static helper that writes a SessionGuard into a SubscriptionActivity's sessionVerifier
 * field.
 */
package app.subscription;

import com.quavedor.common.SessionGuard;
import com.quavedor.subscription.SubscriptionActivity;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class SubscriptionActivityMembersInjector implements MembersInjector<SubscriptionActivity> {
  // Assigns the field directly, so sessionVerifier must stay visible to this package.
  public static void injectDependency(SubscriptionActivity instance,
      SessionGuard sessionVerifier) {
    instance.sessionVerifier = sessionVerifier;
  }
}
