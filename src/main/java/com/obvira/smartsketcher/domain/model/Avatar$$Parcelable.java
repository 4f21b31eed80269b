/*
 * Moves an Avatar across an Android Parcel using the same identity scheme as the other wrappers.
 * The CREATOR and writeToParcel each open a fresh IdentityCollection and delegate to the static
 * read and write. A first sighting writes an identity int and then two ints; any later sighting in
 * the same parcel writes only the identity int, so read returns the instance it already built.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Avatar$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.Avatar>
{

    /**
     * Wrapped instance returned unchanged by getParcel.
     */
    private com.obvira.smartsketcher.domain.model.Avatar avatar$$0;
    public final static Parcelable.Creator<Avatar$$Parcelable>CREATOR = new Parcelable.Creator<Avatar$$Parcelable>() {


        @Override
        public Avatar$$Parcelable createFromParcel(Parcel parcel$$7) {
            return new Avatar$$Parcelable(Avatar$$Parcelable.read(parcel$$7, new IdentityCollection()));
        }

        @Override
        public Avatar$$Parcelable[] newArray(int size) {
            return new Avatar$$Parcelable[size] ;
        }

    }
    ;

    public Avatar$$Parcelable(com.obvira.smartsketcher.domain.model.Avatar avatar$$2) {
        avatar$$0 = avatar$$2;
    }

    public com.obvira.smartsketcher.domain.model.Avatar getParcel() {
        return avatar$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        Avatar$$Parcelable.write(avatar$$0, parcel$$0, flags, new IdentityCollection());
    }

    public int describeContents() {
        return 0;
    }

    public static com.obvira.smartsketcher.domain.model.Avatar read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$1 .readInt();
        // A reserved identity belongs to an object still under construction, so reaching it again
        // is treated as a cycle and aborts with ParcelerRuntimeException.
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.obvira.smartsketcher.domain.model.Avatar) identityMap$$0 .get(identity$$0));
            }
        }
        // Registering under a reserved key first lets a nested reference to this object be
        // detected before its fields exist.
        int key$$0 = identityMap$$0 .reserve();
        com.obvira.smartsketcher.domain.model.Avatar avatar$$1 = new com.obvira.smartsketcher.domain.model.Avatar();
        identityMap$$0 .put(key$$0, avatar$$1);
        // Both fields are plain ints, so if this order ever drifts from write the values land in
        // each other's field with no error: write emits avatarResId then avatarId, and read takes
        // them in that same order.
        avatar$$1.avatarResId = parcel$$1 .readInt();
        avatar$$1.avatarId = parcel$$1 .readInt();
        identityMap$$0 .put(identity$$0, avatar$$1);
        return avatar$$1;
    }

    public static void write(com.obvira.smartsketcher.domain.model.Avatar avatar$$3, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$1) {
        // -1 marks an object not yet written in this parcel.
        int identity$$1 = identityMap$$1 .getKey(avatar$$3);
        if (identity$$1 != -1) {
            parcel$$2 .writeInt(identity$$1);
        } else {
            parcel$$2 .writeInt(identityMap$$1 .put(avatar$$3));
            parcel$$2 .writeInt(avatar$$3 .avatarResId);
            parcel$$2 .writeInt(avatar$$3 .avatarId);
        }
    }

}
