/*
 * Pairs an avatar id with a resource id, and bases equality and hashing on avatarId alone.
 */
package com.obvira.smartsketcher.domain.model;

import org.parceler.Parcel;

@Parcel
public class Avatar {

    int avatarId;
    int avatarResId;

    public Avatar(int avatarId, int avatarResId) {
        this.avatarId = avatarId;
        this.avatarResId = avatarResId;
    }

    public Avatar() {
    }

    public int getAvatarId() {
        return avatarId;
    }

    public int getAvatarResId() {
        return avatarResId;
    }

    /**
     * avatarResId is ignored here: Avatar(3, 10) equals Avatar(3, 20).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Avatar avatar = (Avatar) o;
        return avatarId == avatar.avatarId;
    }

    /**
     * Returns avatarId itself, keeping hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return avatarId;
    }
}
