/*
 * Rebuilds a ParcelableAdInfo from safe-parcel data by walking headered fields until the object's
 * end position.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a ParcelableAdInfo from fields 1 (versionCode), 2 (packageName) and 3 (apiKey); other fields are skipped. */
public final class ParcelableAdInfoCreator implements Parcelable.Creator<ParcelableAdInfo> {
    @Override
    public final ParcelableAdInfo createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends; the loop
        // stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults of 0 and null.
        int versionCode = 0;
        String packageName = null;
        String apiKey = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    apiKey = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their declared length, so extra fields from a
                    // newer writer do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableAdInfo(versionCode, packageName, apiKey);
    }

    @Override
    public final ParcelableAdInfo[] newArray(int size) {
        return new ParcelableAdInfo[size];
    }
}
