/*
 * Dagger members-injection helper that writes a DispatchingAndroidInjector<Object> into the
 * androidInjector field of an InjectedBottomSheet.
 */
package activity;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public abstract class ObjectFieldInjector implements MembersInjector<InjectedBottomSheet> {

    public static void injectObject(InjectedBottomSheet injectedBottomSheet, DispatchingAndroidInjector<Object> object) {
        injectedBottomSheet.androidInjector = object;
    }
}
