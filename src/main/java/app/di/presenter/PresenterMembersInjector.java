package app.di.presenter;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;

import view.BaseView;

/** Sets the injector field of a {@link PresenterTarget}. */
public final class PresenterMembersInjector<V extends BaseView, P extends MviPresenter<V, ?>>
        implements
        MembersInjector<PresenterTarget<V, P>> {

    /**
     * Assigns the field directly, so the target's fieldInjector field must stay non-private and in
     * this package.
     */
    public static <V extends BaseView, P extends MviPresenter<V, ?>> void injectField(
            PresenterTarget<V, P> instance,
            DispatchingAndroidInjector<Object> fieldInjector) {
        instance.fieldInjector = fieldInjector;
    }
}
