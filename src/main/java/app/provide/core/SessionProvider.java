/*
 * Dagger factory for ProblemReportRepository. It holds a DamageReportApi provider and a
 * ProblemReportErrorParser provider, and on each get() it resolves both and passes them, in that
 * order, to the repository constructor.
 */
package app.provide.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionProvider implements Factory<ProblemReportRepository> {
  private final Provider<DamageReportApi> firstProvider;

  private final Provider<ProblemReportErrorParser> secondProvider;

  public SessionProvider(Provider<DamageReportApi> firstProvider,
      Provider<ProblemReportErrorParser> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ProblemReportRepository get() {
    // Java evaluates arguments left to right, so the api is fetched before the parser. If the api
    // provider throws, the parser provider is never called and no repository is built.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static SessionProvider create(
      Provider<DamageReportApi> firstProvider,
      Provider<ProblemReportErrorParser> secondProvider) {
    return new SessionProvider(firstProvider, secondProvider);
  }

  public static ProblemReportRepository newInstance(
      DamageReportApi api,
      ProblemReportErrorParser errorParser) {
    return new ProblemReportRepository(api, errorParser);
  }
}
