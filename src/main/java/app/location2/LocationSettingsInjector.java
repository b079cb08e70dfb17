package app.location2;

import dagger.MembersInjector;

/**
 * Sets the settings field directly, so the field must not be private.
 */
public final class LocationSettingsInjector implements MembersInjector<RegisterFinalizeViewState> {
  public static void injectSettings(RegisterFinalizeViewState viewState,
      LocationSettingsState settings) {
    viewState.settings = settings;
  }
}
