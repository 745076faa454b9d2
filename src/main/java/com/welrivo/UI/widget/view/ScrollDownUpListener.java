/*
 * Callback pair for scroll direction changes, each given an int difference.
 */
package com.welrivo.UI.widget.view;

public interface ScrollDownUpListener {
    void scrollUpCall(int diff);

    void scrollDownCall(int diff);
}
