/*
 * Dagger Android injector for LinkHandlerActivity, with a nested Factory that creates one per
 * activity instance.
 */
package app.linking.injection;

import com.quavedor.feature.linking.LinkHandlerActivity;

import dagger.android.AndroidInjector;

public interface LinkHandlerInjector extends AndroidInjector<LinkHandlerActivity> {

    interface Factory extends AndroidInjector.Factory<LinkHandlerActivity> {
    }
}
