/*
 * Dagger members-injection helper that writes a DispatchingAndroidInjector<View> into the
 * viewInjector field of a ViewInjectedActivity.
 */
package activity;

import android.view.View;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public abstract class ViewFieldInjector implements MembersInjector<ViewInjectedActivity> {

    public static void injectView(ViewInjectedActivity viewInjectedActivity, DispatchingAndroidInjector<View> view) {
        viewInjectedActivity.viewInjector = view;
    }
}
