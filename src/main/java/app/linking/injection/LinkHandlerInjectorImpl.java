/*
 * Static helpers that set the ErrorTracker and SessionGuard fields on a LinkHandlerActivity.
 * injectFactory writes the SessionGuard into the activity's sessionVerifier field; each helper
 * assigns one field and nothing else.
 */
package app.linking.injection;

import com.quavedor.common.SessionGuard;
import com.quavedor.common.error.ErrorTracker;
import com.quavedor.feature.linking.LinkHandlerActivity;

import dagger.MembersInjector;

public abstract class LinkHandlerInjectorImpl implements MembersInjector<LinkHandlerActivity> {

    public static void injectErrorHandler(LinkHandlerActivity instance, ErrorTracker errorTracker) {
        instance.errorTracker = errorTracker;
    }

    public static void injectFactory(LinkHandlerActivity instance, SessionGuard sessionGuard) {
        instance.sessionVerifier = sessionGuard;
    }
}
