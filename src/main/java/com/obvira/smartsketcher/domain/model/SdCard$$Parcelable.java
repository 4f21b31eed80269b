/*
 * Parcels an SdCard and its list of SdCardItem entries for Parceler, turning the card into ints
 * and strings in a fixed field order and back again. writeToParcel and CREATOR each open a new
 * IdentityCollection. The static write and read share that collection with SdCardItem$$Parcelable,
 * so an item object present twice in the list is written once and comes back as one instance.
 * Nullable Integer fields put a marker int in front of the value, and read relies on every marker
 * and value appearing in the order write produced them.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SdCard$$Parcelable implements android.os.Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.SdCard> {

private SdCard sdCard;

public SdCard$$Parcelable(SdCard card) {
  this.sdCard = card;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
  write(sdCard, parcel, flags, new IdentityCollection());
}

public static void write(SdCard card, Parcel parcel, int flags, IdentityCollection identity) {
  // -1 signals a card not yet written in this collection; otherwise only its existing key goes
  // out.
  int identityKey = identity.getKey(card);
  if (identityKey != -1) {
  parcel.writeInt(identityKey);
  }
  else {
  parcel.writeInt(identity.put(card));
  parcel.writeString(card.previewImageName);
  parcel.writeString(card.baseUrl);
  // Nullable Integer encoding: null writes just -1, while 5 writes 1 then 5. read must therefore
  // take the marker before deciding whether a value follows.
  if (card.numOfImages == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(1);
  parcel.writeInt(card.numOfImages);
  }
  if (card.totalFolderSize == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(1);
  parcel.writeInt(card.totalFolderSize);
  }
  parcel.writeString(card.name);
  if (card.id == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(1);
  parcel.writeInt(card.id);
  }
  parcel.writeString(card.type);
  parcel.writeString(card.title);
  if (card.version == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(1);
  parcel.writeInt(card.version);
  }
  // The item count goes first, with -1 for a null list. Each item then writes itself through the
  // shared identity collection.
  if (card.items == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(card.items.size());
  for (SdCardItem item : card.items) {
    SdCardItem$$Parcelable.write(item, parcel, flags, identity);
  }
  }
  parcel.writeInt(card.cameraIntegration ? 1 : 0);
  }
}

@Override
public int describeContents() {
  return 0;
}

@Override
public com.obvira.smartsketcher.domain.model.SdCard getParcel() {
  return sdCard;
}

public static final Parcelable.Creator<SdCard$$Parcelable> CREATOR = new Parcelable.Creator<SdCard$$Parcelable>() {
    public SdCard$$Parcelable createFromParcel(Parcel parcel) {
      return new SdCard$$Parcelable(read(parcel, new IdentityCollection()));
    }
    public SdCard$$Parcelable[] newArray(int size) {
      return new SdCard$$Parcelable[size];
    }
  };

public static SdCard read(Parcel parcel, IdentityCollection identity) {
  int identityKey = parcel.readInt();
  if (identity.containsKey(identityKey)) {
  // A key that is reserved but not yet filled means the card refers back to itself while it is
  // being built, which this reader cannot resolve.
  if (identity.isReserved(identityKey)) {
  throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
  }
  return (SdCard) identity.get(identityKey);
  }
  // The blank card is registered first, so nested item reads that refer to it receive this object.
  int key = identity.reserve();
  SdCard card = new SdCard();
  identity.put(key, card);
  card.previewImageName = parcel.readString();
  card.baseUrl = parcel.readString();
  // size is reused here as the null marker for each Integer field, not as a length; any negative
  // marker yields null.
  int size = parcel.readInt();
  java.lang.Integer numOfImages;
  if (size < 0) {
    numOfImages = null;
  }
  else {
    numOfImages = (java.lang.Integer)parcel.readInt();
  }
  card.numOfImages = numOfImages;
  size = parcel.readInt();
  java.lang.Integer totalFolderSize;
  if (size < 0) {
    totalFolderSize = null;
  }
  else {
    totalFolderSize = (java.lang.Integer)parcel.readInt();
  }
  card.totalFolderSize = totalFolderSize;
  card.name = parcel.readString();
  size = parcel.readInt();
  java.lang.Integer id;
  if (size < 0) {
    id = null;
  }
  else {
    id = (java.lang.Integer)parcel.readInt();
  }
  card.id = id;
  card.type = parcel.readString();
  card.title = parcel.readString();
  size = parcel.readInt();
  java.lang.Integer version;
  if (size < 0) {
    version = null;
  }
  else {
    version = (java.lang.Integer)parcel.readInt();
  }
  card.version = version;
  size = parcel.readInt();
  java.util.List<SdCardItem> items;
  if (size < 0) {
    items = null;
  }
  else {
    // The list is pre-sized to the written count. A count of 0 gives an empty list, which is
    // distinct from null.
    items = new java.util.ArrayList<SdCardItem>(size);
    for (int i = 0; i < size; i++) {
      items.add(
      (SdCardItem)SdCardItem$$Parcelable.read(parcel, identity)
);
    }
  }
  card.items = items;
  // Only 1 restores true.
  card.cameraIntegration = parcel.readInt() == 1;
  // The card is stored under the number read from the parcel, so later references with that key
  // resolve to this card.
  identity.put(identityKey, card);
  return card;
}

}
