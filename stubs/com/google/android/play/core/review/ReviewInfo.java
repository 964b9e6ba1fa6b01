// Stand-in for Play in-app review's ReviewInfo (com.google.android.play:review): the token that a review
// request hands back and that the review flow is launched with, once.
package com.google.android.play.core.review;

public class ReviewInfo {
    public final String packageName;
    public boolean launched;

    public ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
