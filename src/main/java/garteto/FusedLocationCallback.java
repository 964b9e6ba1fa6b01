/*
 * Adds no methods to IInterface; implementers supply only its asBinder method.
 */
package garteto;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
}
