package com.obvira.smartsketcher.domain.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A trial card shows four advert placeholders before the card's own items; the card itself stays as it was. */
public class AdvertSdCardRuleTest {

    @Test
    public void wrappingTwiceGivesFourAdvertsEachAndLeavesTheCardAlone() {
        SdCard card = new SdCard();
        card.items = new ArrayList<>(List.of(new SdCardItem(), new SdCardItem()));

        SdCard first = AdvertSdCard.wrap(card);
        SdCard second = AdvertSdCard.wrap(card);

        assertEquals(2, card.getItems().size());
        assertEquals(4 + 2, first.getItems().size());
        assertEquals(4 + 2, second.getItems().size());
    }
}
