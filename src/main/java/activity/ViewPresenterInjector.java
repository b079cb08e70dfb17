/*
 * Dagger members-injection helpers for InjectedMviActivity, whose presenter type is bounded by
 * MvpPresenter. injectPresenter fills androidInjector with an Object injector, and injectView
 * fills viewInjector with a View injector. The two setters write separate fields and do not depend
 * on each other's order.
 */
package activity;

import android.view.View;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public abstract class ViewPresenterInjector<V extends MvpView, P extends MvpPresenter<V>> implements MembersInjector<InjectedMviActivity<V, P>> {

    public static <V extends MvpView, P extends MvpPresenter<V>> void injectPresenter(InjectedMviActivity<V, P> injectedMviActivity, DispatchingAndroidInjector<Object> presenter) {
        injectedMviActivity.androidInjector = presenter;
    }

    public static <V extends MvpView, P extends MvpPresenter<V>> void injectView(InjectedMviActivity<V, P> injectedMviActivity, DispatchingAndroidInjector<View> view) {
        injectedMviActivity.viewInjector = view;
    }
}
