/*
 * Moves a Kid across an Android Parcel, including its nullable integers and its list of tags. The
 * CREATOR and writeToParcel open one IdentityCollection per operation, and that collection is
 * passed to TagId$$Parcelable for every tag. Field order is: identity, isCurrent, avatarId, kidId,
 * gender, name, userId, yearOfBirth, tags, timestamp. read consumes them in that exact order, so
 * adding or moving a field needs the same change on both sides.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Kid$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.Kid>
{

    /**
     * Wrapped instance returned unchanged by getParcel.
     */
    private com.obvira.smartsketcher.domain.model.Kid kid$$0;
    public final static Parcelable.Creator<Kid$$Parcelable>CREATOR = new Parcelable.Creator<Kid$$Parcelable>() {


        @Override
        public Kid$$Parcelable createFromParcel(Parcel parcel$$17) {
            return new Kid$$Parcelable(Kid$$Parcelable.read(parcel$$17, new IdentityCollection()));
        }

        @Override
        public Kid$$Parcelable[] newArray(int size) {
            return new Kid$$Parcelable[size] ;
        }

    }
    ;

    public Kid$$Parcelable(com.obvira.smartsketcher.domain.model.Kid kid$$2) {
        kid$$0 = kid$$2;
    }

    public com.obvira.smartsketcher.domain.model.Kid getParcel() {
        return kid$$0;
    }

    public void writeToParcel(Parcel parcel$$16, int flags) {
        Kid$$Parcelable.write(kid$$0, parcel$$16, flags, new IdentityCollection());
    }

    public int describeContents() {
        return 0;
    }

    public static com.obvira.smartsketcher.domain.model.Kid read(Parcel parcel$$17, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$17 .readInt();
        // A known identity returns the earlier instance, or throws if that instance is reserved
        // and still being built.
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.obvira.smartsketcher.domain.model.Kid) identityMap$$0 .get(identity$$0));
            }
        }
        // Reserved before any field is read, so a tag that leads back to this kid is reported as a
        // loop.
        int key$$0 = identityMap$$0 .reserve();
        com.obvira.smartsketcher.domain.model.Kid kid$$1 = new com.obvira.smartsketcher.domain.model.Kid();
        identityMap$$0 .put(key$$0, kid$$1);
        List<TagId> list$$0;
        kid$$1.isCurrent = (parcel$$17 .readInt() == 1);
        // A nullable Integer takes one or two ints: a negative marker means null and nothing more
        // is read; otherwise the next int is the value. So null writes [-1] and 7 writes [1, 7].
        kid$$1.avatarId = ((parcel$$17 .readInt() < 0)?null:Integer.valueOf(parcel$$17 .readInt()));
        kid$$1.kidId = parcel$$17 .readString();
        kid$$1.gender = parcel$$17 .readString();
        kid$$1.name = parcel$$17 .readString();
        kid$$1.userId = parcel$$17 .readString();
        kid$$1.yearOfBirth = ((parcel$$17 .readInt() < 0)?null:Integer.valueOf(parcel$$17 .readInt()));
        // A negative count gives a null list; zero gives an empty ArrayList, so null and empty
        // stay distinct.
        int count$$0 = parcel$$17 .readInt();
        if (count$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new ArrayList<TagId>(count$$0);
            for (int i$$0 = 0; i$$0 < count$$0; i$$0 ++) {
                // Each tag is read with the shared identity map, so a tag instance repeated in the
                // list comes back as the same object.
                TagId tagId$$0 = TagId$$Parcelable.read(parcel$$17, identityMap$$0);
                list$$0 .add(tagId$$0);
            }
        }
        kid$$1.tags = list$$0;
        // The stored timestamp is restored as written; unlike the full constructor, it is not
        // reset to the current time.
        kid$$1.timestamp = parcel$$17 .readLong();
        identityMap$$0 .put(identity$$0, kid$$1);
        return kid$$1;
    }

    public static void write(com.obvira.smartsketcher.domain.model.Kid kid$$3, Parcel parcel$$18, int flags$$0, IdentityCollection identityMap$$1) {
        // -1 means this kid has not yet been written to this parcel.
        int identity$$1 = identityMap$$1 .getKey(kid$$3);
        if (identity$$1 != -1) {
            parcel$$18 .writeInt(identity$$1);
        } else {
            parcel$$18 .writeInt(identityMap$$1 .put(kid$$3));
            parcel$$18 .writeInt((kid$$3 .isCurrent?1 :0));
            // -1 marks null. The 1 marker comes before the value, so read can decide whether a
            // second int follows.
            if (kid$$3 .avatarId == null) {
                parcel$$18 .writeInt(-1);
            } else {
                parcel$$18 .writeInt(1);
                parcel$$18 .writeInt(kid$$3 .avatarId);
            }
            parcel$$18 .writeString(kid$$3 .kidId);
            parcel$$18 .writeString(kid$$3 .gender);
            parcel$$18 .writeString(kid$$3 .name);
            parcel$$18 .writeString(kid$$3 .userId);
            if (kid$$3 .yearOfBirth == null) {
                parcel$$18 .writeInt(-1);
            } else {
                parcel$$18 .writeInt(1);
                parcel$$18 .writeInt(kid$$3 .yearOfBirth);
            }
            if (kid$$3 .tags == null) {
                parcel$$18 .writeInt(-1);
            } else {
                // The size comes first so read knows how many tags to consume.
                parcel$$18 .writeInt(kid$$3 .tags.size());
                for (TagId tagId$$1 : kid$$3 .tags) {
                    TagId$$Parcelable.write(tagId$$1, parcel$$18, flags$$0, identityMap$$1);
                }
            }
            parcel$$18 .writeLong(kid$$3 .timestamp);
        }
    }

}
