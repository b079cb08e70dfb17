package app.di.presenter;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;

import javax.inject.Provider;

import mvp.BaseView;

/** Sets the injector field of a {@link MvpBottomSheetFragment}. */
public final class PresenterMembersInjector<V extends BaseView, P extends MviPresenter<V, ?>>
        implements
        MembersInjector<MvpBottomSheetFragment<V, P>> {
    private final Provider<DispatchingAndroidInjector<Object>> fieldInjectorProvider;

    public PresenterMembersInjector(Provider<DispatchingAndroidInjector<Object>> fieldInjectorProvider) {
        this.fieldInjectorProvider = fieldInjectorProvider;
    }

    @Override
    public void injectMembers(MvpBottomSheetFragment<V, P> instance) {
        injectField(instance, fieldInjectorProvider.get());
    }

    /**
     * Assigns the field directly, so the target's androidInjector field must stay non-private and in
     * this package.
     */
    public static <V extends BaseView, P extends MviPresenter<V, ?>> void injectField(
            MvpBottomSheetFragment<V, P> instance,
            DispatchingAndroidInjector<Object> fieldInjector) {
        instance.androidInjector = fieldInjector;
    }
}
