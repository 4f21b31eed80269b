/*
 * Supplies a LocationManager by giving the provided Context to the static
 * AppModule.provideLocationManager, so no module instance is held.
 */
package app.injection;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationManagerFactory implements Factory<LocationManager> {
    private final Provider<Context> contextProvider;

    public LocationManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LocationManagerFactory create(Provider<Context> contextProvider) {
        return new LocationManagerFactory(contextProvider);
    }

    public static LocationManager provideLocationManager(Context context) {
        // Unlike the sibling factories, the result is passed through without a null check, so a
        // null from the module reaches the caller.
        return AppModule.provideLocationManager(context);
    }

    @Override
    public LocationManager get() {
        return provideLocationManager(contextProvider.get());
    }
}
