/*
 * Builds a GeoLocationInterceptor from an EventSink and an EventTracker, each fetched from its
 * provider when get runs; newInstance holds the only constructor call.
 */
package app.wiring;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompositeProvider implements Factory<GeoLocationInterceptor> {
  private final Provider<EventSink> sourceProvider;

  private final Provider<EventTracker> holderProvider;

  public CompositeProvider(Provider<EventSink> sourceProvider, Provider<EventTracker> holderProvider) {
    this.sourceProvider = sourceProvider;
    this.holderProvider = holderProvider;
  }

  public static CompositeProvider create(Provider<EventSink> sourceProvider, Provider<EventTracker> holderProvider) {
    return new CompositeProvider(sourceProvider,holderProvider);
  }

  /**
   * Parameter names differ from the provider fields: source comes from sourceProvider and manager
   * from holderProvider, and they are passed in that order.
   */
  public static GeoLocationInterceptor newInstance(EventSink source, EventTracker manager) {
    return new GeoLocationInterceptor(source,manager);
  }

  @Override
  public GeoLocationInterceptor get() {
    return newInstance(sourceProvider.get(),holderProvider.get());
  }
}
