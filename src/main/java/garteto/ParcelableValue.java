package garteto;

import android.os.Parcelable;

/** A value that is written to a Parcel. */
public interface ParcelableValue extends Parcelable {
}
