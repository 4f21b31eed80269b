/*
 * Sends transport events asynchronously. send hands each event to the executor, which looks up the
 * named backend, lets it decorate the event, and passes persistence and scheduling to the runner.
 * The caller learns the outcome only through the callback, where null means the work was handed
 * off, not that the event was stored or delivered. Every call shares the registry, store,
 * scheduler and runner, which are used from the executor's threads.
 */
package app.transport;

import app.di.BackendRegistry;
import app.di.TransportBackend;
import callbacks.Callback;
import persistence.EventStore;
import runtime.EventInternal;
import runtime.TransportContext;
import runtime.TransportRuntime;
import scheduling.Scheduler;
import sync.EventRunner;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class EventScheduler implements EventSender {

    private static final Logger logger = Logger.getLogger(
            TransportRuntime.class.getName());
    private final Executor executor;
    private final BackendRegistry backendRegistry;
    private final EventStore eventStore;
    private final Scheduler scheduler;
    private final EventRunner runner;

    public EventScheduler(Executor executor,
                          BackendRegistry backendRegistry,
                          EventStore eventStore,
                          Scheduler scheduler,
                          EventRunner runner) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.runner = runner;
    }

    @Override
    public void send(
            TransportContext transportContext, EventInternal eventInternal, Callback callback) {
        // send returns at once. Lookup, decoration and hand-off all run on the executor, so
        // exceptions never reach the caller directly.
        executor.execute(
                () -> {
                    try {
                        TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
                        // An unregistered backend name is reported to the callback as an
                        // IllegalArgumentException, and the event is dropped with nothing stored
                        // or scheduled.
                        if (backend == null) {
                            String message = String.format(
                                    "Transport backend '%s' is not registered", transportContext.getBackendName());
                            logger.warning(message);
                            callback.onResult(new IllegalArgumentException(message));
                        } else {
                            final EventInternal decoratedEvent = backend.decorate(eventInternal);
                            // Decoration happens before the hand-off, so the event that gets
                            // scheduled and counted is the backend's decorated result, not the
                            // original.
                            runner.execute(() -> persistAndSchedule(transportContext, decoratedEvent));
                            // Success is signalled as soon as runner.execute returns, so it does
                            // not mean persistAndSchedule has finished unless the runner ran it
                            // inline.
                            callback.onResult(null);
                        }
                    } catch (Exception ex) {
                        // Any exception from lookup, decoration or the runner hand-off is logged
                        // and passed to the callback instead of escaping the executor task.
                        logger.warning("Error scheduling event " + ex.getMessage());
                        callback.onResult(ex);
                    }
                });
    }

    /**
     * Schedules the event first, then adds one to the attempt count for its transport context. It
     * returns null because this runner work has no result.
     */
    private Object persistAndSchedule(TransportContext transportContext, EventInternal sendEvent) {
        scheduler.schedule(transportContext, sendEvent);
        eventStore.incrementAttempts(transportContext, 1);
        return null;
    }
}
