package app.linking.injection;

import com.quavedor.feature.linking.LinkHandlerActivity;

import fu.b_2;

/**
 * Injector contract for LinkHandlerActivity, with its Factory type.
 */
public interface LinkHandlerInjector extends b_2<LinkHandlerActivity> {

    interface Factory extends b_2.a_2<LinkHandlerActivity> {
    }
}
