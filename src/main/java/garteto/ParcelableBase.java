package garteto;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Base of the safe parcelables. */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
