/* Stand-in for Google Mobile Ads' VideoController: the video controls of an ad (a plain ad has no video). */
package com.google.android.gms.ads;

public class VideoController {
}
