package app.subscription;

import com.quavedor.subscription.SubscriptionActivity;

import injector.Injector;

/**
 * Injects SubscriptionActivity; Builder supplies the factory that creates the injector.
 */
public interface SubscriptionActivityInjector extends Injector<SubscriptionActivity> {
  interface Builder extends Injector.Factory<SubscriptionActivity> {
  }
}
