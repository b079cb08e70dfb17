package pelnevel;

import com.quavedor.feature.pelnevel.PelneVelActivity;

import dagger.android.AndroidInjector;

/**
 * Subcomponent contract for injecting PelneVelActivity through Dagger Android.
 */
public interface PelneVelActivityComponent extends AndroidInjector<PelneVelActivity> {

   interface Builder extends AndroidInjector.Factory<PelneVelActivity> {}
}
