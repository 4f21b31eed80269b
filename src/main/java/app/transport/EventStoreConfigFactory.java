/*
 * Injection factory for EventStoreConfig. get() takes a Clock from its provider and passes it,
 * through the static provideEventStoreConfig, to EventStoreConfigModule's provider method.
 */
package app.transport;

import persistence.EventStoreConfig;
import time.Clock;

public final class EventStoreConfigFactory implements internal.Factory<EventStoreConfig> {
    private final provider.Provider<Clock> dependencyProvider;

    public EventStoreConfigFactory(provider.Provider<Clock> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public EventStoreConfig get() {
        return provideEventStoreConfig(dependencyProvider.get());
    }

    public static EventStoreConfig provideEventStoreConfig(Clock dependency) {
        // A null result from the module fails here with a NullPointerException carrying the
        // message, instead of reaching the event store.
        return internal.Preconditions.checkNotNull(
                EventStoreConfigModule.provideEventStoreConfig(dependency),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static EventStoreConfigFactory create(provider.Provider<Clock> dependencyProvider) {
        return new EventStoreConfigFactory(dependencyProvider);
    }
}
