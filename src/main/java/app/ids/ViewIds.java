package app.ids;

import com.obvira.smartsketcher.R;

/**
 * This class contains constants to generated view IDs.
 */
public final class ViewIds {

    /**
     * Generated resource ID; its value can change between builds, so never persist it.
     */
    public static final int RESOURCE_ID = R.id.vr;
}
