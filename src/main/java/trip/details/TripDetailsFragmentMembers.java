package trip.details;

import com.quavedor.feature.trips.tripdetails.TripDetailsFragment;
import fu.b_2;

/**
 * Binds TripDetailsFragment as the type argument for both this interface and its Builder.
 */
public interface TripDetailsFragmentMembers extends 
    b_2<TripDetailsFragment> {
  interface Builder extends 
      b_2.a_2<TripDetailsFragment> {
  }
}
