// Stand-in for StartApp's Ad: the common type of StartApp ads handed to an AdEventListener.
package com.startapp.sdk.adsbase;

public class Ad {
}
