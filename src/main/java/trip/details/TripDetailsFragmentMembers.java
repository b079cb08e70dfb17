/*
 * Declares the Dagger Android injector for TripDetailsFragment, with a nested Builder serving as
 * its factory.
 */
package trip.details;

import com.quavedor.feature.trips.tripdetails.TripDetailsFragment;
import dagger.android.AndroidInjector;

public interface TripDetailsFragmentMembers extends 
    AndroidInjector<TripDetailsFragment> {
  interface Builder extends 
      AndroidInjector.Factory<TripDetailsFragment> {
  }
}
