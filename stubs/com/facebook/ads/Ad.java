// Stand-in for Meta Audience Network's Ad: the common type of every ad that a listener gets back.
package com.facebook.ads;

public interface Ad {
}
