/*
 * Serialises a PurchaseWrapper to and from an Android Parcel using Parceler's identity scheme.
 * Each instance is written once as an identity key followed by its fields, and a repeat reference
 * is written as the key alone. CREATOR and writeToParcel wrap a single instance with a fresh
 * IdentityCollection. The static read and write accept a shared map, so SubscriptionState's
 * parcelable can nest a purchase inside its own stream. Field order in write and read must stay
 * identical.
 */
package com.obvira.subscriptions.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PurchaseWrapper$$Parcelable
  implements Parcelable, ParcelWrapper<PurchaseWrapper>
{
  public static final Creator<PurchaseWrapper$$Parcelable> CREATOR = new Creator()
  {
    public PurchaseWrapper$$Parcelable createFromParcel(Parcel parcel)
    {
      return new PurchaseWrapper$$Parcelable(PurchaseWrapper$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public PurchaseWrapper$$Parcelable[] newArray(int size)
    {
      return new PurchaseWrapper$$Parcelable[size];
    }
  };
  private PurchaseWrapper purchaseWrapper$$0;
  
  public PurchaseWrapper$$Parcelable(PurchaseWrapper wrapper)
  {
    this.purchaseWrapper$$0 = wrapper;
  }
  
  public static PurchaseWrapper read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A known key returns the already-built instance. A still-reserved key means the object is
    // referenced while it is being built, which is treated as a loop and rejected with
    // ParcelerRuntimeException.
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PurchaseWrapper)identityMap.get(identity);
    }
    // Registering the blank instance before reading its fields lets references to it inside the
    // stream resolve.
    int reservation = identityMap.reserve();
    PurchaseWrapper wrapper = new PurchaseWrapper();
    identityMap.put(reservation, wrapper);
    wrapper.purchaseToken = parcel.readString();
    wrapper.subscriptionPeriod = parcel.readString();
    wrapper.price = parcel.readFloat();
    // Booleans travel as ints, and only 1 reads back as true, so any other value becomes false.
    wrapper.isAutoRenewing = parcel.readInt() == 1;
    wrapper.freeTrialPeriod = parcel.readString();
    wrapper.isAcknowledged = parcel.readInt() == 1;
    // purchaseTime is the only long, so read and write must both use the long variant or every
    // following read misaligns.
    wrapper.purchaseTime = parcel.readLong();
    wrapper.amazonUserId = parcel.readString();
    wrapper.subscriptionIdentifier = parcel.readString();
    wrapper.currencyCode = parcel.readString();
    // a negative marker means the platform is null, otherwise the value follows
    wrapper.platform = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
    identityMap.put(identity, wrapper);
    return wrapper;
  }
  
  public static void write(PurchaseWrapper wrapper, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A result of -1 from getKey marks an instance not yet in this map.
    int identity = identityMap.getKey(wrapper);
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(wrapper));
    parcel.writeString(wrapper.purchaseToken);
    parcel.writeString(wrapper.subscriptionPeriod);
    parcel.writeFloat(wrapper.price);
    parcel.writeInt(wrapper.isAutoRenewing ? 1 : 0);
    parcel.writeString(wrapper.freeTrialPeriod);
    parcel.writeInt(wrapper.isAcknowledged ? 1 : 0);
    parcel.writeLong(wrapper.purchaseTime);
    parcel.writeString(wrapper.amazonUserId);
    parcel.writeString(wrapper.subscriptionIdentifier);
    parcel.writeString(wrapper.currencyCode);
    // A null platform costs one int (-1), and a value costs two. For example, platform 2 is
    // written as 1 then 2, and read's marker check undoes this.
    if (wrapper.platform == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeInt(wrapper.platform.intValue());
    }
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public PurchaseWrapper getParcel()
  {
    return this.purchaseWrapper$$0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Each top-level write starts a new map, so identity keys only relate objects within this one
    // parcel operation.
    write(this.purchaseWrapper$$0, parcel, flags, new IdentityCollection());
  }
}
