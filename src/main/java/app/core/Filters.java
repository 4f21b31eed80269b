package app.core;

import com.obvira.smartsketcher.domain.model.DownloadProgress;

import io.reactivex.functions.Predicate;

public class Filters {

    /**
     * Lets errors through, and successes only when they carry a progress value to show.
     */
    public static final Predicate<Resource<DownloadProgress>> PROGRESS =
            resource -> resource.getStatus() == Resource.Status2.ERROR || resource.getValue() != null;
}
