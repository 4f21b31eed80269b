/*
 * Converts a SubscriptionResponse to and from an Android Parcel, including its list of
 * SubscriptionId items. Items are handed to SubscriptionId$$Parcelable's static write and read
 * with the same identity map. writeToParcel and the CREATOR each open a fresh map and call the
 * static write and read. Both must keep one field order: identity key, innerCode, data list,
 * description, nullable httpCode, message, statusCode. Changing the order on one side only
 * misreads every field after the change.
 */
package com.obvira.subscriptions.domain.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.subscriptions.domain.model.SubscriptionResponse>
{

    private com.obvira.subscriptions.domain.model.SubscriptionResponse subscriptionResponse$$4;
    public final static android.os.Parcelable.Creator<com.obvira.subscriptions.domain.model.SubscriptionResponse$$Parcelable> CREATOR = new Creator<com.obvira.subscriptions.domain.model.SubscriptionResponse$$Parcelable>() {


        public com.obvira.subscriptions.domain.model.SubscriptionResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$28) {
            // A fresh identity map per top-level unparcel; every nested item read in this call
            // shares it.
            return new com.obvira.subscriptions.domain.model.SubscriptionResponse$$Parcelable(com.obvira.subscriptions.domain.model.SubscriptionResponse$$Parcelable.read(parcel$$28, new IdentityCollection()));
        }

        public com.obvira.subscriptions.domain.model.SubscriptionResponse$$Parcelable[] newArray(int size$$17) {
            return new com.obvira.subscriptions.domain.model.SubscriptionResponse$$Parcelable[size$$17] ;
        }

    }
    ;

    public SubscriptionResponse$$Parcelable(com.obvira.subscriptions.domain.model.SubscriptionResponse subscriptionResponse$$5) {
        subscriptionResponse$$4 = subscriptionResponse$$5;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$29, int flags) {
        write(subscriptionResponse$$4, parcel$$29, flags, new IdentityCollection());
    }

    /**
     * The order of writes here fixes the layout read expects, from innerCode first to statusCode
     * last.
     */
    public static void write(com.obvira.subscriptions.domain.model.SubscriptionResponse subscriptionResponse$$6, android.os.Parcel parcel$$30, int flags, org.parceler.IdentityCollection identityMap$$17) {
        int identity$$17 = identityMap$$17 .getKey(subscriptionResponse$$6);
        if (identity$$17 != -1 ) {
            // Already written: only the identity key is stored
            parcel$$30 .writeInt(identity$$17);
        } else {
            parcel$$30 .writeInt(identityMap$$17 .put(subscriptionResponse$$6));
            // innerCode and statusCode are primitive ints, so they are written directly with no
            // null flag.
            parcel$$30 .writeInt(subscriptionResponse$$6 .innerCode);
            // -1 marks a null list, otherwise its size precedes the items
            if (subscriptionResponse$$6 .data == null) {
                parcel$$30 .writeInt(-1);
            } else {
                // Size goes first so read knows how many records follow; for example, two items
                // write 2 and then two item records. An empty list writes 0 and reads back as an
                // empty list, not null.
                parcel$$30 .writeInt(subscriptionResponse$$6 .data .size());
                for (com.obvira.subscriptions.domain.model.SubscriptionId subscriptionId$$2 : subscriptionResponse$$6 .data ) {
                    // Each item uses the item wrapper's static write with the shared map, so no
                    // new map is opened per item.
                    com.obvira.subscriptions.domain.model.SubscriptionId$$Parcelable.write(subscriptionId$$2, parcel$$30, flags, identityMap$$17);
                }
            }
            parcel$$30 .writeString(subscriptionResponse$$6 .description);
            if (subscriptionResponse$$6 .httpCode == null) {
                parcel$$30 .writeInt(-1);
            } else {
                parcel$$30 .writeInt(1);
                // The null check above guards this unboxing; the 1 flag tells read a value
                // follows.
                parcel$$30 .writeInt(((int) subscriptionResponse$$6 .httpCode));
            }
            parcel$$30 .writeString(subscriptionResponse$$6 .message);
            parcel$$30 .writeInt(subscriptionResponse$$6 .statusCode);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.obvira.subscriptions.domain.model.SubscriptionResponse getParcel() {
        return subscriptionResponse$$4;
    }

    /**
     * Reverses write in the same order, consuming exactly the ints and strings write produced.
     */
    public static com.obvira.subscriptions.domain.model.SubscriptionResponse read(android.os.Parcel parcel$$31, org.parceler.IdentityCollection identityMap$$18) {
        int identity$$18 = parcel$$31 .readInt();
        if (identityMap$$18 .containsKey(identity$$18)) {
            if (identityMap$$18 .isReserved(identity$$18)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.obvira.subscriptions.domain.model.SubscriptionResponse) identityMap$$18 .get(identity$$18));
        } else {
            // The empty response is reserved and registered before its fields, nested items
            // included, are read.
            int key$$36 = identityMap$$18 .reserve();
            com.obvira.subscriptions.domain.model.SubscriptionResponse subscriptionResponse$$7 = new com.obvira.subscriptions.domain.model.SubscriptionResponse();
            identityMap$$18 .put(key$$36, subscriptionResponse$$7);
            subscriptionResponse$$7 .innerCode = parcel$$31 .readInt();
            int int$$17;
            int$$17 = parcel$$31 .readInt();
            int int$$18;
            int$$18 = 0;
            java.util.ArrayList<com.obvira.subscriptions.domain.model.SubscriptionId> list$$2;
            list$$2 = null;
            // A negative size means write saw a null list; data then stays null and no item
            // records are read.
            if ((int$$17 >= 0)) {
                // Always an ArrayList sized to the stored count, whatever List implementation was
                // written.
                list$$2 = new java.util.ArrayList<com.obvira.subscriptions.domain.model.SubscriptionId>(int$$17);
                int$$18 = int$$17;
                // Counts down from the stored size, reading one item per step; a size of 3 reads
                // three records.
                for (; (int$$18 > 0); int$$18--) {
                    list$$2 .add(com.obvira.subscriptions.domain.model.SubscriptionId$$Parcelable.read(parcel$$31, identityMap$$18));
                }
            }
            subscriptionResponse$$7 .data = list$$2;
            subscriptionResponse$$7 .description = parcel$$31 .readString();
            int int$$19;
            int$$19 = parcel$$31 .readInt();
            // A negative flag gives null; otherwise the following int is boxed into httpCode.
            subscriptionResponse$$7 .httpCode = (((int$$19 < 0)? null : Integer.valueOf(parcel$$31 .readInt())));
            subscriptionResponse$$7 .message = parcel$$31 .readString();
            subscriptionResponse$$7 .statusCode = parcel$$31 .readInt();
            // Files the response under the key read from the parcel, so later references to that
            // key return this instance.
            identityMap$$18 .put(identity$$18, subscriptionResponse$$7);
            return subscriptionResponse$$7;
        }
    }

}
