/*
 * Converts a SdCardItemAnimation to Android Parcel data and back. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection and pass it to the static write and read. Those two must
 * handle the fields in the same order: animationStartIndex, directionId, numOfFrames,
 * animationImages, then animationId. An int key precedes each object, and an object already in the
 * collection is written as its key alone.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SdCardItemAnimation$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.SdCardItemAnimation>
{

    private com.obvira.smartsketcher.domain.model.SdCardItemAnimation animation;

    public SdCardItemAnimation$$Parcelable(com.obvira.smartsketcher.domain.model.SdCardItemAnimation animation) {
        this.animation = animation;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Because each top-level write gets a new collection, keys only match repeated instances
        // within this one parcel.
        write(animation, parcel, flags, new IdentityCollection());
    }

    public static void write(com.obvira.smartsketcher.domain.model.SdCardItemAnimation animation, Parcel parcel, int flags, IdentityCollection $$collection) {
        // getKey yields -1 for an instance not yet seen. A seen one is written as its key alone,
        // with no fields, and read maps that key back to the object it already built.
        int identity = $$collection.getKey(animation);
        if (identity != (-1)) {
            parcel.writeInt(identity);
        } else {
            // put records the instance and returns its new key, which is written before the fields
            // so that read can register the object under the same key.
            parcel.writeInt($$collection.put(animation));
            ((Parcel) parcel).writeInt(animation.animationStartIndex);
            // Nullable Integers use a marker. Null writes -1 alone, and a value writes 1 followed
            // by the value, so directionId 7 becomes 1, 7. Read needs the marker to know whether a
            // second int follows.
            if (animation.directionId == null) {
                ((Parcel) parcel).writeInt(-1);
            } else {
                ((Parcel) parcel).writeInt(1);
                ((Parcel) parcel).writeInt(animation.directionId);
            }
            if (animation.numOfFrames == null) {
                ((Parcel) parcel).writeInt(-1);
            } else {
                ((Parcel) parcel).writeInt(1);
                ((Parcel) parcel).writeInt(animation.numOfFrames);
            }
            // A null list writes -1. Otherwise the size goes first and then each string, so two
            // images write 2 followed by two strings.
            List<String> list$animationImages = animation.animationImages;
            if (list$animationImages == null) {
                ((Parcel) parcel).writeInt(-1);
            } else {
                ((Parcel) parcel).writeInt(list$animationImages.size());
                for (String text : animation.animationImages) {
                    ((Parcel) parcel).writeString(text);
                }
            }
            if (animation.animationId == null) {
                ((Parcel) parcel).writeInt(-1);
            } else {
                ((Parcel) parcel).writeInt(1);
                ((Parcel) parcel).writeInt(animation.animationId);
            }
        }
    }

    public static SdCardItemAnimation read(Parcel parcel, IdentityCollection $$collection) {
        int identity = parcel.readInt();
        if (((IdentityCollection) $$collection).containsKey(identity)) {
            if (((IdentityCollection) $$collection).isReserved(identity)) {
                // A key that is present but still reserved signals an instance loop, and reading
                // stops with this exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.obvira.smartsketcher.domain.model.SdCardItemAnimation) ((IdentityCollection) $$collection).get(identity));
        }
        // A slot is reserved and the empty object is stored in it before any field is read, so the
        // collection already holds this instance while its fields are filled.
        int key$sdCardItemAnimation = $$collection.reserve();
        com.obvira.smartsketcher.domain.model.SdCardItemAnimation sdCardItemAnimation = new com.obvira.smartsketcher.domain.model.SdCardItemAnimation();
        $$collection.put(key$sdCardItemAnimation, sdCardItemAnimation);
        sdCardItemAnimation.animationStartIndex = ((Parcel) parcel).readInt();
        Integer directionId;
        // Any negative marker, not only -1, reads as null; otherwise the value follows.
        if (((Parcel) parcel).readInt() < 0) {
            directionId = null;
        } else {
            directionId = ((Parcel) parcel).readInt();
        }
        sdCardItemAnimation.directionId = directionId;
        Integer numOfFrames;
        if (((Parcel) parcel).readInt() < 0) {
            numOfFrames = null;
        } else {
            numOfFrames = ((Parcel) parcel).readInt();
        }
        sdCardItemAnimation.numOfFrames = numOfFrames;
        int length = ((Parcel) parcel).readInt();
        List<String> animationImages;
        if (length < 0) {
            animationImages = null;
        } else {
            animationImages = new ArrayList<String>(length);
            for (int len = 0; len < length; ++len) {
                animationImages.add(((Parcel) parcel).readString());
            }
        }
        sdCardItemAnimation.animationImages = animationImages;
        Integer animationId;
        if (((Parcel) parcel).readInt() < 0) {
            animationId = null;
        } else {
            animationId = ((Parcel) parcel).readInt();
        }
        sdCardItemAnimation.animationId = animationId;
        // Registering the object under the key read from the parcel lets later occurrences of that
        // key return this same instance.
        $$collection.put(identity, sdCardItemAnimation);
        return sdCardItemAnimation;
    }

    @Override
    public com.obvira.smartsketcher.domain.model.SdCardItemAnimation getParcel() {
        return animation;
    }

    public static final Parcelable.Creator<com.obvira.smartsketcher.domain.model.SdCardItemAnimation$$Parcelable> CREATOR = new Creator$$Parcelable();

    private static class Creator$$Parcelable
        implements Creator<com.obvira.smartsketcher.domain.model.SdCardItemAnimation$$Parcelable>
    {

        @Override
        public com.obvira.smartsketcher.domain.model.SdCardItemAnimation$$Parcelable createFromParcel(Parcel parcel) {
            // Reading starts with a fresh collection, matching the fresh one that writeToParcel
            // uses.
            return new com.obvira.smartsketcher.domain.model.SdCardItemAnimation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.obvira.smartsketcher.domain.model.SdCardItemAnimation$$Parcelable[] newArray(int size) {
            return new com.obvira.smartsketcher.domain.model.SdCardItemAnimation$$Parcelable[size];
        }
    }
}
