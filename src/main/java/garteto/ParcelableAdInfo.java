package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableAdInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableAdInfo> CREATOR = new ParcelableAdInfoCreator();
    public final int code;
    public final String title;
    public final String url;

    public ParcelableAdInfo(int status, String title, String url) {
        this.code = status;
        this.title = title;
        this.url = url;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to finishHeader, which closes the header, so
        // finishHeader must come after the last field. Fields are written under ids 1, 2 and 3,
        // and CREATOR must read the same ids.
        int dataPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.url);
        ParcelWriter.finishHeader(parcel, dataPosition);
    }
}
