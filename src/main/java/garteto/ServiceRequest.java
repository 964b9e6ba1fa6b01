/*
 * Parcels a request to a remote service as a single Bundle. writeToParcel writes the bundle, and
 * CREATOR reads it back with this class's class loader so classes inside the bundle can be loaded
 * on the reading side. newArray only allocates.
 */
package garteto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request to a remote service: a bundle of arguments.
 */
public final class ServiceRequest implements Parcelable {
    public final Bundle args;

    public ServiceRequest(final Bundle args) {
        this.args = args;
    }

    public static final Parcelable.Creator<ServiceRequest> CREATOR = new Parcelable.Creator<ServiceRequest>() {
        @Override
        public ServiceRequest createFromParcel(final Parcel in) {
            return new ServiceRequest(in.readBundle(ServiceRequest.class.getClassLoader()));
        }

        @Override
        public ServiceRequest[] newArray(final int size) {
            return new ServiceRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeBundle(this.args);
    }
}
