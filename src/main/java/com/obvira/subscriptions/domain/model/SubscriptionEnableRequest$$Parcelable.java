/*
 * Lets a SubscriptionEnableRequest pass through an Android Parcel. CREATOR and writeToParcel each
 * begin with a new IdentityCollection and delegate to the static read and write. Their field
 * sequence must stay identical: four strings, the float price, four more strings, then the
 * nullable platform last.
 */
package com.obvira.subscriptions.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionEnableRequest$$Parcelable implements Parcelable, ParcelWrapper<SubscriptionEnableRequest> {

  private SubscriptionEnableRequest subscriptionEnableRequest;

  public SubscriptionEnableRequest$$Parcelable(SubscriptionEnableRequest request) {
    subscriptionEnableRequest = request;
  }

  @Override
  public SubscriptionEnableRequest getParcel() {
    return subscriptionEnableRequest;
  }

  public static final Parcelable.Creator<SubscriptionEnableRequest$$Parcelable> CREATOR = new Parcelable.Creator<SubscriptionEnableRequest$$Parcelable>() {
    @Override
    public SubscriptionEnableRequest$$Parcelable createFromParcel(Parcel parcel) {
      return new SubscriptionEnableRequest$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SubscriptionEnableRequest$$Parcelable[] newArray(int size) {
      return new SubscriptionEnableRequest$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(subscriptionEnableRequest, parcel, flags, new IdentityCollection());
  }

  /**
   * An identity already in the collection returns the instance read earlier from this parcel,
   * unless it is still reserved, which signals a construction loop. A new object is registered
   * under a reserved key before its fields are read.
   */
  public static SubscriptionEnableRequest read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SubscriptionEnableRequest) identityCollection.get(identity);
    }
    int key = identityCollection.reserve();
    SubscriptionEnableRequest subscriptionEnableRequest = new SubscriptionEnableRequest();
    identityCollection.put(key, subscriptionEnableRequest);
    subscriptionEnableRequest.firstName = parcel.readString();
    subscriptionEnableRequest.lastName = parcel.readString();
    subscriptionEnableRequest.metaData = parcel.readString();
    subscriptionEnableRequest.purchaseToken = parcel.readString();
    // price is a primitive float with no null marker; reading it here works only because write
    // used writeFloat at this same position.
    subscriptionEnableRequest.price = parcel.readFloat();
    subscriptionEnableRequest.subscriptionIdentifier = parcel.readString();
    subscriptionEnableRequest.userId = parcel.readString();
    subscriptionEnableRequest.currencyCode = parcel.readString();
    subscriptionEnableRequest.email = parcel.readString();
    // A marker of -1 means null and nothing further is read; otherwise the value follows, so
    // platform 2 is written as 1, 2 and read back as 2.
    subscriptionEnableRequest.platform = parcel.readInt() < 0 ? null : parcel.readInt();
    identityCollection.put(identity, subscriptionEnableRequest);
    return subscriptionEnableRequest;
  }

  public static void write(SubscriptionEnableRequest subscriptionEnableRequest, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // An object already written in this parcel emits only its id. A new one is registered, and its
    // fresh id is written ahead of the fields.
    int identity = identityCollection.getKey(subscriptionEnableRequest);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(subscriptionEnableRequest));
      parcel.writeString(subscriptionEnableRequest.firstName);
      parcel.writeString(subscriptionEnableRequest.lastName);
      parcel.writeString(subscriptionEnableRequest.metaData);
      parcel.writeString(subscriptionEnableRequest.purchaseToken);
      parcel.writeFloat(subscriptionEnableRequest.price);
      parcel.writeString(subscriptionEnableRequest.subscriptionIdentifier);
      parcel.writeString(subscriptionEnableRequest.userId);
      parcel.writeString(subscriptionEnableRequest.currencyCode);
      parcel.writeString(subscriptionEnableRequest.email);
      if (subscriptionEnableRequest.platform == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(subscriptionEnableRequest.platform);
      }
    }
  }
}
