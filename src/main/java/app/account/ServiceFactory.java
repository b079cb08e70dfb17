/*
 * Builds a SignOutUseCase from an ActivityController, a SignOutHandler and an AnalyticsSink. An
 * instance from create holds the three providers, and each get asks every provider once and hands
 * the values to newInstance, which calls the constructor.
 */
package app.account;

import app.activity.ActivityController;
import app.analytics.AnalyticsSink;
import app.di.SignOutHandler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<SignOutUseCase> {
  private final Provider<ActivityController> firstProvider;

  private final Provider<SignOutHandler> secondProvider;

  private final Provider<AnalyticsSink> thirdProvider;

  public ServiceFactory(Provider<ActivityController> firstProvider,
      Provider<SignOutHandler> secondProvider, Provider<AnalyticsSink> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public SignOutUseCase get() {
    // Each call returns a new SignOutUseCase, and the providers are asked in order first to third.
    // Whether the three dependencies are new or shared depends only on what the providers return.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static ServiceFactory create(Provider<ActivityController> firstProvider,
      Provider<SignOutHandler> secondProvider,
      Provider<AnalyticsSink> thirdProvider) {
    return new ServiceFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Needs no providers, so code that already holds the three values can build the use case
   * directly. Arguments go to the constructor in the order received.
   */
  public static SignOutUseCase newInstance(ActivityController firstParam,
      SignOutHandler secondParam, AnalyticsSink thirdParam) {
    return new SignOutUseCase(firstParam, secondParam, thirdParam);
  }
}
