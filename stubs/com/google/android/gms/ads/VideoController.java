package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoController: the video controls of an ad (a plain ad has no video). */
public class VideoController {
}
