/*
 * Dagger factory for ProblemReportErrorParser, which takes no dependencies. create hands out one
 * shared factory, while each get() builds a new parser.
 */
package app.provide.core;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory<ProblemReportErrorParser> {
  @Override
  public ProblemReportErrorParser get() {
    return newInstance();
  }

  public static ConfigProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProblemReportErrorParser newInstance() {
    return new ProblemReportErrorParser();
  }

  /**
   * The JVM initializes this holder only on the first create() call, so the single factory
   * instance is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ConfigProvider INSTANCE = new ConfigProvider();
  }
}
