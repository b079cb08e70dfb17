package app.di.presenter;

import eu.b_2;

import fu.f_2;

import presenter.MvpPresenter;

import view.BaseView;

/** Sets the injector field of a {@link PresenterTarget}. */
public final class PresenterMembersInjector<V extends BaseView, P extends MvpPresenter<V, ?>>
        implements
        b_2<PresenterTarget<V, P>> {

    /**
     * Assigns the field directly, so the target's fieldInjector field must stay non-private and in
     * this package.
     */
    public static <V extends BaseView, P extends MvpPresenter<V, ?>> void injectField(
            PresenterTarget<V, P> instance,
            f_2<Object> fieldInjector) {
        instance.fieldInjector = fieldInjector;
    }
}
