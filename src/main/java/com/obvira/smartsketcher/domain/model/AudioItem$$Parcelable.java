/*
 * Moves an AudioItem across an Android Parcel. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and then hand off to the static write and read. Other wrappers can call those
 * static methods with a shared collection, so one instance written twice in a parcel comes back as
 * one object. On the wire there is an identity int, then, only the first time the object is seen,
 * stepName followed by audioName; read must consume fields in exactly the order write emits them.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AudioItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.AudioItem>
{

    /**
     * Wrapped instance: getParcel returns this same reference, and writeToParcel serializes it.
     */
    private com.obvira.smartsketcher.domain.model.AudioItem audioItem$$0;
    public final static Parcelable.Creator<AudioItem$$Parcelable>CREATOR = new Parcelable.Creator<AudioItem$$Parcelable>() {


        @Override
        public AudioItem$$Parcelable createFromParcel(Parcel parcel$$7) {
            return new AudioItem$$Parcelable(AudioItem$$Parcelable.read(parcel$$7, new IdentityCollection()));
        }

        @Override
        public AudioItem$$Parcelable[] newArray(int size) {
            return new AudioItem$$Parcelable[size] ;
        }

    }
    ;

    public AudioItem$$Parcelable(com.obvira.smartsketcher.domain.model.AudioItem audioItem$$2) {
        audioItem$$0 = audioItem$$2;
    }

    public com.obvira.smartsketcher.domain.model.AudioItem getParcel() {
        return audioItem$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new collection per top-level write means identity sharing spans only this one parcel
        // operation.
        AudioItem$$Parcelable.write(audioItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public int describeContents() {
        return 0;
    }

    public static com.obvira.smartsketcher.domain.model.AudioItem read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$1 .readInt();
        // A known identity means this object was already read earlier in the same parcel; a
        // reserved entry means it is still being built, which is reported as a loop.
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.obvira.smartsketcher.domain.model.AudioItem) identityMap$$0 .get(identity$$0));
            }
        }
        // The new object is placed under a reserved key before its fields are read and under its
        // real identity only once complete, so a nested reference seen mid-build hits the reserved
        // check above.
        int key$$0 = identityMap$$0 .reserve();
        com.obvira.smartsketcher.domain.model.AudioItem audioItem$$1 = new com.obvira.smartsketcher.domain.model.AudioItem();
        identityMap$$0 .put(key$$0, audioItem$$1);
        audioItem$$1.stepName = parcel$$1 .readString();
        audioItem$$1.audioName = parcel$$1 .readString();
        identityMap$$0 .put(identity$$0, audioItem$$1);
        return audioItem$$1;
    }

    public static void write(com.obvira.smartsketcher.domain.model.AudioItem audioItem$$3, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$1) {
        // getKey gives -1 for an object not yet recorded; a repeat writes only its identity int,
        // so the fields appear once per parcel.
        int identity$$1 = identityMap$$1 .getKey(audioItem$$3);
        if (identity$$1 != -1) {
            parcel$$2 .writeInt(identity$$1);
        } else {
            parcel$$2 .writeInt(identityMap$$1 .put(audioItem$$3));
            parcel$$2 .writeString(audioItem$$3 .stepName);
            parcel$$2 .writeString(audioItem$$3 .audioName);
        }
    }

}
