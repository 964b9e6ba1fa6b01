package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableAdInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableAdInfo> CREATOR = new ParcelableAdInfoCreator();
    public final int versionCode;
    public final String packageName;
    public final String apiKey;

    public ParcelableAdInfo(int versionCode, String packageName, String apiKey) {
        this.versionCode = versionCode;
        this.packageName = packageName;
        this.apiKey = apiKey;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to finishObjectHeader, which closes the header, so
        // finishObjectHeader must come after the last field. Fields are written under ids 1, 2 and 3,
        // and CREATOR must read the same ids.
        int dataPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeString(parcel, 2, this.packageName, false);
        SafeParcelWriter.writeString(parcel, 3, this.apiKey, false);
        SafeParcelWriter.finishObjectHeader(parcel, dataPosition);
    }
}
