/*
 * Converts a SubscriptionRequest to and from an Android Parcel so it can be passed as a
 * Parcelable. writeToParcel and the CREATOR each start a new IdentityCollection and hand off to
 * the static write and read. Those two must walk the fields in the same order: identity key, the
 * three strings, then the nullable platform. The identity map lets an instance already seen in the
 * same pass be written as its key alone and come back as the same object.
 */
package com.obvira.subscriptions.domain.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionRequest$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.subscriptions.domain.model.SubscriptionRequest>
{

    private com.obvira.subscriptions.domain.model.SubscriptionRequest subscriptionRequest$$2;
    public final static android.os.Parcelable.Creator<com.obvira.subscriptions.domain.model.SubscriptionRequest$$Parcelable> CREATOR = new Creator<com.obvira.subscriptions.domain.model.SubscriptionRequest$$Parcelable>() {


        public com.obvira.subscriptions.domain.model.SubscriptionRequest$$Parcelable createFromParcel(android.os.Parcel parcel$$10) {
            // Each top-level unparcel starts with an empty identity map, so keys only mean
            // something within one parcel record.
            return new com.obvira.subscriptions.domain.model.SubscriptionRequest$$Parcelable(com.obvira.subscriptions.domain.model.SubscriptionRequest$$Parcelable.read(parcel$$10, new IdentityCollection()));
        }

        public com.obvira.subscriptions.domain.model.SubscriptionRequest$$Parcelable[] newArray(int size$$5) {
            return new com.obvira.subscriptions.domain.model.SubscriptionRequest$$Parcelable[size$$5] ;
        }

    }
    ;

    public SubscriptionRequest$$Parcelable(com.obvira.subscriptions.domain.model.SubscriptionRequest subscriptionRequest$$3) {
        subscriptionRequest$$2 = subscriptionRequest$$3;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$11, int flags) {
        write(subscriptionRequest$$2, parcel$$11, flags, new IdentityCollection());
    }

    /**
     * Takes the caller's identity map, so a request met again under the same map is written as its
     * key only.
     */
    public static void write(com.obvira.subscriptions.domain.model.SubscriptionRequest subscriptionRequest$$4, android.os.Parcel parcel$$12, int flags, org.parceler.IdentityCollection identityMap$$5) {
        int identity$$5 = identityMap$$5 .getKey(subscriptionRequest$$4);
        if (identity$$5 != -1 ) {
            // Already written: only the identity key is stored
            parcel$$12 .writeInt(identity$$5);
        } else {
            // put registers the instance and returns its new key; read later uses that key to
            // recognise repeats.
            parcel$$12 .writeInt(identityMap$$5 .put(subscriptionRequest$$4));
            parcel$$12 .writeString(subscriptionRequest$$4 .purchaseToken);
            parcel$$12 .writeString(subscriptionRequest$$4 .subscriptionIdentifier);
            parcel$$12 .writeString(subscriptionRequest$$4 .userId);
            // -1 marks a null value, 1 a present one
            if (subscriptionRequest$$4 .platform == null) {
                parcel$$12 .writeInt(-1);
            } else {
                parcel$$12 .writeInt(1);
                // Unboxing is safe here only because the null branch above has already been taken
                // for a null platform.
                parcel$$12 .writeInt(((int) subscriptionRequest$$4 .platform));
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.obvira.subscriptions.domain.model.SubscriptionRequest getParcel() {
        return subscriptionRequest$$2;
    }

    /**
     * Mirrors write step for step; reading in any other order would shift every later value.
     */
    public static com.obvira.subscriptions.domain.model.SubscriptionRequest read(android.os.Parcel parcel$$13, org.parceler.IdentityCollection identityMap$$6) {
        int identity$$6 = parcel$$13 .readInt();
        if (identityMap$$6 .containsKey(identity$$6)) {
            // A reserved key that is still unfilled means the record points back to an instance
            // still being built, which this path refuses to resolve.
            if (identityMap$$6 .isReserved(identity$$6)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.obvira.subscriptions.domain.model.SubscriptionRequest) identityMap$$6 .get(identity$$6));
        } else {
            // The empty request is reserved and registered before any of its fields are read.
            int key$$13 = identityMap$$6 .reserve();
            com.obvira.subscriptions.domain.model.SubscriptionRequest subscriptionRequest$$5 = new com.obvira.subscriptions.domain.model.SubscriptionRequest();
            identityMap$$6 .put(key$$13, subscriptionRequest$$5);
            subscriptionRequest$$5 .purchaseToken = parcel$$13 .readString();
            subscriptionRequest$$5 .subscriptionIdentifier = parcel$$13 .readString();
            subscriptionRequest$$5 .userId = parcel$$13 .readString();
            int int$$5;
            int$$5 = parcel$$13 .readInt();
            // Any negative flag gives null, so write's -1 round-trips; otherwise the next int is
            // boxed.
            subscriptionRequest$$5 .platform = (((int$$5 < 0)? null : Integer.valueOf(parcel$$13 .readInt())));
            // Also files the instance under the key read from the parcel, so later references to
            // that key return this object.
            identityMap$$6 .put(identity$$6, subscriptionRequest$$5);
            return subscriptionRequest$$5;
        }
    }

}
