package garteto;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes values into a parcel the way the Binder interfaces read them.
 */
public final class ParcelWriter {
    /** A presence flag (0 or 1), then the value. */
    public static void writeParcelable(final Parcel parcel, final Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static void writeBinder(final Parcel parcel, final IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
