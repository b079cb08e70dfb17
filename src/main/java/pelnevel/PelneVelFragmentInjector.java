package pelnevel;

import com.quavedor.feature.pelnevel.PelneVelFragment;
import com.quavedor.feature.pelnevel.PelneVelPresenter;

import app.analytics.AnalyticsSink;

import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Field injector for PelneVelFragment; the presenter is held as Lazy so it is only built on
 * first get().
 */
public final class PelneVelFragmentInjector implements MembersInjector<PelneVelFragment> {

   public static void injectSessionStore(PelneVelFragment instance, AnalyticsSink sessionStore) {
      instance.analytics = sessionStore;
   }

   /**
    * Stores the Lazy itself, not a presenter, deferring presenter creation to first use.
    */
   public static void injectViewModelProvider(PelneVelFragment instance,
      Lazy<PelneVelPresenter> viewModelProvider) {
      instance.presenter = viewModelProvider;
   }
}
