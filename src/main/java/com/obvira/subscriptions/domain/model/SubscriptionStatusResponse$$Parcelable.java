/*
 * Converts a SubscriptionStatusResponse to and from an Android Parcel, along with its list of
 * SubscriptionDetails. The list entries are delegated to SubscriptionDetails$$Parcelable with the
 * same identity map. writeToParcel and the CREATOR each begin a fresh map and call the static
 * write and read. Both follow one sequence: identity key, innerCode, data list, description,
 * nullable httpCode, message, statusCode. Changing that sequence on only one side would misread
 * every field after the change.
 */
package com.obvira.subscriptions.domain.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionStatusResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.subscriptions.domain.model.SubscriptionStatusResponse>
{

    private com.obvira.subscriptions.domain.model.SubscriptionStatusResponse subscriptionStatusResponse$$2;
    public final static android.os.Parcelable.Creator<com.obvira.subscriptions.domain.model.SubscriptionStatusResponse$$Parcelable> CREATOR = new Creator<com.obvira.subscriptions.domain.model.SubscriptionStatusResponse$$Parcelable>() {


        public com.obvira.subscriptions.domain.model.SubscriptionStatusResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$19) {
            // Each top-level unparcel opens its own identity map, which the nested detail reads
            // then share.
            return new com.obvira.subscriptions.domain.model.SubscriptionStatusResponse$$Parcelable(com.obvira.subscriptions.domain.model.SubscriptionStatusResponse$$Parcelable.read(parcel$$19, new IdentityCollection()));
        }

        public com.obvira.subscriptions.domain.model.SubscriptionStatusResponse$$Parcelable[] newArray(int size$$12) {
            return new com.obvira.subscriptions.domain.model.SubscriptionStatusResponse$$Parcelable[size$$12] ;
        }

    }
    ;

    public SubscriptionStatusResponse$$Parcelable(com.obvira.subscriptions.domain.model.SubscriptionStatusResponse subscriptionStatusResponse$$3) {
        subscriptionStatusResponse$$2 = subscriptionStatusResponse$$3;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$20, int flags) {
        write(subscriptionStatusResponse$$2, parcel$$20, flags, new IdentityCollection());
    }

    /**
     * The write order here defines the parcel layout read depends on, so new fields must be added
     * to both methods at the same position.
     */
    public static void write(com.obvira.subscriptions.domain.model.SubscriptionStatusResponse subscriptionStatusResponse$$4, android.os.Parcel parcel$$21, int flags, org.parceler.IdentityCollection identityMap$$11) {
        int identity$$11 = identityMap$$11 .getKey(subscriptionStatusResponse$$4);
        if (identity$$11 != -1 ) {
            // Already written: only the identity key is stored
            parcel$$21 .writeInt(identity$$11);
        } else {
            parcel$$21 .writeInt(identityMap$$11 .put(subscriptionStatusResponse$$4));
            // innerCode and statusCode are primitives, written without any null marker.
            parcel$$21 .writeInt(subscriptionStatusResponse$$4 .innerCode);
            // -1 marks a null list, otherwise its size precedes the items
            if (subscriptionStatusResponse$$4 .data == null) {
                parcel$$21 .writeInt(-1);
            } else {
                // The count comes first so read knows how many detail records to consume; three
                // details write 3 and then three records. An empty list writes 0 and returns as an
                // empty list rather than null.
                parcel$$21 .writeInt(subscriptionStatusResponse$$4 .data .size());
                for (com.obvira.subscriptions.domain.model.SubscriptionDetails subscriptionDetails$$2 : subscriptionStatusResponse$$4 .data ) {
                    // Details go through the detail wrapper's static write with this shared map,
                    // so no separate map is opened per entry.
                    com.obvira.subscriptions.domain.model.SubscriptionDetails$$Parcelable.write(subscriptionDetails$$2, parcel$$21, flags, identityMap$$11);
                }
            }
            parcel$$21 .writeString(subscriptionStatusResponse$$4 .description);
            if (subscriptionStatusResponse$$4 .httpCode == null) {
                parcel$$21 .writeInt(-1);
            } else {
                parcel$$21 .writeInt(1);
                // Safe to unbox because the null case took the other branch; the 1 before it tells
                // read a value follows.
                parcel$$21 .writeInt(((int) subscriptionStatusResponse$$4 .httpCode));
            }
            parcel$$21 .writeString(subscriptionStatusResponse$$4 .message);
            parcel$$21 .writeInt(subscriptionStatusResponse$$4 .statusCode);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.obvira.subscriptions.domain.model.SubscriptionStatusResponse getParcel() {
        return subscriptionStatusResponse$$2;
    }

    /**
     * Undoes write field by field, consuming the same ints and strings in the same order.
     */
    public static com.obvira.subscriptions.domain.model.SubscriptionStatusResponse read(android.os.Parcel parcel$$22, org.parceler.IdentityCollection identityMap$$12) {
        int identity$$12 = parcel$$22 .readInt();
        if (identityMap$$12 .containsKey(identity$$12)) {
            // A key that is reserved but not yet filled means the data refers back to a response
            // still being built, so reading stops with an exception.
            if (identityMap$$12 .isReserved(identity$$12)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.obvira.subscriptions.domain.model.SubscriptionStatusResponse) identityMap$$12 .get(identity$$12));
        } else {
            // The empty response is reserved and registered before its fields and nested details
            // are read.
            int key$$25 = identityMap$$12 .reserve();
            com.obvira.subscriptions.domain.model.SubscriptionStatusResponse subscriptionStatusResponse$$5 = new com.obvira.subscriptions.domain.model.SubscriptionStatusResponse();
            identityMap$$12 .put(key$$25, subscriptionStatusResponse$$5);
            subscriptionStatusResponse$$5 .innerCode = parcel$$22 .readInt();
            int int$$11;
            int$$11 = parcel$$22 .readInt();
            int int$$12;
            int$$12 = 0;
            java.util.ArrayList<com.obvira.subscriptions.domain.model.SubscriptionDetails> list$$2;
            list$$2 = null;
            // A negative count marks a null list: data stays null and no detail records are
            // consumed.
            if ((int$$11 >= 0)) {
                // Always rebuilt as an ArrayList with capacity equal to the stored count, whatever
                // List type was written.
                list$$2 = new java.util.ArrayList<com.obvira.subscriptions.domain.model.SubscriptionDetails>(int$$11);
                int$$12 = int$$11;
                // Counts down from the stored size, reading one detail per step; a count of 0
                // skips the loop and leaves an empty list.
                for (; (int$$12 > 0); int$$12--) {
                    list$$2 .add(com.obvira.subscriptions.domain.model.SubscriptionDetails$$Parcelable.read(parcel$$22, identityMap$$12));
                }
            }
            subscriptionStatusResponse$$5 .data = list$$2;
            subscriptionStatusResponse$$5 .description = parcel$$22 .readString();
            int int$$13;
            int$$13 = parcel$$22 .readInt();
            // A negative flag yields null; otherwise the next int is boxed into httpCode.
            subscriptionStatusResponse$$5 .httpCode = (((int$$13 < 0)? null : Integer.valueOf(parcel$$22 .readInt())));
            subscriptionStatusResponse$$5 .message = parcel$$22 .readString();
            subscriptionStatusResponse$$5 .statusCode = parcel$$22 .readInt();
            // Files the response under the parcel's key, so later references to that key return
            // this instance.
            identityMap$$12 .put(identity$$12, subscriptionStatusResponse$$5);
            return subscriptionStatusResponse$$5;
        }
    }

}
