/*
 * Dagger Android injector for QuavedorMessagingService, with a nested Factory that creates one for
 * a given service instance.
 */
package app.notifications;

import com.quavedor.feature.notifications.QuavedorMessagingService;

import dagger.android.AndroidInjector;

public interface QuavedorMessagingServiceInjector extends AndroidInjector<QuavedorMessagingService> {

    interface Factory extends AndroidInjector.Factory<QuavedorMessagingService> {
    }
}
