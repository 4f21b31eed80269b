/*
 * Wraps a ValidableString so it can travel in an Android Parcel. Parceler's IdentityCollection
 * lets each instance be written once, with repeats referred to by id. write emits an identity int,
 * then the input string, the rule set as a Serializable, and the last failure by enum name. read
 * consumes the same sequence in the same order to rebuild the object, and reuses an instance
 * already read under that id. CREATOR and writeToParcel each start a fresh IdentityCollection for
 * one top-level object.
 */
package com.obvira.smartsketcher.domain.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ValidableString$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartsketcher.domain.model.ValidableString>
{

    public com.obvira.smartsketcher.domain.model.ValidableString getParcel() {
        return validableString;
    }

    private com.obvira.smartsketcher.domain.model.ValidableString validableString;

    public ValidableString$$Parcelable(com.obvira.smartsketcher.domain.model.ValidableString inputValidableString) {
        validableString = inputValidableString;
    }

    public static com.obvira.smartsketcher.domain.model.ValidableString read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        // The first int is the identity. If it is already known, no other fields follow for this
        // object.
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            // A reserved id that has not been filled means the object refers back to itself before
            // it is finished, so reading stops with an exception.
            if (identityCollection .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.obvira.smartsketcher.domain.model.ValidableString) identityCollection .get(identity));
        }
        // The new instance is stored under a reserved slot before its fields are read, which marks
        // it as in progress.
        int reservedId = identityCollection .reserve();
        com.obvira.smartsketcher.domain.model.ValidableString readValidableString = new com.obvira.smartsketcher.domain.model.ValidableString();
        identityCollection .put(reservedId, readValidableString);
        readValidableString .inputString = ((java.lang.String) parcel .readString());
        // The order here must mirror write: the string, then the EnumSet, then the failure name.
        readValidableString .validations = (java.util.EnumSet)  parcel .readSerializable();
        java.lang.String failedValidationName = parcel .readString();
        // A null name means no failed validation. Otherwise the name is turned back into its
        // constant, so renaming a ValidationType constant breaks reading parcels written with the
        // old name.
        readValidableString .lastFailedValidation = failedValidationName == null?null:(com.obvira.smartsketcher.domain.model.ValidableString.ValidationType) Enum.valueOf(com.obvira.smartsketcher.domain.model.ValidableString.ValidationType.class, failedValidationName);
        identityCollection .put(identity, readValidableString);
        return readValidableString;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(validableString, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.obvira.smartsketcher.domain.model.ValidableString writtenValidableString, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        // getKey gives -1 for an object that has not been written yet.
        int existingId = identityCollection .getKey(writtenValidableString);
        if (existingId != -1) {
            parcel .writeInt(existingId);
        } else {
            // put assigns and returns the new id. The id is written before the fields so that read
            // can register the object under it.
            parcel .writeInt(identityCollection .put(writtenValidableString));
            parcel .writeString(writtenValidableString .inputString);
            parcel .writeSerializable(writtenValidableString .validations);
            parcel .writeString(writtenValidableString .lastFailedValidation == null?null:((com.obvira.smartsketcher.domain.model.ValidableString.ValidationType) writtenValidableString .lastFailedValidation).name());
        }
    }

    public final static Creator<com.obvira.smartsketcher.domain.model.ValidableString$$Parcelable> CREATOR = new Creator<com.obvira.smartsketcher.domain.model.ValidableString$$Parcelable>() {


        public com.obvira.smartsketcher.domain.model.ValidableString$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.obvira.smartsketcher.domain.model.ValidableString$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public com.obvira.smartsketcher.domain.model.ValidableString$$Parcelable[] newArray(int size) {
            return new com.obvira.smartsketcher.domain.model.ValidableString$$Parcelable[size] ;
        }

    }
    ;

}
