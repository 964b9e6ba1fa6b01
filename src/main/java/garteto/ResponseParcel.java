/*
 * Carries the service's reply across a Parcel as one byte array. Writing serializes the message
 * when one is set and otherwise writes the raw bytes. Reading always rebuilds the raw-bytes form
 * with a null message, so a parsed message comes back as bytes. verify checks the
 * exactly-one-of-two rule.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

/** The service's reply: a parsed message or its raw bytes (exactly one of the two). */
public final class ResponseParcel implements Parcelable {
    public static final Parcelable.Creator<ResponseParcel> CREATOR = new Parcelable.Creator<ResponseParcel>() {
        @Override
        public ResponseParcel createFromParcel(Parcel parcel) {
            return new ResponseParcel(null, parcel.createByteArray());
        }

        @Override
        public ResponseParcel[] newArray(int size) {
            return new ResponseParcel[size];
        }
    };

    public SignalMessage message;
    public byte[] bytes;

    public ResponseParcel(SignalMessage message, byte[] bytes) {
        this.message = message;
        this.bytes = bytes;
    }

    public final void verify() {
        // Equal null tests mean both are null or both are set, and either case breaks the
        // exactly-one rule.
        if ((message == null) == (bytes == null)) {
            throw new IllegalStateException("Invalid internal representation");
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(message != null ? message.toByteArray() : bytes);
    }
}
