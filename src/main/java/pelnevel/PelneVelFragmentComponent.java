package pelnevel;

import com.quavedor.feature.pelnevel.PelneVelFragment;

import dagger.android.AndroidInjector;

/**
 * Subcomponent contract for injecting PelneVelFragment through Dagger Android.
 */
public interface PelneVelFragmentComponent extends AndroidInjector<PelneVelFragment> {

   interface Builder extends AndroidInjector.Factory<PelneVelFragment> {}
}
