package app.service;

/**
 * Unified service locator
 */
public class ServiceLocator {

    /**
     * The registry is built once, when this class is first loaded, so services that become
     * available later are never picked up.
     */
    private static final ServiceRegistry registry = new ServiceRegistry(DefaultServices.createDefaultServices());

    /**
     * Search for a specified service
     *
     * @param serviceIdentifier Service class, defining service contract
     * @param <T> Service type
     * @return Service instance or null if not found
     */
    public static <T extends Service> T locate(Class<T> serviceIdentifier) {
        // Returns null when no default service matches; callers must check before use.
        return registry.find(serviceIdentifier);
    }
}
