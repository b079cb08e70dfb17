/*
 * Static setter that writes a SessionGuard into the sessionVerifier field of PelneVelActivity. The
 * class has no instance members.
 */
package pelnevel;

import com.quavedor.common.SessionGuard;
import com.quavedor.feature.pelnevel.PelneVelActivity;

import dagger.MembersInjector;

public abstract class PelneVelActivityInjector implements MembersInjector<PelneVelActivity> {

   public static void injectHelper(PelneVelActivity instance, SessionGuard verifier) {
      instance.sessionVerifier = verifier;
   }
}
