/*
 * Moves an Exercise across an Android Parcel, including its nested SdCard. The CREATOR and
 * writeToParcel open one IdentityCollection per operation and pass that same collection down to
 * SdCard$$Parcelable. A card shared by objects in one parcel is therefore restored as one
 * instance. The field order is an identity int, exerciseId, a 1/0 flag, then the card, and read
 * mirrors this order exactly.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Exercise$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.Exercise>
{

    /**
     * Wrapped instance returned unchanged by getParcel.
     */
    private com.obvira.smartsketcher.domain.model.Exercise exercise$$0;
    public final static Parcelable.Creator<Exercise$$Parcelable>CREATOR = new Parcelable.Creator<Exercise$$Parcelable>() {


        @Override
        public Exercise$$Parcelable createFromParcel(Parcel parcel$$21) {
            return new Exercise$$Parcelable(Exercise$$Parcelable.read(parcel$$21, new IdentityCollection()));
        }

        @Override
        public Exercise$$Parcelable[] newArray(int size) {
            return new Exercise$$Parcelable[size] ;
        }

    }
    ;

    public Exercise$$Parcelable(com.obvira.smartsketcher.domain.model.Exercise exercise$$2) {
        exercise$$0 = exercise$$2;
    }

    public com.obvira.smartsketcher.domain.model.Exercise getParcel() {
        return exercise$$0;
    }

    public void writeToParcel(Parcel parcel$$14, int flags) {
        Exercise$$Parcelable.write(exercise$$0, parcel$$14, flags, new IdentityCollection());
    }

    public int describeContents() {
        return 0;
    }

    public static com.obvira.smartsketcher.domain.model.Exercise read(Parcel parcel$$15, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$15 .readInt();
        // A repeat identity returns the instance built earlier, or throws if that instance is only
        // reserved and still incomplete.
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.obvira.smartsketcher.domain.model.Exercise) identityMap$$0 .get(identity$$0));
            }
        }
        // Registered under a reserved key before reading, so a cycle back through the nested card
        // is detected rather than recursing.
        int key$$0 = identityMap$$0 .reserve();
        com.obvira.smartsketcher.domain.model.Exercise exercise$$1 = new com.obvira.smartsketcher.domain.model.Exercise();
        identityMap$$0 .put(key$$0, exercise$$1);
        exercise$$1.exerciseId = parcel$$15 .readInt();
        // Stored as an int: only 1 reads back as true, and any other value reads as false.
        exercise$$1.subscriptionContent = (parcel$$15 .readInt() == 1);
        // Uses the caller's identity map instead of a new one, so identities stay consistent
        // across the whole nested graph.
        exercise$$1.sdCard = SdCard$$Parcelable.read(parcel$$15, identityMap$$0);
        identityMap$$0 .put(identity$$0, exercise$$1);
        return exercise$$1;
    }

    public static void write(com.obvira.smartsketcher.domain.model.Exercise exercise$$3, Parcel parcel$$16, int flags$$0, IdentityCollection identityMap$$1) {
        // -1 means this exercise has not yet been written to this parcel.
        int identity$$1 = identityMap$$1 .getKey(exercise$$3);
        if (identity$$1 != -1) {
            parcel$$16 .writeInt(identity$$1);
        } else {
            parcel$$16 .writeInt(identityMap$$1 .put(exercise$$3));
            parcel$$16 .writeInt(exercise$$3 .exerciseId);
            // true is written as 1 and false as 0, matching the == 1 test in read.
            parcel$$16 .writeInt((exercise$$3 .subscriptionContent?1 :0));
            SdCard$$Parcelable.write(exercise$$3 .sdCard, parcel$$16, flags$$0, identityMap$$1);
        }
    }

}
