/*
 * Supplies ReserveButtonDialogContentProvider instances, each built on the Context taken from the
 * injected provider; RentalScreenFactory consumes this type.
 */
package app.rental.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalContextFactory implements Factory<ReserveButtonDialogContentProvider> {
  private final Provider<Context> contextProvider;

  public RentalContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReserveButtonDialogContentProvider get() {
    // A new content provider is built on every call, around whichever Context the provider returns
    // at that moment.
    return newInstance(contextProvider.get());
  }

  public static RentalContextFactory create(Provider<Context> contextProvider) {
    return new RentalContextFactory(contextProvider);
  }

  public static ReserveButtonDialogContentProvider newInstance(Context context) {
    return new ReserveButtonDialogContentProvider(context);
  }
}
