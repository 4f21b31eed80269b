/*
 * Moshi-mapped payload holding an activity count and a list of content packages; the two are read
 * separately and nothing checks that they agree.
 */
package app.api.response;

import com.obvira.smartsketcher.domain.model.ContentPackage;

import java.util.List;

import com.squareup.moshi.Json;

public class ActivitiesData {
    @Json(name = "numOfActivities")
    private int numOfActivities;
    @Json(name = "activities")
    private List<ContentPackage> activities;

    public List<ContentPackage> getActivities() {
        return activities;
    }

    public int getNumOfActivities() {
        return numOfActivities;
    }
}
