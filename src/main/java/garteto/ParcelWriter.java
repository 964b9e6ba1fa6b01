/*
 * Encodes nullable values for Binder calls: parcelables behind an int presence flag, interfaces as
 * their binder.
 */
package garteto;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads parcelables and binders. */
public final class ParcelWriter {
    /** Writes 1 and the parcelable, or 0 for null. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        // Reverses writeParcelable: a 0 flag gives null, any other value has the creator read the
        // object.
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        // A null interface is written as a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
