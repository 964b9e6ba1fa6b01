/*
 * Base for Parcelables holding one string; a null value makes the constructor throw
 * NullPointerException, and describeContents returns 0.
 */
package garteto;

import android.os.Parcelable;

public abstract class AbstractTextParcelable implements Parcelable
{
    public final String value;
    
    public AbstractTextParcelable(final String value) {
        if (value != null) {
            this.value = value;
            return;
        }
        throw null;
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
}
