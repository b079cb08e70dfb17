/*
 * Dagger members-injection helper for an InjectedMviFragment whose presenter type is bounded by
 * MvpPresenter. Its one static method assigns the given DispatchingAndroidInjector<Object> to the
 * fragment's androidInjector field.
 */
package activity;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public abstract class PresenterObjectInjector<V extends MvpView, P extends MvpPresenter<V>> implements MembersInjector<InjectedMviFragment<V, P>> {

    public static <V extends MvpView, P extends MvpPresenter<V>> void injectPresenter(InjectedMviFragment<V, P> injectedMviFragment, DispatchingAndroidInjector<Object> presenter) {
        injectedMviFragment.androidInjector = presenter;
    }
}
