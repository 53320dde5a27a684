/*
 * Receives one call when an animation starts and another when it ends.
 */
package com.library;

public interface SmallBangListener {
    void onAnimationStart();

    void onAnimationEnd();
}
