package app.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Service set which the service locator starts with
 */
public class DefaultServices {

    /**
     * Creates an initial service list from the services that are available
     *
     * @return List of available services
     */
    static List<Service> createDefaultServices() {
        // Only services whose availability check passes at creation time are added; the list may
        // be empty.
        List<Service> services = new ArrayList<>();
        // Order of adds decides which instance find returns first if two share a class.
        if (OptionalService.isAvailable()) {
            services.add(new OptionalService());
        }
        if (ConditionalService.isAvailable()) {
            services.add(new ConditionalService());
        }
        return services;
    }
}
