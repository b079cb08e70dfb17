package app.account;

import app.activity.ActivityController;
import app.analytics.AnalyticsSink;
import app.di.SignOutHandler;

import hu.e_2;

/**
 * Builds SignOutUseCase from the ActivityController, a SignOutHandler and the analytics sink.
 */
public final class ServiceFactory implements e_2<SignOutUseCase> {
  private final zw.a_2<ActivityController> firstProvider;

  private final zw.a_2<SignOutHandler> secondProvider;

  private final zw.a_2<AnalyticsSink> thirdProvider;

  public ServiceFactory(zw.a_2<ActivityController> firstProvider,
      zw.a_2<SignOutHandler> secondProvider, zw.a_2<AnalyticsSink> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public SignOutUseCase get() {
    // The three providers are resolved eagerly, in declaration order, on every call.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static ServiceFactory create(zw.a_2<ActivityController> firstProvider,
      zw.a_2<SignOutHandler> secondProvider,
      zw.a_2<AnalyticsSink> thirdProvider) {
    return new ServiceFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The order must match the SignOutUseCase constructor.
   */
  public static SignOutUseCase newInstance(ActivityController firstParam,
      SignOutHandler secondParam, AnalyticsSink thirdParam) {
    return new SignOutUseCase(firstParam, secondParam, thirdParam);
  }
}
