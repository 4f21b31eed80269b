/*
 * Converts a SubscriptionStatus to and from an Android Parcel as two strings followed by the
 * enabled flag. writeToParcel and the CREATOR each create a new IdentityCollection and call the
 * static write and read, which must agree on field order. The leading identity key lets a status
 * seen twice in one pass be written once and read back as one instance.
 */
package com.obvira.subscriptions.domain.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionStatus$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.subscriptions.domain.model.SubscriptionStatus>
{

    private com.obvira.subscriptions.domain.model.SubscriptionStatus subscriptionStatus$$2;
    public final static android.os.Parcelable.Creator<com.obvira.subscriptions.domain.model.SubscriptionStatus$$Parcelable> CREATOR = new Creator<com.obvira.subscriptions.domain.model.SubscriptionStatus$$Parcelable>() {


        public com.obvira.subscriptions.domain.model.SubscriptionStatus$$Parcelable createFromParcel(android.os.Parcel parcel$$21) {
            // A new identity map per top-level unparcel, so keys are only meaningful within this
            // one record.
            return new com.obvira.subscriptions.domain.model.SubscriptionStatus$$Parcelable(com.obvira.subscriptions.domain.model.SubscriptionStatus$$Parcelable.read(parcel$$21, new IdentityCollection()));
        }

        public com.obvira.subscriptions.domain.model.SubscriptionStatus$$Parcelable[] newArray(int size$$13) {
            return new com.obvira.subscriptions.domain.model.SubscriptionStatus$$Parcelable[size$$13] ;
        }

    }
    ;

    public SubscriptionStatus$$Parcelable(com.obvira.subscriptions.domain.model.SubscriptionStatus subscriptionStatus$$3) {
        subscriptionStatus$$2 = subscriptionStatus$$3;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$22, int flags) {
        write(subscriptionStatus$$2, parcel$$22, flags, new IdentityCollection());
    }

    /**
     * Accepts the caller's map, so a status already written under that map is stored only as its
     * key.
     */
    public static void write(com.obvira.subscriptions.domain.model.SubscriptionStatus subscriptionStatus$$4, android.os.Parcel parcel$$23, int flags, org.parceler.IdentityCollection identityMap$$13) {
        int identity$$13 = identityMap$$13 .getKey(subscriptionStatus$$4);
        if (identity$$13 != -1 ) {
            // Already written: only the identity key is stored
            parcel$$23 .writeInt(identity$$13);
        } else {
            // put registers the status and returns its new key, which prefixes its fields.
            parcel$$23 .writeInt(identityMap$$13 .put(subscriptionStatus$$4));
            parcel$$23 .writeString(subscriptionStatus$$4 .FlycatherSubscriptionGUID);
            parcel$$23 .writeString(subscriptionStatus$$4 .type);
            // The boolean is encoded as the int 1 for true and 0 for false.
            parcel$$23 .writeInt(((subscriptionStatus$$4 .enabled)?1 :0));
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.obvira.subscriptions.domain.model.SubscriptionStatus getParcel() {
        return subscriptionStatus$$2;
    }

    /**
     * Reads back exactly what write produced, in the same order; a mismatch would misassign the
     * two strings.
     */
    public static com.obvira.subscriptions.domain.model.SubscriptionStatus read(android.os.Parcel parcel$$24, org.parceler.IdentityCollection identityMap$$14) {
        int identity$$14 = parcel$$24 .readInt();
        if (identityMap$$14 .containsKey(identity$$14)) {
            // A reserved but unfilled key signals a record pointing back to an instance still
            // under construction, and reading stops with an exception.
            if (identityMap$$14 .isReserved(identity$$14)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.obvira.subscriptions.domain.model.SubscriptionStatus) identityMap$$14 .get(identity$$14));
        } else {
            // The empty status is reserved and registered before its fields are read.
            int key$$29 = identityMap$$14 .reserve();
            com.obvira.subscriptions.domain.model.SubscriptionStatus subscriptionStatus$$5 = new com.obvira.subscriptions.domain.model.SubscriptionStatus();
            identityMap$$14 .put(key$$29, subscriptionStatus$$5);
            subscriptionStatus$$5 .FlycatherSubscriptionGUID = parcel$$24 .readString();
            subscriptionStatus$$5 .type = parcel$$24 .readString();
            // Only 1 decodes to true; 0 or any other value gives false.
            subscriptionStatus$$5 .enabled = ((parcel$$24 .readInt() == 1));
            // Files the status under the key read from the parcel, so repeated references resolve
            // to this object.
            identityMap$$14 .put(identity$$14, subscriptionStatus$$5);
            return subscriptionStatus$$5;
        }
    }

}
