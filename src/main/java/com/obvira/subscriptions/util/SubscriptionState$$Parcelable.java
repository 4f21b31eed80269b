/*
 * Parcels a SubscriptionState together with its nested SubscriptionDetails and PurchaseWrapper
 * through one shared Parceler IdentityCollection. write emits the identity key, goBack, the nested
 * details, the error key, the nested purchase and the two enum names. read pulls the same items
 * back in the same order, passing the same map into the nested read calls so an instance met twice
 * in one parcel is rebuilt once. CREATOR and writeToParcel start that map fresh for each top-level
 * parcel.
 */
package com.obvira.subscriptions.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvira.subscriptions.domain.model.SubscriptionDetails$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionState$$Parcelable
  implements Parcelable, ParcelWrapper<SubscriptionState>
{
  public static final Creator<SubscriptionState$$Parcelable> CREATOR = new Creator()
  {
    public SubscriptionState$$Parcelable createFromParcel(Parcel parcel)
    {
      return new SubscriptionState$$Parcelable(SubscriptionState$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public SubscriptionState$$Parcelable[] newArray(int size)
    {
      return new SubscriptionState$$Parcelable[size];
    }
  };
  private SubscriptionState subscriptionState$$0;
  
  public SubscriptionState$$Parcelable(SubscriptionState state)
  {
    this.subscriptionState$$0 = state;
  }
  
  public static SubscriptionState read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A repeated key returns the instance already built for this parcel, and a reserved one aborts
    // with ParcelerRuntimeException.
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SubscriptionState)identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    SubscriptionState state = new SubscriptionState();
    // The state is registered before its nested objects are read, mirroring write, which registers
    // it before writing them.
    identityMap.put(reservation, state);
    state.goBack = parcel.readInt() == 1;
    // Nested reads consume their own identity key and fields from the same stream, so they must
    // sit exactly where write placed them.
    state.subscriptionDetails = SubscriptionDetails$$Parcelable.read(parcel, identityMap);
    state.errorMessageKey = parcel.readString();
    state.purchaseWrapper = PurchaseWrapper$$Parcelable.read(parcel, identityMap);
    String actionName = parcel.readString();
    // Enums travel by constant name. Null stays null, and a name with no matching constant makes
    // Enum.valueOf throw IllegalArgumentException.
    state.action = actionName == null ? null : Enum.valueOf(SubscriptionState.Action.class, actionName);
    String typeName = parcel.readString();
    state.type = typeName != null ? Enum.valueOf(SubscriptionState.Type.class, typeName) : null;
    identityMap.put(identity, state);
    return state;
  }
  
  public static void write(SubscriptionState state, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap.getKey(state);
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(state));
    parcel.writeInt(state.goBack ? 1 : 0);
    // Passing the shared map means a details or purchase object referenced more than once is
    // written in full only the first time.
    SubscriptionDetails$$Parcelable.write(state.subscriptionDetails, parcel, flags, identityMap);
    parcel.writeString(state.errorMessageKey);
    PurchaseWrapper$$Parcelable.write(state.purchaseWrapper, parcel, flags, identityMap);
    SubscriptionState.Action action = state.action;
    // Storing name() rather than the ordinal keeps the value independent of the order of the
    // enum's constants.
    parcel.writeString(action == null ? null : action.name());
    SubscriptionState.Type type = state.type;
    parcel.writeString(type != null ? type.name() : null);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public SubscriptionState getParcel()
  {
    return this.subscriptionState$$0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.subscriptionState$$0, parcel, flags, new IdentityCollection());
  }
}
