/*
 * Flattens a KidDataForm into an Android Parcel and rebuilds it, so the form can travel through
 * Intents and Bundles using the Parceler library. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read. Those methods hand it on to the
 * ValidableString and TagId wrappers, so an instance met twice is stored once and restored as one
 * object. read must consume values in exactly the order write emits them, and any field added to
 * one method has to be added at the same spot in the other.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KidDataForm$$Parcelable implements android.os.Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.KidDataForm> {

private KidDataForm kidDataForm;

public KidDataForm$$Parcelable(KidDataForm form) {
  this.kidDataForm = form;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
  write(kidDataForm, parcel, flags, new IdentityCollection());
}

public static void write(KidDataForm form, Parcel parcel, int flags, IdentityCollection identity) {
  // -1 means this form has not been written into this collection yet. Any other value is the key
  // of an earlier copy, and only that key is written; for example, the same form nested twice
  // costs a single int the second time.
  int identityKey = identity.getKey(form);
  if (identityKey != -1) {
  parcel.writeInt(identityKey);
  }
  else {
  parcel.writeInt(identity.put(form));
  // Booleans go out as 1 or 0, and read treats only 1 as true.
  parcel.writeInt(form.isCurrent ? 1 : 0);
  parcel.writeInt(form.avatarId);
  parcel.writeString(form.kidId);
  parcel.writeString(form.gender);
  ValidableString$$Parcelable.write(form.birthYear, parcel, flags, identity);
  ValidableString$$Parcelable.write(form.name, parcel, flags, identity);
  // The enum travels as its constant name, and null stays null. read turns the name back with
  // Enum.valueOf, which throws IllegalArgumentException for a name ValidationResult no longer has.
  parcel.writeString(form.formState == null ? null : form.formState.name());
  // The list gets a length prefix: null writes -1, an empty list writes 0, and [a, b] writes 2
  // followed by each TagId.
  if (form.interests == null) {
  parcel.writeInt(-1);
  }
  else {
  parcel.writeInt(form.interests.size());
  for (TagId tagId : form.interests) {
    TagId$$Parcelable.write(tagId, parcel, flags, identity);
  }
  }
  parcel.writeString(form.userId);
  }
}

@Override
public int describeContents() {
  return 0;
}

@Override
public com.obvira.smartsketcher.domain.model.KidDataForm getParcel() {
  return kidDataForm;
}

public static final Parcelable.Creator<KidDataForm$$Parcelable> CREATOR = new Parcelable.Creator<KidDataForm$$Parcelable>() {
    public KidDataForm$$Parcelable createFromParcel(Parcel parcel) {
      return new KidDataForm$$Parcelable(read(parcel, new IdentityCollection()));
    }
    public KidDataForm$$Parcelable[] newArray(int size) {
      return new KidDataForm$$Parcelable[size];
    }
  };

public static KidDataForm read(Parcel parcel, IdentityCollection identity) {
  int identityKey = parcel.readInt();
  // A key already seen means a shared instance. If that key is still only reserved, the form is
  // still being built and the loop cannot be resolved, so reading stops.
  if (identity.containsKey(identityKey)) {
  if (identity.isReserved(identityKey)) {
  throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
  }
  return (KidDataForm) identity.get(identityKey);
  }
  // The empty form is registered before its fields are read, so nested reads that point back at it
  // get this same object.
  int key = identity.reserve();
  KidDataForm form = new KidDataForm();
  identity.put(key, form);
  form.isCurrent = parcel.readInt() == 1;
  form.avatarId = parcel.readInt();
  form.kidId = parcel.readString();
  form.gender = parcel.readString();
  form.birthYear = ValidableString$$Parcelable.read(parcel, identity);
  form.name = ValidableString$$Parcelable.read(parcel, identity);
  java.lang.String enumName = parcel.readString();
  form.formState = (enumName == null) ? null : (ValidationResult) Enum.valueOf(ValidationResult.class, enumName);
  int size = parcel.readInt();
  java.util.List<TagId> list;
  // A negative length restores null, so a form written with null interests comes back with null
  // rather than the default empty list.
  if (size < 0) {
    list = null;
  }
  else {
    list = new java.util.ArrayList<TagId>(size);
    for (int i = 0; i < size; i++) {
      list.add(
      TagId$$Parcelable.read(parcel, identity)
);
    }
  }
  form.interests = list;
  form.userId = parcel.readString();
  // The finished form is stored under the key taken from the parcel, so later back-references with
  // that key return it.
  identity.put(identityKey, form);
  return form;
}

}
