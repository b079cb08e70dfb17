/*
 * Builds a ViewModelFactory around a map from each ViewModel class to the provider that creates
 * that view model; get resolves the map provider and passes the map to newInstance.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        this.mapProvider = mapProvider;
    }

    public static ViewModelFactoryProvider create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        return new ViewModelFactoryProvider(mapProvider);
    }

    /**
     * The map is handed over as it is, holding providers rather than view models, so no view model
     * is created until the factory asks one of those providers.
     */
    public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return new ViewModelFactory(map);
    }

    @Override
    public ViewModelFactory get() {
        return newInstance(mapProvider.get());
    }
}
