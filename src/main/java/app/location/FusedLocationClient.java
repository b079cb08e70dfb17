/*
 * API client for fused location, built from an Activity or a Context with LocationConstants.API.
 * Its settings check runs a LocationSettingsCall remotely and returns the resulting Task.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;

public final class FusedLocationClient extends com.google.android.gms.common.api.c_2 implements com.google.android.gms.location.j_2 {
   public FusedLocationClient(Activity activity) {
      super(activity, LocationConstants.API, com.google.android.gms.common.api.a_2.d_2.s, com.google.android.gms.common.api.c_2.a_2.c);
   }
   public FusedLocationClient(Context context) {
      super(context, LocationConstants.API, com.google.android.gms.common.api.a_2.d_2.s, com.google.android.gms.common.api.c_2.a_2.c);
   }

   @Override
   public final Task<com.google.android.gms.location.h_2> c(LocationSettingsRequest request) {
      // The request is only checked for null when LocationSettingsCall runs, so a null here fails
      // the Task later rather than throwing now.
      return this.j(com.google.android.gms.common.api.internal.h_2.a().b(new LocationSettingsCall(request)).e(2426).a());
   }
}
