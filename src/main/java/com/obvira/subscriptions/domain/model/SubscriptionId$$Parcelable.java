/*
 * Lets a SubscriptionId travel in an Android Parcel. The static write and read, each given a fresh
 * IdentityCollection, handle the identifier string, then the type and priority ints, in one fixed
 * order that both must keep.
 */
package com.obvira.subscriptions.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionId$$Parcelable implements Parcelable, ParcelWrapper<SubscriptionId> {

  private SubscriptionId subscriptionId;

  public SubscriptionId$$Parcelable(SubscriptionId id) {
    subscriptionId = id;
  }

  @Override
  public SubscriptionId getParcel() {
    return subscriptionId;
  }

  public static final Parcelable.Creator<SubscriptionId$$Parcelable> CREATOR = new Parcelable.Creator<SubscriptionId$$Parcelable>() {
    @Override
    public SubscriptionId$$Parcelable createFromParcel(Parcel parcel) {
      return new SubscriptionId$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SubscriptionId$$Parcelable[] newArray(int size) {
      return new SubscriptionId$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(subscriptionId, parcel, flags, new IdentityCollection());
  }

  /**
   * An identity seen earlier in this parcel returns that same instance, unless it is still
   * reserved, which means a loop. Otherwise the new object is registered under a reserved key
   * before its fields are read.
   */
  public static SubscriptionId read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SubscriptionId) identityCollection.get(identity);
    }
    int key = identityCollection.reserve();
    SubscriptionId subscriptionId = new SubscriptionId();
    identityCollection.put(key, subscriptionId);
    subscriptionId.subscriptionIdentifier = parcel.readString();
    subscriptionId.type = parcel.readInt();
    subscriptionId.priority = parcel.readInt();
    identityCollection.put(identity, subscriptionId);
    return subscriptionId;
  }

  public static void write(SubscriptionId subscriptionId, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey gives -1 for an object not yet written; it is then registered and its new id precedes
    // the fields. A repeat writes only its id.
    int identity = identityCollection.getKey(subscriptionId);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(subscriptionId));
      parcel.writeString(subscriptionId.subscriptionIdentifier);
      parcel.writeInt(subscriptionId.type);
      parcel.writeInt(subscriptionId.priority);
    }
  }
}
