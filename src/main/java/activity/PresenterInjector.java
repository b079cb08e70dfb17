/*
 * Dagger members-injection helper for an InjectedMvpFragment whose presenter type is a Mosby
 * MviPresenter. Its one static method writes the given DispatchingAndroidInjector<Object> into the
 * fragment's androidInjector field.
 */
package activity;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public abstract class PresenterInjector<V extends MvpView, P extends MviPresenter<V, ?>> implements MembersInjector<InjectedMvpFragment<V, P>> {

    public static <V extends MvpView, P extends MviPresenter<V, ?>> void injectPresenter(InjectedMvpFragment<V, P> injectedMvpFragment, DispatchingAndroidInjector<Object> presenter) {
        injectedMvpFragment.androidInjector = presenter;
    }
}
