/*
 * Builds a copy of an SD card whose item list starts with four advert placeholders, followed by
 * the source card's own items. The constructor copies the source card's fields, then addDummyItems
 * puts the entries from createDummyItems at the front. wrap is a shortcut for that constructor.
 * Each placeholder is an AdvertItem with ADVERT_ID in both id and type.
 */
package com.obvira.smartsketcher.domain.model;

import com.obvira.smartsketcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SD card copy with advert placeholder items placed before its own items
 */
public class AdvertSdCard extends SdCard {
    /**
     * -1 is written into both id and type of every placeholder item, which marks the entry as an
     * advert.
     */
    public static final int ADVERT_ID = -1;

    public AdvertSdCard(SdCard card) {
        id = card.id;
        numOfImages = card.numOfImages;
        type = card.type;
        title = card.title;
        name = card.name;
        previewImageName = card.previewImageName;
        baseUrl = card.baseUrl;
        version = card.version;
        totalFolderSize = card.totalFolderSize;
        // A copy of the source card's items, so the placeholders go into this card's list only.
        items = new ArrayList<>(card.items);
        cameraIntegration = card.cameraIntegration;

        // Runs after items has been copied, so the placeholders go ahead of every real item.
        addDummyItems();
    }

    /**
     * Builds a new list on each call, so one caller's changes never reach another's list.
     */
    public static List<SdCardItem> createDummyItems() {
        List<SdCardItem> advertItems = new ArrayList<>();
        advertItems.add(new AdvertItem(R.drawable.im_dummy_1));
        advertItems.add(new AdvertItem(R.drawable.im_dummy_2));
        advertItems.add(new AdvertItem(R.drawable.im_dummy_3));
        advertItems.add(new AdvertItem(R.drawable.im_dummy_4));
        return advertItems;
    }

    private void addDummyItems() {
        List<SdCardItem> advertItems = AdvertSdCard.createDummyItems();
        // Inserting at index 0 while walking from the last entry to the first keeps the order, so
        // indices 0 to 3 end up holding dummy 1 to 4.
        for (int i = advertItems.size() - 1; i >= 0; i--) {
            items.add(0, advertItems.get(i));
        }
    }

    public static SdCard wrap(SdCard sdCard) {
        return new AdvertSdCard(sdCard);
    }

    private static class AdvertItem extends SdCardItem {
        public AdvertItem(int imageDrawable) {
            this.id = ADVERT_ID;
            this.name = null;
            this.numOfSteps = 0;
            this.audioStart = null;
            this.audioEnd = null;
            this.backgroundAudio = null;
            this.tags = null;
            this.stepImages = null;
            this.animationList = null;
            // The drawable resource id is stored as its decimal string.
            this.previewImage = String.valueOf(imageDrawable);
            this.title = null;
            this.difficulty = 0;
            this.type = ADVERT_ID;
            this.audioItemList = null;
        }
    }
}
