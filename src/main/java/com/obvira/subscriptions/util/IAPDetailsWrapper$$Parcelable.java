/*
 * Moves an IAPDetailsWrapper across an Android Parcel through Parceler's ParcelWrapper contract.
 * CREATOR and writeToParcel each start a fresh IdentityCollection and hand off to the static read
 * and write, which can also be called with a shared map. write emits an identity int and then six
 * fields, and read consumes the same sequence, so the two field lists must change together.
 */
package com.obvira.subscriptions.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IAPDetailsWrapper$$Parcelable
  implements Parcelable, ParcelWrapper<IAPDetailsWrapper>
{
  public static final Creator<IAPDetailsWrapper$$Parcelable> CREATOR = new Creator()
  {
    public IAPDetailsWrapper$$Parcelable createFromParcel(Parcel parcel)
    {
      return new IAPDetailsWrapper$$Parcelable(IAPDetailsWrapper$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public IAPDetailsWrapper$$Parcelable[] newArray(int size)
    {
      return new IAPDetailsWrapper$$Parcelable[size];
    }
  };
  private IAPDetailsWrapper iAPDetailsWrapper$$0;
  
  public IAPDetailsWrapper$$Parcelable(IAPDetailsWrapper wrapper)
  {
    this.iAPDetailsWrapper$$0 = wrapper;
  }
  
  public static IAPDetailsWrapper read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A key already in the map means this instance was met earlier in the same parcel, so it is
    // returned instead of rebuilt. A key that is still reserved signals an instance loop, and
    // reading aborts.
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (IAPDetailsWrapper)identityMap.get(identity);
    }
    // The empty instance is registered before its fields are read, so later entries in the same
    // map can resolve to it.
    int reservation = identityMap.reserve();
    IAPDetailsWrapper wrapper = new IAPDetailsWrapper();
    identityMap.put(reservation, wrapper);
    // Reads mirror write's order exactly: two strings, two floats, two strings. Swapping a line on
    // either side misaligns every later value.
    wrapper.isoPeriod = parcel.readString();
    wrapper.originalPrice = parcel.readString();
    wrapper.price = parcel.readFloat();
    wrapper.yearlySavings = parcel.readFloat();
    wrapper.sku = parcel.readString();
    wrapper.currencyCode = parcel.readString();
    identityMap.put(identity, wrapper);
    return wrapper;
  }
  
  public static void write(IAPDetailsWrapper wrapper, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey returns -1 for an instance not yet written to this map. An instance written before
    // goes out as its key alone, with no fields, and read resolves that key back to the same
    // object.
    int identity = identityMap.getKey(wrapper);
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(wrapper));
    parcel.writeString(wrapper.isoPeriod);
    parcel.writeString(wrapper.originalPrice);
    parcel.writeFloat(wrapper.price);
    parcel.writeFloat(wrapper.yearlySavings);
    parcel.writeString(wrapper.sku);
    parcel.writeString(wrapper.currencyCode);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public IAPDetailsWrapper getParcel()
  {
    return this.iAPDetailsWrapper$$0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    // A new map per call limits identity sharing to this one top-level write.
    write(this.iAPDetailsWrapper$$0, parcel, flags, new IdentityCollection());
  }
}
