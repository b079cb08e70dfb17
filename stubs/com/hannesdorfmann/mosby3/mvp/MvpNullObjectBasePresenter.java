/*
 * Stand-in for Mosby 3's MvpNullObjectBasePresenter (com.hannesdorfmann.mosby3:mvp-nullobject-presenter, not
 * served at 3.1.1, 3.1.0 or 3.0.4): while no view is attached, getView() returns a null object of the view
 * interface whose methods do nothing (and return null, false or 0).
 */
package com.hannesdorfmann.mosby3.mvp;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * getView returns the attached view while its weak reference still holds it, and otherwise a proxy
 * of the view interface found by walking the subclasses' type arguments. This stub builds that
 * proxy on first need, while Mosby builds it in its constructor.
 */
public abstract class MvpNullObjectBasePresenter<V extends MvpView> implements MvpPresenter<V> {

  private WeakReference<V> view;
  private V nullView;

  @Override
  public void attachView(V view) {
    this.view = new WeakReference<>(view);
  }

  public V getView() {
    V attached = view == null ? null : view.get();
    if (attached != null) return attached;
    if (nullView == null) nullView = createNullView();
    return nullView;
  }

  @Override
  public void detachView(boolean retainInstance) {
    detachView();
  }

  @Override
  public void detachView() {
    if (view != null) {
      view.clear();
      view = null;
    }
  }

  @Override
  public void destroy() {
  }

  @SuppressWarnings("unchecked")
  private V createNullView() {
    Class<?> viewClass = findViewClass();
    return (V) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[] {viewClass}, (proxy, method, args) -> {
      Class<?> r = method.getReturnType();
      if (r == boolean.class) return false;
      if (r == char.class) return (char) 0;
      if (r.isPrimitive() && r != void.class) return r == long.class ? 0L : r == float.class ? 0f : r == double.class ? 0d
          : r == byte.class ? (byte) 0 : r == short.class ? (short) 0 : 0;
      return null;
    });
  }

  /** The class given for V, resolved through the subclasses' type arguments. */
  private Class<?> findViewClass() {
    Map<TypeVariable<?>, Type> bound = new HashMap<>();
    Class<?> c = getClass();
    while (c != null && c != MvpNullObjectBasePresenter.class) {
      Type sup = c.getGenericSuperclass();
      Class<?> raw = c.getSuperclass();
      if (sup instanceof ParameterizedType) {
        Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
        TypeVariable<?>[] vars = raw.getTypeParameters();
        for (int i = 0; i < vars.length; i++) bound.put(vars[i], args[i] instanceof TypeVariable ? bound.getOrDefault(args[i], args[i]) : args[i]);
      }
      c = raw;
    }
    Type v = bound.get(MvpNullObjectBasePresenter.class.getTypeParameters()[0]);
    if (v instanceof ParameterizedType) v = ((ParameterizedType) v).getRawType();
    return v instanceof Class ? (Class<?>) v : MvpView.class;
  }
}
