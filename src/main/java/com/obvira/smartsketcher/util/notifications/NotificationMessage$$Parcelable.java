/*
 * Moves a NotificationMessage through an Android Parcel and tracks instances in an
 * IdentityCollection, so an instance written twice in one parcel is sent once and read back as one
 * object. writeToParcel and CREATOR each start a fresh collection and pass it to the static write
 * and read, which mirror each other.
 */
package com.obvira.smartsketcher.util.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for NotificationMessage. Fields go out as title, body, image, link and must be
 * read back in that order.
 */
public class NotificationMessage$$Parcelable implements Parcelable, ParcelWrapper<NotificationMessage> {

  private NotificationMessage notificationMessage;

  public NotificationMessage$$Parcelable(NotificationMessage message) {
    notificationMessage = message;
  }

  @Override
  public NotificationMessage getParcel() {
    return notificationMessage;
  }

  public static final Parcelable.Creator<NotificationMessage$$Parcelable> CREATOR = new Parcelable.Creator<NotificationMessage$$Parcelable>() {
    @Override
    public NotificationMessage$$Parcelable createFromParcel(Parcel parcel) {
      // A new IdentityCollection per top-level parcel means identities only match within that one
      // parcel.
      return new NotificationMessage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public NotificationMessage$$Parcelable[] newArray(int size) {
      return new NotificationMessage$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(notificationMessage, parcel, flags, new IdentityCollection());
  }

  public static NotificationMessage read(Parcel parcel, IdentityCollection identityCollection) {
    // The first int is the identity; a known identity is a back-reference and has no field data
    // after it.
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NotificationMessage) identityCollection.get(identity);
    }
    // The instance is registered under a reserved key before its fields are read, and stored under
    // the stream identity only after all four strings are in.
    int key = identityCollection.reserve();
    NotificationMessage notificationMessage = new NotificationMessage();
    identityCollection.put(key, notificationMessage);
    notificationMessage.title = parcel.readString();
    notificationMessage.body = parcel.readString();
    notificationMessage.image = parcel.readString();
    notificationMessage.link = parcel.readString();
    identityCollection.put(identity, notificationMessage);
    return notificationMessage;
  }

  public static void write(NotificationMessage notificationMessage, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey gives -1 for an instance not yet written with this collection. Example: writing one
    // message twice writes its new id plus four strings, then only that id.
    int identity = identityCollection.getKey(notificationMessage);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(notificationMessage));
      parcel.writeString(notificationMessage.title);
      parcel.writeString(notificationMessage.body);
      parcel.writeString(notificationMessage.image);
      parcel.writeString(notificationMessage.link);
    }
  }
}
