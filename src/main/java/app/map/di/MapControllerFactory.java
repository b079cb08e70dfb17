/*
 * Builds a RentalFlowController for Dagger by pulling one value from each of six providers and
 * passing them to its constructor. create wraps the providers and get resolves them on every call.
 * newInstance is the static path that takes ready values, so callers holding concrete objects can
 * skip the providers.
 */
package app.map.di;

import app.activity.ActivityController;
import app.activity.ReservationFlowController;
import app.activity.SlideDeckLauncher;
import auth2.UserSessionState;
import app.provider.Presenter;
import app.vehicles.VehicleDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds RentalFlowController from six providers. Field and parameter names differ from the
 * types, for example driverDataRepository receives a VehicleDataRepository.
 */
public final class MapControllerFactory implements Factory<RentalFlowController> {
    /**
     * Each field keeps the Provider, not the value, so nothing is resolved until get runs;
     * sessionProvider supplies a Presenter.
     */
    private final Provider<ActivityController> activityControllerProvider;
    private final Provider<VehicleDataRepository> vehicleDataRepositoryProvider;
    private final Provider<Presenter> sessionProvider;
    private final Provider<UserSessionState> userSessionStateProvider;
    private final Provider<SlideDeckLauncher> slideDeckLauncherProvider;
    private final Provider<ReservationFlowController> reservationFlowControllerProvider;

    /**
     * Arguments are stored by position, provider to provider6, and that order must match the
     * parameters of create and newInstance.
     */
    public MapControllerFactory(Provider<ActivityController> provider, Provider<VehicleDataRepository> provider2, Provider<Presenter> provider3, Provider<UserSessionState> provider4, Provider<SlideDeckLauncher> provider5, Provider<ReservationFlowController> provider6) {
        this.activityControllerProvider = provider;
        this.vehicleDataRepositoryProvider = provider2;
        this.sessionProvider = provider3;
        this.userSessionStateProvider = provider4;
        this.slideDeckLauncherProvider = provider5;
        this.reservationFlowControllerProvider = provider6;
    }

    public static MapControllerFactory create(Provider<ActivityController> provider, Provider<VehicleDataRepository> provider2, Provider<Presenter> provider3, Provider<UserSessionState> provider4, Provider<SlideDeckLauncher> provider5, Provider<ReservationFlowController> provider6) {
        return new MapControllerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Passes its arguments straight to the RentalFlowController constructor in the same order; the
     * parameter named sessionRepository holds a UserSessionState and session holds a Presenter.
     */
    public static RentalFlowController newInstance(ActivityController activityController,
            VehicleDataRepository driverDataRepository, Presenter session, UserSessionState sessionRepository,
            SlideDeckLauncher slideDeckLauncher, ReservationFlowController reservationFlowController) {
        return new RentalFlowController(activityController, driverDataRepository, session, sessionRepository, slideDeckLauncher, reservationFlowController);
    }

    @Override
    public RentalFlowController get() {
        // Calls the six providers left to right in constructor order on every get, so a provider
        // with side effects runs once per controller built.
        return newInstance(activityControllerProvider.get(),
                vehicleDataRepositoryProvider.get(),
                sessionProvider.get(),
                userSessionStateProvider.get(),
                slideDeckLauncherProvider.get(),
                reservationFlowControllerProvider.get());
    }
}
