/*
 * Lets a SubscriptionEnableResponse travel in an Android Parcel. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and delegate to the static write and read. Those must keep one
 * order: data flag, message, statusCode.
 */
package com.obvira.subscriptions.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionEnableResponse$$Parcelable implements Parcelable, ParcelWrapper<SubscriptionEnableResponse> {

  private SubscriptionEnableResponse subscriptionEnableResponse;

  public SubscriptionEnableResponse$$Parcelable(SubscriptionEnableResponse response) {
    subscriptionEnableResponse = response;
  }

  @Override
  public SubscriptionEnableResponse getParcel() {
    return subscriptionEnableResponse;
  }

  public static final Parcelable.Creator<SubscriptionEnableResponse$$Parcelable> CREATOR = new Parcelable.Creator<SubscriptionEnableResponse$$Parcelable>() {
    @Override
    public SubscriptionEnableResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new SubscriptionEnableResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SubscriptionEnableResponse$$Parcelable[] newArray(int size) {
      return new SubscriptionEnableResponse$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(subscriptionEnableResponse, parcel, flags, new IdentityCollection());
  }

  /**
   * An identity seen before returns the same instance, or reports a loop if that instance is still
   * reserved and unbuilt. A new object is registered under a reserved key before its fields are
   * read.
   */
  public static SubscriptionEnableResponse read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SubscriptionEnableResponse) identityCollection.get(identity);
    }
    int key = identityCollection.reserve();
    SubscriptionEnableResponse subscriptionEnableResponse = new SubscriptionEnableResponse();
    identityCollection.put(key, subscriptionEnableResponse);
    // The boolean travels as an int: write puts 1 for true and 0 for false, and read treats only 1
    // as true.
    subscriptionEnableResponse.data = parcel.readInt() == 1;
    subscriptionEnableResponse.message = parcel.readString();
    subscriptionEnableResponse.statusCode = parcel.readString();
    identityCollection.put(identity, subscriptionEnableResponse);
    return subscriptionEnableResponse;
  }

  public static void write(SubscriptionEnableResponse subscriptionEnableResponse, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // A response already written in this parcel emits only its id; a new one writes its fresh id
    // and then the three fields.
    int identity = identityCollection.getKey(subscriptionEnableResponse);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(subscriptionEnableResponse));
      parcel.writeInt(subscriptionEnableResponse.data ? 1 : 0);
      parcel.writeString(subscriptionEnableResponse.message);
      parcel.writeString(subscriptionEnableResponse.statusCode);
    }
  }
}
