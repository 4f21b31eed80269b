/*
 * Writes a TagId to an Android Parcel and reads it back, wrapped in this Parcelable. An int key
 * from an IdentityCollection precedes each instance. A repeated instance is written as its key
 * alone, and read returns the object already built for that key.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TagId$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.TagId>
{

    private com.obvira.smartsketcher.domain.model.TagId tagId;

    public TagId$$Parcelable(com.obvira.smartsketcher.domain.model.TagId tagId) {
        this.tagId = tagId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(tagId, parcel, flags, new IdentityCollection());
    }

    public static void write(com.obvira.smartsketcher.domain.model.TagId tagId, Parcel parcel, int flags, IdentityCollection $$collection) {
        int identity = $$collection.getKey(tagId);
        // getKey gives -1 for an unseen instance; any other value means only the key is written.
        if (identity != (-1)) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt($$collection.put(tagId));
            // A null id writes -1 alone, and an id of 5 writes 1 followed by 5. Read needs this
            // marker to know whether a value follows.
            if (tagId.id == null) {
                ((Parcel) parcel).writeInt(-1);
            } else {
                ((Parcel) parcel).writeInt(1);
                ((Parcel) parcel).writeInt(tagId.id);
            }
        }
    }

    public static com.obvira.smartsketcher.domain.model.TagId read(Parcel parcel, IdentityCollection $$collection) {
        int identity = parcel.readInt();
        if (((IdentityCollection) $$collection).containsKey(identity)) {
            if (((IdentityCollection) $$collection).isReserved(identity)) {
                // A present but still reserved key means an instance loop, and reading stops with
                // this exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.obvira.smartsketcher.domain.model.TagId) ((IdentityCollection) $$collection).get(identity));
        }
        int key$tagId = $$collection.reserve();
        com.obvira.smartsketcher.domain.model.TagId tagId = new com.obvira.smartsketcher.domain.model.TagId();
        // The empty TagId is registered under a reserved key before its id is read.
        $$collection.put(key$tagId, tagId);
        Integer id;
        if (((Parcel) parcel).readInt() < 0) {
            id = null;
        } else {
            id = ((Parcel) parcel).readInt();
        }
        tagId.id = id;
        // Registering under the parcel's own key means later repeats of that key resolve to this
        // instance.
        $$collection.put(identity, tagId);
        return tagId;
    }

    @Override
    public com.obvira.smartsketcher.domain.model.TagId getParcel() {
        return tagId;
    }

    public static final Parcelable.Creator<com.obvira.smartsketcher.domain.model.TagId$$Parcelable> CREATOR = new Creator$$Parcelable();

    private static class Creator$$Parcelable
        implements Creator<com.obvira.smartsketcher.domain.model.TagId$$Parcelable>
    {

        @Override
        public com.obvira.smartsketcher.domain.model.TagId$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection per parcel mirrors what writeToParcel does.
            return new com.obvira.smartsketcher.domain.model.TagId$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.obvira.smartsketcher.domain.model.TagId$$Parcelable[] newArray(int size) {
            return new com.obvira.smartsketcher.domain.model.TagId$$Parcelable[size];
        }
    }
}
