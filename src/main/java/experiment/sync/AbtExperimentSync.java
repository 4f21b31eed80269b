package experiment.sync;

import android.content.Context;

import com.google.firebase.abt.AbtException;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Synchronizes experiments with the Analytics SDK, where they are stored as conditional user properties.
 */
public class AbtExperimentSync {

    /**
     * The provider may yield null; public operations call checkAnalyticsAvailable before using it.
     */
    private final Provider<AnalyticsConnector> analytics;

    private final String origin;

    /**
     * Null until getMaxUserProperties first runs. After that the limit is fetched once per
     * instance and reused.
     */
    private Integer maxUserProperties = null;

    public AbtExperimentSync(Context context, Provider<AnalyticsConnector> analyticsConnector,
            String analyticsOriginName) {
        this.analytics = analyticsConnector;
        this.origin = analyticsOriginName;
    }

    private void addExperiment(AnalyticsConnector.ConditionalUserProperty conditionalUserProperty) {
        analytics.get().setConditionalUserProperty(conditionalUserProperty);
    }

    /**
     * Adds experiments into App Measurement as ConditionalUserProperty values.
     *
     * <p>If the new method call will cause App Measurement to exceed the limit on user properties,
     * enough old properties are cleared to make space for the new properties.
     */
    private void insertExperiments(List<ExperimentInfo> abtExperiments) {
        /*
         * When adding an experiment to App Measurement, we unset the oldest experiments if now App
         * Measurement would have more than max_user_properties ConditionalUserProperties set.
         *
         * So here we maintain an ordered double-ended queue to track the experiments in App
         * Measurement as we add or remove them. This way we know easily which is the oldest
         * experiment. When we unset an experiment, we immediately remove it from the deque.
         *
         */

        Deque<AnalyticsConnector.ConditionalUserProperty> experimentTimeline = new ArrayDeque<>(getConditionalUserProperties());

        // Read before the loop, so the limit stays the same for every experiment in this batch.
        int maxUserProperties = getMaxUserProperties();

        // Clear oldest experiments to make space for new ones if over the max_user_properties limit.
        for (ExperimentInfo abtExperiment : abtExperiments) {
            // Clear experiments until we have enough space to add the new experiments.
            // Assume that we manage all experiments so this clears the earliest experiment in the list.
            while (experimentTimeline.size() >= maxUserProperties) {
                // The deque starts in the order the SDK returned the properties. The head is
                // treated as the oldest and is evicted first.
                AnalyticsConnector.ConditionalUserProperty toUnset = experimentTimeline.pollFirst();
                clearExperiment(toUnset.name);
            }
            AnalyticsConnector.ConditionalUserProperty experiment =
                    abtExperiment.toConditionalUserProperty(origin);
            addExperiment(experiment);
            // New experiments go to the tail, so they are evicted last. Example: with a limit of 3
            // and [a, b, c] set, adding d clears a and leaves [b, c, d].
            experimentTimeline.offer(experiment);
        }
    }

    /**
     * Converts every map before anything in the SDK changes. One bad map aborts the whole batch
     * with AbtException.
     */
    private static List<ExperimentInfo> toExperiments(
            List<Map<String, String>> experimentsMaps) throws AbtException {
        List<ExperimentInfo> result = new ArrayList<>();
        for (Map<String, String> experimentMap : experimentsMaps) {
            result.add(ExperimentInfo.fromMap(experimentMap));
        }
        return result;
    }

    /**
     * Returns the conditional user properties that the Analytics SDK holds for this origin.
     */
    private List<AnalyticsConnector.ConditionalUserProperty> getConditionalUserProperties() {
        // Only properties under this origin are returned, so experiments from other origins are
        // neither cleared nor counted here.
        return analytics.get().getConditionalUserProperties(origin, "");
    }

    /**
     * Keeps the infos whose experiment ID is not in the set, in their original order.
     */
    private ArrayList<ExperimentInfo> excludeKnownInfos(List<ExperimentInfo> fullExperimentList,
            Set<String> knownExperimentInfoIds) {
        ArrayList<ExperimentInfo> filteredExperimentInfos = new ArrayList<>();

        for (ExperimentInfo experimentInfo : fullExperimentList) {
            if (!knownExperimentInfoIds.contains(experimentInfo.getExperimentId())) {
                filteredExperimentInfos.add(experimentInfo);
            }
        }
        return filteredExperimentInfos;
    }

    /**
     * Compares property names against experiment IDs. A property survives the filter only when no
     * incoming experiment has its name as ID.
     */
    private ArrayList<AnalyticsConnector.ConditionalUserProperty> excludeKnownExperiments(
            List<AnalyticsConnector.ConditionalUserProperty> fullExperimentList,
            Set<String> knownExperimentTestNames) {
        ArrayList<AnalyticsConnector.ConditionalUserProperty> filteredExperiments = new ArrayList<>();

        for (AnalyticsConnector.ConditionalUserProperty experiment : fullExperimentList) {
            if (!knownExperimentTestNames.contains(experiment.name)) {
                filteredExperiments.add(experiment);
            }
        }
        return filteredExperiments;
    }

    /**
     * Lazily caches the limit, so later calls make no SDK round trip.
     */
    private int getMaxUserProperties() {
        if (maxUserProperties == null) {
            maxUserProperties = analytics.get().getMaxUserProperties(origin);
        }
        return maxUserProperties;
    }

    /**
     * Clears by name alone; this method passes no other qualifier.
     */
    private void clearExperiment(String experimentTestName) {
        analytics.get().clearConditionalUserProperty(experimentTestName, null, null);
    }

    private void clearExperiments(Collection<AnalyticsConnector.ConditionalUserProperty> experiments) {
        for (AnalyticsConnector.ConditionalUserProperty experiment : experiments) {
            clearExperiment(experiment.name);
        }
    }

    /**
     * Updates all experiments in the Analytics SDK.
     *
     * <p>Clears all experiments whose names are not among the given experiment IDs. Inserts all given
     * experiments whose IDs are not already set in the Analytics SDK.
     */
    private void updateExperiments(List<ExperimentInfo> experiments)
            throws AbtException {
        // An empty list means nothing should remain, so the diff is skipped and everything for
        // this origin is cleared.
        if (experiments.isEmpty()) {
            clearAllExperiments();
            return;
        }

        // Duplicate IDs collapse here. Only membership matters.
        Set<String> knownExperimentInfoIds = new HashSet<>();
        for (ExperimentInfo abtExperiment : experiments) {
            knownExperimentInfoIds.add(abtExperiment.getExperimentId());
        }

        // This snapshot is read once and drives both steps. Stale entries are cleared before
        // inserting, and insertExperiments re-reads the SDK, so freed slots reduce evictions.
        List<AnalyticsConnector.ConditionalUserProperty> analyticsConditionalUserProperties =
                getConditionalUserProperties();

        Set<String> existingAnalyticsExperimentNames = new HashSet<>();
        for (AnalyticsConnector.ConditionalUserProperty conditionalUserProperty : analyticsConditionalUserProperties) {
            existingAnalyticsExperimentNames.add(conditionalUserProperty.name);
        }

        /*
         * Clear the experiments recorded in the Analytics SDK whose names are not among the IDs of
         * the new experiments.
         */
        clearExperiments(
                excludeKnownExperiments(analyticsConditionalUserProperties, knownExperimentInfoIds));

        /*
         * Insert the new experiments whose IDs are not yet recorded in the Analytics SDK.
         */
        insertExperiments(
                excludeKnownInfos(experiments, existingAnalyticsExperimentNames));
    }

    /**
     * Fails when the provider yields no connector, so the SDK is never called through null.
     */
    private void checkAnalyticsAvailable() throws AbtException {
        if (analytics.get() == null) {
            throw new AbtException(
                    "The Analytics SDK is not available. Please check that the Analytics SDK is included in your"
                            + " app dependencies.");
        }
    }

    /**
     * Removes every conditional user property that this origin holds.
     */
    public void clearAllExperiments() throws AbtException {
        checkAnalyticsAvailable();

        List<AnalyticsConnector.ConditionalUserProperty> analyticsConditionalUserProperties =
                getConditionalUserProperties();
        clearExperiments(analyticsConditionalUserProperties);
    }

    /**
     * The availability check runs first, so a missing SDK is reported even when the list is also
     * null.
     */
    public void replaceExperiments(
            List<Map<String, String>> replacementExperimentsMaps)
            throws AbtException {
        checkAnalyticsAvailable();

        if (replacementExperimentsMaps == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }

        // Parsing finishes before updateExperiments runs. A parse failure leaves the SDK state
        // unchanged.
        updateExperiments(toExperiments(replacementExperimentsMaps));
    }
}
