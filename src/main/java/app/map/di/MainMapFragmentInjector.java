/*
 * Dagger-android injector contract for MainMapFragment, with a nested Factory interface that
 * creates the injector.
 */
package app.map.di;

import com.quavedor.feature.map.MainMapFragment;

import dagger.android.AndroidInjector;

public interface MainMapFragmentInjector extends AndroidInjector<MainMapFragment> {
    public interface Factory extends AndroidInjector.Factory<MainMapFragment> {
    }
}
