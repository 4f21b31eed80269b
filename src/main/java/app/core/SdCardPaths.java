/*
 * Builds string paths into the SD content tree rooted at root plus a fixed app folder, then "SD",
 * then deviceId. Shared audio sits under "A/", and each item's files sit under "S/" followed by
 * the item name. Methods return null when the item lacks the requested entry.
 */
package app.core;

import com.obvira.smartsketcher.domain.model.AudioItem;
import com.obvira.smartsketcher.domain.model.SdCardItem;

public class SdCardPaths {

    public static String backgroundAudioPath(String sdCardRootPath, int deviceId, SdCardItem item) {

        if (item.getBackgroundAudio() == null) return null;
        return audioFolder(sdCardRootPath, deviceId) + item.getBackgroundAudio();
    }

    /**
     * Zero-pads i to the length of step image j's base name (the text before its first dot) and
     * appends "A". For example, "0003.jpg" gives the format "%04d", so i=7 yields ".../0007A". Any
     * exception, such as j being out of range, yields null.
     */
    public static String stepImagePath(String sdCardRootPath, int deviceId, SdCardItem item, int i, int j) {

        try {
            String padStep = item.getStepImages().get(j).split("\\.")[0];
            String pad = "%0" + padStep.length() + "d";
            String numberPath = String.format(pad, i);
            return itemFolder(sdCardRootPath, deviceId, item) + "/" + numberPath + "A";
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public static String audioEndPath(String sdCardRootPath, int deviceId, SdCardItem item) {

        if (item.getAudioEnd() == null) return null;
        return itemFolder(sdCardRootPath, deviceId, item) + "/" + item.getAudioEnd();
    }

    public static String previewImagePath(String sdCardRootPath, int deviceId, SdCardItem item) {
        return itemFolder(sdCardRootPath, deviceId, item) + "/" + item.getPreviewImage();
    }

    private static String itemFolder(String sdCardRootDir, int deviceId, SdCardItem item) {
        return sketchFolder(sdCardRootDir, deviceId) + item.getName();
    }

    @Deprecated
    public static String audioStartPath(String sdCardRootPath, int deviceId, SdCardItem item) {

        if (item.getAudioStart() == null) return null;
        return itemFolder(sdCardRootPath, deviceId, item) + "/" + item.getAudioStart();
    }

    public static String stepImagePathAt(String sdCardRootPath, int deviceId, SdCardItem item, int index) {

        int imagesCount = item.getStepImages().size();
        // Indexes past the end clamp to the last image. With 5 images, index 9 becomes 4.
        int i = index >= imagesCount ? imagesCount - 1 : index;
        return itemFolder(sdCardRootPath, deviceId, item) + "/" + item.getStepImages().get(i);
    }

    private static String audioFolder(String rootPath, int deviceId) {
        // The trailing slash lets callers append a file or item name directly.
        return rootFolder(rootPath, deviceId) + "/A/";
    }

    private static String sketchFolder(String rootPath, int deviceId) {
        return rootFolder(rootPath, deviceId) + "/S/";
    }

    /**
     * Returns the path of the first audio item whose step name equals step. Returns null when the
     * list is null or nothing matches.
     */
    public static String audioItemPath(String rootPath, int deviceId, SdCardItem item, String step) {
        if(item.getAudioItems() == null) return null;

        for (AudioItem audioItem : item.getAudioItems()) {
            if(audioItem.getStepName().equals(step))
                return itemFolder(rootPath, deviceId, item) + "/" + audioItem.getAudioName();
        }

        return null;
    }

    private static String rootFolder(String rootPath, int deviceId) {
        return rootPath + "/smART sketcher/SD/" + deviceId;
    }
}
