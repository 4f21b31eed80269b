/*
 * Moves a BlockedEmailList and its set of strings across an Android Parcel. The CREATOR and
 * writeToParcel each open a fresh IdentityCollection and delegate to the static read and write. A
 * first sighting writes an identity int, then a count, then that many strings. A repeat sighting
 * writes only the identity. The count doubles as a null flag, so read and write must agree on it.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BlockedEmailList$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.BlockedEmailList>
{

    /**
     * Wrapped instance returned unchanged by getParcel.
     */
    private com.obvira.smartsketcher.domain.model.BlockedEmailList blockedEmailList$$0;
    public final static Parcelable.Creator<BlockedEmailList$$Parcelable>CREATOR = new Parcelable.Creator<BlockedEmailList$$Parcelable>() {


        @Override
        public BlockedEmailList$$Parcelable createFromParcel(Parcel parcel$$15) {
            return new BlockedEmailList$$Parcelable(BlockedEmailList$$Parcelable.read(parcel$$15, new IdentityCollection()));
        }

        @Override
        public BlockedEmailList$$Parcelable[] newArray(int size) {
            return new BlockedEmailList$$Parcelable[size] ;
        }

    }
    ;

    public BlockedEmailList$$Parcelable(com.obvira.smartsketcher.domain.model.BlockedEmailList blockedEmailList$$2) {
        blockedEmailList$$0 = blockedEmailList$$2;
    }

    public com.obvira.smartsketcher.domain.model.BlockedEmailList getParcel() {
        return blockedEmailList$$0;
    }

    public void writeToParcel(Parcel parcel$$8, int flags$$1) {
        BlockedEmailList$$Parcelable.write(blockedEmailList$$0, parcel$$8, flags$$1, new IdentityCollection());
    }

    public int describeContents() {
        return 0;
    }

    public static com.obvira.smartsketcher.domain.model.BlockedEmailList read(Parcel parcel$$9, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$9 .readInt();
        // An identity already present returns the earlier instance, or throws if that instance is
        // only reserved and still being built.
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.obvira.smartsketcher.domain.model.BlockedEmailList) identityMap$$0 .get(identity$$0));
            }
        }
        // Reserved before the set is read and stored under its real identity afterwards, so a
        // reference back to this object during construction is caught as a loop.
        int key$$0 = identityMap$$0 .reserve();
        com.obvira.smartsketcher.domain.model.BlockedEmailList blockedEmailList$$1 = new com.obvira.smartsketcher.domain.model.BlockedEmailList();
        identityMap$$0 .put(key$$0, blockedEmailList$$1);
        Set<String> set$$0;
        // A negative count restores a null set; zero yields an empty HashSet, not null, so null
        // and empty survive the round trip separately.
        int count$$0 = parcel$$9 .readInt();
        if (count$$0 < 0) {
            set$$0 = null;
        } else {
            // Sized by the count: with count 3, three strings are read and added. Duplicates would
            // collapse, but they cannot come from a Set source.
            set$$0 = new HashSet<String>(count$$0);
            for (int i$$0 = 0; i$$0 < count$$0; i$$0 ++) {
                String string$$0 = parcel$$9 .readString();
                set$$0 .add(string$$0);
            }
        }
        blockedEmailList$$1.domains = set$$0;
        identityMap$$0 .put(identity$$0, blockedEmailList$$1);
        return blockedEmailList$$1;
    }

    public static void write(com.obvira.smartsketcher.domain.model.BlockedEmailList blockedEmailList$$3, Parcel parcel$$10, int flags$$2, IdentityCollection identityMap$$1) {
        // getKey gives -1 when this object has not yet been written in this parcel.
        int identity$$1 = identityMap$$1 .getKey(blockedEmailList$$3);
        if (identity$$1 != -1) {
            parcel$$10 .writeInt(identity$$1);
        } else {
            parcel$$10 .writeInt(identityMap$$1 .put(blockedEmailList$$3));
            // -1 stands for a null set and is the value read treats as any negative count.
            if (blockedEmailList$$3 .domains == null) {
                parcel$$10 .writeInt(-1);
            } else {
                // The size is written before the elements, so read knows how many strings to
                // consume; iteration order of the set becomes the order on the wire.
                parcel$$10 .writeInt(blockedEmailList$$3 .domains.size());
                for (String string$$2 : blockedEmailList$$3 .domains) {
                    parcel$$10 .writeString(string$$2);
                }
            }
        }
    }

}
