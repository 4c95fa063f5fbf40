/*
 * Callback interface with one no-argument method invoked when an animation finishes.
 */
package com.lornenor.scrollview;

public interface OnAnimationOverListener {
    void onOver();
}
