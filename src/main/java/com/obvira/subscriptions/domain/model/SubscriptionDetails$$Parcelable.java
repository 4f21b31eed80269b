/*
 * Lets a SubscriptionDetails travel in an Android Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and hand off to the static write and read. Those two must handle the
 * fields in exactly the same order, since a Parcel carries no field names.
 */
package com.obvira.subscriptions.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionDetails$$Parcelable implements Parcelable, ParcelWrapper<SubscriptionDetails> {

  private SubscriptionDetails subscriptionDetails;

  public SubscriptionDetails$$Parcelable(SubscriptionDetails details) {
    subscriptionDetails = details;
  }

  @Override
  public SubscriptionDetails getParcel() {
    return subscriptionDetails;
  }

  public static final Parcelable.Creator<SubscriptionDetails$$Parcelable> CREATOR = new Parcelable.Creator<SubscriptionDetails$$Parcelable>() {
    @Override
    public SubscriptionDetails$$Parcelable createFromParcel(Parcel parcel) {
      return new SubscriptionDetails$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SubscriptionDetails$$Parcelable[] newArray(int size) {
      return new SubscriptionDetails$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(subscriptionDetails, parcel, flags, new IdentityCollection());
  }

  /**
   * A leading identity already in the collection means this object was read earlier in the parcel,
   * so the same instance is returned. If that identity is still reserved, the object is only half
   * built and a loop is reported. Otherwise the new object is registered under a reserved key
   * before its fields are read.
   */
  public static SubscriptionDetails read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SubscriptionDetails) identityCollection.get(identity);
    }
    int key = identityCollection.reserve();
    SubscriptionDetails subscriptionDetails = new SubscriptionDetails();
    identityCollection.put(key, subscriptionDetails);
    subscriptionDetails.purchaseToken = parcel.readString();
    subscriptionDetails.endDate = parcel.readString();
    subscriptionDetails.subscriptionIdentifier = parcel.readString();
    subscriptionDetails.type = parcel.readInt();
    // Nullable values start with a marker int: a negative marker means null and nothing more is
    // read; otherwise a second int holds the value. A false onHoldFlag is written as 1, 0, and
    // reading 1 then 0 gives false.
    subscriptionDetails.onHoldFlag = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
    subscriptionDetails.platform = parcel.readInt() < 0 ? null : parcel.readInt();
    subscriptionDetails.startDate = parcel.readString();
    identityCollection.put(identity, subscriptionDetails);
    return subscriptionDetails;
  }

  public static void write(SubscriptionDetails subscriptionDetails, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey gives -1 for an object not yet written in this parcel; it is then registered, its new
    // id written, and all fields follow. An object met again writes only its id.
    int identity = identityCollection.getKey(subscriptionDetails);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(subscriptionDetails));
      parcel.writeString(subscriptionDetails.purchaseToken);
      parcel.writeString(subscriptionDetails.endDate);
      parcel.writeString(subscriptionDetails.subscriptionIdentifier);
      parcel.writeInt(subscriptionDetails.type);
      if (subscriptionDetails.onHoldFlag == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(subscriptionDetails.onHoldFlag ? 1 : 0);
      }
      if (subscriptionDetails.platform == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(subscriptionDetails.platform);
      }
      parcel.writeString(subscriptionDetails.startDate);
    }
  }
}
