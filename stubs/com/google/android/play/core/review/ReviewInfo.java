// Stand-in for Play in-app review's review info: the leave to launch a review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
