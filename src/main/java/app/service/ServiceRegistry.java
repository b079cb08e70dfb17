package app.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry, which manages available services without specifying service creation mechanics
 *
 */
public class ServiceRegistry {

    /**
     * Copied from the constructor argument, so later changes to the caller's list do not affect
     * lookups.
     */
    private final List<Service> services;

    /**
     * Initializes registry with service list
     *
     * @param availableServices List of services, which may be located inside this registry
     */
    public ServiceRegistry(List<Service> availableServices) {
        services = new ArrayList<>(availableServices);
    }

    /**
     * Searches for service inside service list
     *
     * @param serviceIdentifier Service class, defining service contract
     * @param <T> Service type
     * @return Service instance, if found, or null, if missing
     */
    @SuppressWarnings("unchecked")
    public <T extends Service> T find(Class<T> serviceIdentifier) {
        for (Service service: services) {
            // Exact class identity: a subclass or an implementation of an interface passed as the
            // identifier never matches.
            if (service.getClass() == serviceIdentifier) {
                // Unchecked cast is sound because the class equals T exactly.
                return (T) service;
            }
        }
        // Reached when the list is empty or no class matches.
        return null;
    }
}
