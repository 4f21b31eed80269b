/*
 * Wraps a map from fixed string keys to UUIDs. Each getter reads one hard-coded key and returns
 * null when that key is absent, following HashMap.get. The map is kept by reference, so later
 * changes to it by the caller show through the getters. Callers must fill the map with exactly
 * these key strings.
 */
package app.ble2;

import java.util.HashMap;
import java.util.UUID;

public class Uuids {

    private HashMap<String, UUID> uuids;

    public Uuids(HashMap<String, UUID> uuids) {
        this.uuids = uuids;
    }

    public UUID getCypressConfigUuid(){
        return uuids.get("CYPRESS_CONFIG");
    }

    public UUID getCypressDescriptorUuid(){
        return uuids.get("CYPRESS_DESCRIPTOR");
    }

    public UUID getEsp32ConfigUuid(){
        return uuids.get("ESP32_CONFIG");
    }

    public UUID getEsp32DescriptorUuid(){
        return uuids.get("ESP32_DESCRIPTOR");
    }

    public UUID getHm17ConfigUuid(){
        return uuids.get("HM_17_CONFIG");
    }

    public UUID getHm17DescriptorUuid(){
        return uuids.get("HM_17_DESCRIPTOR");
    }

    public UUID getRfStarConfigNotifyUuid(){
        return uuids.get("RF_STAR_CONFIG_NOTIFY");
    }

    public UUID getRfStarConfigWriteUuid(){
        return uuids.get("RF_STAR_CONFIG_WRITE");
    }

    public UUID getRfStarDescriptorUuid(){
        return uuids.get("RF_STAR_DESCRIPTOR");
    }
}
