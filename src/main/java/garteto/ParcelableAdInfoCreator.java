package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a ParcelableAdInfo from fields 1 (code), 2 (title) and 3 (url); other fields are skipped. */
public final class ParcelableAdInfoCreator implements Parcelable.Creator<ParcelableAdInfo> {
    @Override
    public final ParcelableAdInfo createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        String title = null;
        String url = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    url = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableAdInfo(code, title, url);
    }

    @Override
    public final ParcelableAdInfo[] newArray(int size) {
        return new ParcelableAdInfo[size];
    }
}
