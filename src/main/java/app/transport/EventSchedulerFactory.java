/*
 * Injection factory for EventScheduler. It holds one provider per constructor dependency, and on
 * each get() it asks every provider for a value and passes the values to newInstance, which calls
 * the constructor. The factory caches nothing, so each get() yields a new EventScheduler; whether
 * dependencies are shared depends on what the providers return.
 */
package app.transport;

import app.di.BackendRegistry;
import persistence.EventStore;
import scheduling.Scheduler;
import sync.EventRunner;

import java.util.concurrent.Executor;

public final class EventSchedulerFactory implements internal.Factory<EventScheduler> {
    private final provider.Provider<Executor> executorProvider;

    private final provider.Provider<BackendRegistry> registryProvider;

    private final provider.Provider<EventStore> eventStoreProvider;

    private final provider.Provider<Scheduler> schedulerProvider;

    private final provider.Provider<EventRunner> runnerProvider;

    public EventSchedulerFactory(
            provider.Provider<Executor> executorProvider,
            provider.Provider<BackendRegistry> registryProvider,
            provider.Provider<EventStore> eventStoreProvider,
            provider.Provider<Scheduler> schedulerProvider,
            provider.Provider<EventRunner> runnerProvider) {
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerProvider = schedulerProvider;
        this.runnerProvider = runnerProvider;
    }

    public static EventSchedulerFactory create(
            provider.Provider<Executor> executorProvider,
            provider.Provider<BackendRegistry> registryProvider,
            provider.Provider<EventStore> eventStoreProvider,
            provider.Provider<Scheduler> schedulerProvider,
            provider.Provider<EventRunner> runnerProvider) {
        // Only stores the providers; no scheduler is built and no provider is queried until get().
        return new EventSchedulerFactory(
                executorProvider, registryProvider, eventStoreProvider, schedulerProvider, runnerProvider);
    }

    /**
     * Builds a scheduler from ready values without providers. The argument order must match the
     * EventScheduler constructor: executor, registry, store, scheduler, runner.
     */
    public static EventScheduler newInstance(
            Executor executor,
            BackendRegistry registry,
            EventStore eventStore,
            Scheduler scheduler,
            EventRunner runner) {
        return new EventScheduler(executor, registry, eventStore, scheduler, runner);
    }

    @Override
    public EventScheduler get() {
        // Each get() queries each provider once, in constructor order.
        return newInstance(
                executorProvider.get(),
                registryProvider.get(),
                eventStoreProvider.get(),
                schedulerProvider.get(),
                runnerProvider.get());
    }
}
