/*
 * Writes a Tag to an Android Parcel and reads it back, wrapped in this Parcelable. An int key from
 * the IdentityCollection precedes every instance, and an instance already seen is written as its
 * key alone.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Tag$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.Tag>
{

    private com.obvira.smartsketcher.domain.model.Tag tag;

    public Tag$$Parcelable(com.obvira.smartsketcher.domain.model.Tag tag) {
        this.tag = tag;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(tag, parcel, flags, new IdentityCollection());
    }

    public static void write(com.obvira.smartsketcher.domain.model.Tag tag, Parcel parcel, int flags, IdentityCollection $$collection) {
        int identity = $$collection.getKey(tag);
        if (identity != (-1)) {
            parcel.writeInt(identity);
        } else {
            // The four ints go out as interestId, colorResId, interestTitleResId, interestResId,
            // which is not the order the fields are declared in. Read must keep exactly this
            // order, or the values shift into the wrong fields.
            parcel.writeInt($$collection.put(tag));
            ((Parcel) parcel).writeInt(tag.interestId);
            ((Parcel) parcel).writeInt(tag.colorResId);
            ((Parcel) parcel).writeInt(tag.interestTitleResId);
            ((Parcel) parcel).writeInt(tag.interestResId);
        }
    }

    public static com.obvira.smartsketcher.domain.model.Tag read(Parcel parcel, IdentityCollection $$collection) {
        int identity = parcel.readInt();
        if (((IdentityCollection) $$collection).containsKey(identity)) {
            // A known key that is still reserved means an instance loop, so reading stops with
            // this exception.
            if (((IdentityCollection) $$collection).isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.obvira.smartsketcher.domain.model.Tag) ((IdentityCollection) $$collection).get(identity));
        }
        // The empty Tag is stored under a reserved key before its fields are read.
        int key$tag = $$collection.reserve();
        com.obvira.smartsketcher.domain.model.Tag tag = new com.obvira.smartsketcher.domain.model.Tag();
        $$collection.put(key$tag, tag);
        tag.interestId = ((Parcel) parcel).readInt();
        tag.colorResId = ((Parcel) parcel).readInt();
        tag.interestTitleResId = ((Parcel) parcel).readInt();
        tag.interestResId = ((Parcel) parcel).readInt();
        // The Tag is stored again under the parcel's key, so a repeated key in the same parcel
        // returns this instance.
        $$collection.put(identity, tag);
        return tag;
    }

    @Override
    public com.obvira.smartsketcher.domain.model.Tag getParcel() {
        return tag;
    }

    public static final Parcelable.Creator<com.obvira.smartsketcher.domain.model.Tag$$Parcelable> CREATOR = new Creator$$Parcelable();

    private static class Creator$$Parcelable
        implements Creator<com.obvira.smartsketcher.domain.model.Tag$$Parcelable>
    {

        @Override
        public com.obvira.smartsketcher.domain.model.Tag$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel is read with a fresh collection, so keys only match within that parcel.
            return new com.obvira.smartsketcher.domain.model.Tag$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.obvira.smartsketcher.domain.model.Tag$$Parcelable[] newArray(int size) {
            return new com.obvira.smartsketcher.domain.model.Tag$$Parcelable[size];
        }
    }
}
