/*
 * Dagger members-injection helpers for InjectedMvpActivity. injectPresenter writes a
 * DispatchingAndroidInjector<Object> into androidInjector, and injectView writes a
 * DispatchingAndroidInjector<View> into viewInjector. Each setter assigns only its own field, so
 * they can be called in either order.
 */
package activity;

import android.view.View;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public abstract class PresenterViewInjector<V extends MvpView, P extends MviPresenter<V, ?>> implements MembersInjector<InjectedMvpActivity<V, P>> {

    public static <V extends MvpView, P extends MviPresenter<V, ?>> void injectPresenter(InjectedMvpActivity<V, P> injectedMvpActivity, DispatchingAndroidInjector<Object> presenter) {
        injectedMvpActivity.androidInjector = presenter;
    }

    public static <V extends MvpView, P extends MviPresenter<V, ?>> void injectView(InjectedMvpActivity<V, P> injectedMvpActivity, DispatchingAndroidInjector<View> view) {
        injectedMvpActivity.viewInjector = view;
    }
}
