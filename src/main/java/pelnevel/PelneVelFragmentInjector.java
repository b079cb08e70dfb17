/*
 * Each injectMembers call sets two fields on PelneVelFragment: the analytics sink and a wrapper
 * around the presenter provider.
 */
package pelnevel;

import com.quavedor.feature.pelnevel.PelneVelFragment;
import com.quavedor.feature.pelnevel.PelneVelPresenter;

import app.analytics.AnalyticsSink;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Field injector for PelneVelFragment; the presenter is held as Lazy so it is only built on
 * first get().
 */
public final class PelneVelFragmentInjector implements MembersInjector<PelneVelFragment> {
   private final Provider<AnalyticsSink> sessionStoreProvider;

   private final Provider<PelneVelPresenter> viewModelProviderProvider;

   public PelneVelFragmentInjector(Provider<AnalyticsSink> sessionStoreProvider,
      Provider<PelneVelPresenter> viewModelProviderProvider) {
      this.sessionStoreProvider = sessionStoreProvider;
      this.viewModelProviderProvider = viewModelProviderProvider;
   }

   @Override
   public void injectMembers(PelneVelFragment instance) {
      // The sink is resolved eagerly, so a provider that fails aborts injection before the
      // presenter field is set.
      injectSessionStore(instance, sessionStoreProvider.get());
      // DoubleCheck.lazy caches the first value, so every later get() on this Lazy returns the
      // same presenter. A new Lazy is made on each injection, so separate fragment instances get
      // separate presenters.
      injectViewModelProvider(instance, DoubleCheck.lazy(viewModelProviderProvider));
   }

   public static void injectSessionStore(PelneVelFragment instance, AnalyticsSink sessionStore) {
      instance.analytics = sessionStore;
   }

   public static void injectViewModelProvider(PelneVelFragment instance,
      Lazy<PelneVelPresenter> viewModelProvider) {
      instance.presenter = viewModelProvider;
   }
}
