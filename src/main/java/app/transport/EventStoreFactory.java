/*
 * Injection factory for EventStore. get() asks its four providers for a Context, Scheduler,
 * EventStoreConfig and Clock, then builds the store through EventStoreModule by way of the static
 * provideEventStore, which rejects a null result. Because the factory caches nothing, repeated
 * get() calls build new stores unless the module or providers hand back shared instances.
 */
package app.transport;

import android.content.Context;
import persistence.EventStore;
import persistence.EventStoreConfig;
import scheduling.Scheduler;
import time.Clock;

public final class EventStoreFactory implements internal.Factory<EventStore> {
    private final provider.Provider<Context> contextProvider;

    private final provider.Provider<Scheduler> schedulerProvider;

    private final provider.Provider<EventStoreConfig> configProvider;

    private final provider.Provider<Clock> clockProvider;

    public EventStoreFactory(
            provider.Provider<Context> contextProvider,
            provider.Provider<Scheduler> schedulerProvider,
            provider.Provider<EventStoreConfig> configProvider,
            provider.Provider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public EventStore get() {
        // The values are fetched in parameter order on every call: context, scheduler, config,
        // then clock.
        return provideEventStore(
                contextProvider.get(),
                schedulerProvider.get(),
                configProvider.get(),
                clockProvider.get());
    }

    public static EventStore provideEventStore(
            Context context, Scheduler scheduler, EventStoreConfig config, Clock clock) {
        // checkNotNull turns a null store from the module into a NullPointerException with this
        // message, so callers never receive null.
        return internal.Preconditions.checkNotNull(
                EventStoreModule.provideEventStore(context, scheduler, config, clock),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static EventStoreFactory create(
            provider.Provider<Context> contextProvider,
            provider.Provider<Scheduler> schedulerProvider,
            provider.Provider<EventStoreConfig> configProvider,
            provider.Provider<Clock> clockProvider) {
        // Only stores the providers; no store is built until get() is called.
        return new EventStoreFactory(contextProvider, schedulerProvider, configProvider, clockProvider);
    }
}
