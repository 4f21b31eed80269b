/*
 * Parcels an SdCardItem for Parceler, including its tags, step image names, animations and audio
 * list. write emits the item field by field, and read consumes the fields in the same order.
 * Nested SdCardItemAnimation and AudioItem objects are handed to their own wrappers along with the
 * shared IdentityCollection. That collection, opened fresh by writeToParcel and by CREATOR,
 * records each object it has seen, so a repeated instance is written as a key only and restored as
 * the same object. It also lets SdCard$$Parcelable embed items in its own stream.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SdCardItem$$Parcelable implements android.os.Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.SdCardItem> {

private SdCardItem sdCardItem;

public SdCardItem$$Parcelable(SdCardItem item) {
  this.sdCardItem = item;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
  write(sdCardItem, parcel, flags, new IdentityCollection());
}

public static void write(SdCardItem item, Parcel parcel, int flags, IdentityCollection identity) {
  // A result other than -1 means this item was already written in the current stream, so only its
  // key is emitted and none of its fields.
  int identityKey = identity.getKey(item);
  if (identityKey != -1) {
  parcel.writeInt(identityKey);
  }
  else {
  parcel.writeInt(identity.put(item));
  parcel.writeString(item.title);
  // Integer fields carry a presence marker: null writes -1, and a type of 3 writes 1 then 3.
  if (item.type == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(1);
  parcel.writeInt(item.type);
  }
  parcel.writeString(item.audioEnd);
  // String lists get a length prefix followed by the raw strings; for example, ["cat", "dog"]
  // writes 2, "cat", "dog", and null writes -1.
  if (item.tags == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(item.tags.size());
  for (String tag : item.tags) {
    parcel.writeString(tag);
  }
  }
  if (item.animationList == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(item.animationList.size());
  // Each animation passes through the shared collection, so an animation object that appears twice
  // is stored once.
  for (SdCardItemAnimation animation : item.animationList) {
    SdCardItemAnimation$$Parcelable.write(animation, parcel, flags, identity);
  }
  }
  if (item.difficulty == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(1);
  parcel.writeInt(item.difficulty);
  }
  if (item.stepImages == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(item.stepImages.size());
  for (String stepImage : item.stepImages) {
    parcel.writeString(stepImage);
  }
  }
  parcel.writeString(item.backgroundAudio);
  parcel.writeString(item.name);
  if (item.audioItemList == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(item.audioItemList.size());
  for (AudioItem audioItem : item.audioItemList) {
    AudioItem$$Parcelable.write(audioItem, parcel, flags, identity);
  }
  }
  if (item.id == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(1);
  parcel.writeInt(item.id);
  }
  parcel.writeString(item.audioStart);
  if (item.numOfSteps == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(1);
  parcel.writeInt(item.numOfSteps);
  }
  // previewImage is the last value written, and read must end on the same field.
  parcel.writeString(item.previewImage);
  }
}

@Override
public int describeContents() {
  return 0;
}

@Override
public com.obvira.smartsketcher.domain.model.SdCardItem getParcel() {
  return sdCardItem;
}

public static final Parcelable.Creator<SdCardItem$$Parcelable> CREATOR = new Parcelable.Creator<SdCardItem$$Parcelable>() {
    public SdCardItem$$Parcelable createFromParcel(Parcel parcel) {
      return new SdCardItem$$Parcelable(read(parcel, new IdentityCollection()));
    }
    public SdCardItem$$Parcelable[] newArray(int size) {
      return new SdCardItem$$Parcelable[size];
    }
  };

public static SdCardItem read(Parcel parcel, IdentityCollection identity) {
  int identityKey = parcel.readInt();
  if (identity.containsKey(identityKey)) {
  // A reserved key still waiting for its object means a cycle reached an item that is still being
  // built, so deserialization fails with ParcelerRuntimeException.
  if (identity.isReserved(identityKey)) {
  throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
  }
  return (SdCardItem) identity.get(identityKey);
  }
  // The empty item is registered before its fields are read, so nested reads that point back to it
  // resolve to this instance.
  int key = identity.reserve();
  SdCardItem item = new SdCardItem();
  identity.put(key, item);
  item.title = parcel.readString();
  // This first size is the presence marker for type: a negative value means null, otherwise one
  // int follows.
  int size = parcel.readInt();
  java.lang.Integer type;
  if (size < 0) {
    type = null;
  }
  else {
    type = (java.lang.Integer)parcel.readInt();
  }
  item.type = type;
  item.audioEnd = parcel.readString();
  // From here size is a real length: a negative value restores a null list, and 0 restores an
  // empty one.
  size = parcel.readInt();
  java.util.List<java.lang.String> tags;
  if (size < 0) {
    tags = null;
  }
  else {
    tags = new java.util.ArrayList<java.lang.String>(size);
    for (int i = 0; i < size; i++) {
      tags.add(
      parcel.readString()
);
    }
  }
  item.tags = tags;
  size = parcel.readInt();
  java.util.List<SdCardItemAnimation> animationList;
  if (size < 0) {
    animationList = null;
  }
  else {
    animationList = new java.util.ArrayList<SdCardItemAnimation>(size);
    for (int i = 0; i < size; i++) {
      animationList.add(
      (SdCardItemAnimation)SdCardItemAnimation$$Parcelable.read(parcel, identity)
);
    }
  }
  item.animationList = animationList;
  size = parcel.readInt();
  java.lang.Integer difficulty;
  if (size < 0) {
    difficulty = null;
  }
  else {
    difficulty = (java.lang.Integer)parcel.readInt();
  }
  item.difficulty = difficulty;
  size = parcel.readInt();
  java.util.List<java.lang.String> stepImages;
  if (size < 0) {
    stepImages = null;
  }
  else {
    stepImages = new java.util.ArrayList<java.lang.String>(size);
    for (int i = 0; i < size; i++) {
      stepImages.add(
      parcel.readString()
);
    }
  }
  item.stepImages = stepImages;
  item.backgroundAudio = parcel.readString();
  item.name = parcel.readString();
  size = parcel.readInt();
  java.util.List<AudioItem> audioItemList;
  if (size < 0) {
    audioItemList = null;
  }
  else {
    audioItemList = new java.util.ArrayList<AudioItem>(size);
    for (int i = 0; i < size; i++) {
      audioItemList.add(
      (AudioItem)AudioItem$$Parcelable.read(parcel, identity)
);
    }
  }
  item.audioItemList = audioItemList;
  size = parcel.readInt();
  java.lang.Integer id;
  if (size < 0) {
    id = null;
  }
  else {
    id = (java.lang.Integer)parcel.readInt();
  }
  item.id = id;
  item.audioStart = parcel.readString();
  size = parcel.readInt();
  java.lang.Integer numOfSteps;
  if (size < 0) {
    numOfSteps = null;
  }
  else {
    numOfSteps = (java.lang.Integer)parcel.readInt();
  }
  item.numOfSteps = numOfSteps;
  item.previewImage = parcel.readString();
  // The item is also stored under the key read at the start, which later references in the same
  // parcel carry.
  identity.put(identityKey, item);
  return item;
}

}
