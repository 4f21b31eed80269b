package experiment.api;

import async.AsyncResult;

/**
 * Source of experiment data with listeners and an asynchronous installation ID.
 */
public interface ExperimentProvider {

        void registerListener(ExperimentProvider.Listener listener);

        String getName();

        AsyncResult<String> getInstallationId();

        /**
         * Listener that can be registered with {@link #registerListener}.
         */
        public interface Listener {
        }

}
