package app.notifications;

import com.quavedor.feature.notifications.QuavedorMessagingService;

import fu.b_2;

/**
 * Injector contract for the messaging service, with its Factory type.
 */
public interface QuavedorMessagingServiceInjector extends b_2<QuavedorMessagingService> {

    interface Factory extends b_2.a_2<QuavedorMessagingService> {
    }
}
