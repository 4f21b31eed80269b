/*
 * Writes a User to an Android Parcel and reads it back, wrapped in this Parcelable. write and read
 * pass one IdentityCollection down to Kid$$Parcelable for every kid, so keys for the user and its
 * kids share one space within a parcel. Write and read must keep the same field order: names,
 * password, optIndicator, activationStatus, language, userId, email, then kids.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.User>
{

    private com.obvira.smartsketcher.domain.model.User user;

    public User$$Parcelable(com.obvira.smartsketcher.domain.model.User user) {
        this.user = user;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(user, parcel, flags, new IdentityCollection());
    }

    public static void write(com.obvira.smartsketcher.domain.model.User user, Parcel parcel, int flags, IdentityCollection $$collection) {
        int identity = $$collection.getKey(user);
        // An instance already keyed in this collection is written as its key alone.
        if (identity != (-1)) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt($$collection.put(user));
            ((Parcel) parcel).writeString(user.firstName);
            ((Parcel) parcel).writeString(user.lastName);
            ((Parcel) parcel).writeString(user.password);
            // optIndicator takes up to two ints. Null writes -1; otherwise 1 is followed by 1 for
            // true or 0 for false.
            if (user.optIndicator == null) {
                ((Parcel) parcel).writeInt(-1);
            } else {
                ((Parcel) parcel).writeInt(1);
                ((Parcel) parcel).writeInt(user.optIndicator ? 1 : 0);
            }
            ((Parcel) parcel).writeInt(user.activationStatus ? 1 : 0);
            ((Parcel) parcel).writeString(user.language);
            ((Parcel) parcel).writeString(user.userId);
            ((Parcel) parcel).writeString(user.email);
            // A null list writes -1. Otherwise the size goes first, then each kid through
            // Kid$$Parcelable.write with the same collection and flags.
            List<com.obvira.smartsketcher.domain.model.Kid> list$kids = user.kids;
            if (list$kids == null) {
                ((Parcel) parcel).writeInt(-1);
            } else {
                ((Parcel) parcel).writeInt(list$kids.size());
                for (com.obvira.smartsketcher.domain.model.Kid kid : user.kids) {
                    Kid$$Parcelable.write(kid, parcel, flags, $$collection);
                }
            }
        }
    }

    public static com.obvira.smartsketcher.domain.model.User read(Parcel parcel, IdentityCollection $$collection) {
        int identity = parcel.readInt();
        if (((IdentityCollection) $$collection).containsKey(identity)) {
            if (((IdentityCollection) $$collection).isReserved(identity)) {
                // A present key that is still reserved means an instance loop, so reading stops
                // here.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.obvira.smartsketcher.domain.model.User) ((IdentityCollection) $$collection).get(identity));
        }
        // The empty User is stored under a reserved key before its fields are read.
        int key$user = $$collection.reserve();
        com.obvira.smartsketcher.domain.model.User user = new com.obvira.smartsketcher.domain.model.User();
        $$collection.put(key$user, user);
        user.firstName = ((Parcel) parcel).readString();
        user.lastName = ((Parcel) parcel).readString();
        user.password = ((Parcel) parcel).readString();
        Boolean optIndicator;
        if (((Parcel) parcel).readInt() < 0) {
            optIndicator = null;
        } else {
            // After a non-negative marker, only the int 1 reads as true; any other value reads as
            // false.
            optIndicator = ((Parcel) parcel).readInt() == 1;
        }
        user.optIndicator = optIndicator;
        // activationStatus has no null marker because the field is a primitive boolean.
        user.activationStatus = ((Parcel) parcel).readInt() == 1;
        user.language = ((Parcel) parcel).readString();
        user.userId = ((Parcel) parcel).readString();
        user.email = ((Parcel) parcel).readString();
        int length = ((Parcel) parcel).readInt();
        List<com.obvira.smartsketcher.domain.model.Kid> kids;
        // A negative length restores a null list, and 0 gives an empty one.
        if (length < 0) {
            kids = null;
        } else {
            kids = new ArrayList<com.obvira.smartsketcher.domain.model.Kid>(length);
            for (int len = 0; len < length; ++len) {
                // Kids are read with the same collection, so a kid key seen earlier in this parcel
                // returns the kid already built.
                kids.add(Kid$$Parcelable.read(parcel, $$collection));
            }
        }
        user.kids = kids;
        // Registering under the parcel's key means later repeats resolve to this user.
        $$collection.put(identity, user);
        return user;
    }

    @Override
    public com.obvira.smartsketcher.domain.model.User getParcel() {
        return user;
    }

    public static final Parcelable.Creator<com.obvira.smartsketcher.domain.model.User$$Parcelable> CREATOR = new Creator$$Parcelable();

    private static class Creator$$Parcelable
        implements Creator<com.obvira.smartsketcher.domain.model.User$$Parcelable>
    {

        @Override
        public com.obvira.smartsketcher.domain.model.User$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection per parcel matches the one that writeToParcel starts with.
            return new com.obvira.smartsketcher.domain.model.User$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.obvira.smartsketcher.domain.model.User$$Parcelable[] newArray(int size) {
            return new com.obvira.smartsketcher.domain.model.User$$Parcelable[size];
        }
    }
}
