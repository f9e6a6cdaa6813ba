// Stand-in for Play's in-app review error; no review request fails here, so none is made.
package com.google.android.play.core.review;

public class ReviewException extends Exception {

    public int getErrorCode() {
        return 0;
    }
}
