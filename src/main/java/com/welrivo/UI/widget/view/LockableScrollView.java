/*
 * A ScrollView that can stop taking touch gestures from its children, applies a one-time starting
 * scroll offset on the first layout pass where that offset is positive, and reports each scroll
 * step to a ScrollDownUpListener. The reported amount is how much the distance from the bottom of
 * the viewport to the bottom of the last child changed since the previous scroll.
 */
package com.welrivo.UI.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {
    private boolean mScrollable = true;
    private ScrollDownUpListener _upDownListener;
    /**
     * Last measured distance from the viewport bottom to the last child's bottom. It starts at 0,
     * so the first callback reports the whole remaining distance.
     */
    private int currentDifferent = 0;
    public int _DefaultScrollTop;

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only a positive offset is applied, and it is then set to -1 so later layout
                // passes leave the user's position alone. For example, 300 scrolls to y=300 once.
                if (_DefaultScrollTop>0){
                    LockableScrollView.this.setScrollY(_DefaultScrollTop);
                    _DefaultScrollTop=-1;
                }
            }
        });
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false keeps the ScrollView from claiming drags, so touches stay with the
        // children.
        if (!mScrollable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (_upDownListener==null)
            return;
        View view = (View) getChildAt(getChildCount() - 1);
        // Example: child bottom 2000, height 800, scrollY 500 gives 700. Against a previous 800,
        // def is -100, which goes to scrollDownCall; a def of 0 also goes there.
        int diff = (view.getBottom() - (getHeight() + getScrollY()));
        int def=diff-currentDifferent;
        if (def>0) {
            _upDownListener.scrollUpCall(def);
        } else {
            _upDownListener.scrollDownCall(def);
        }
        currentDifferent=diff;
    }

    public ScrollDownUpListener getDownListener() {
        return _upDownListener;
    }

    public void setDownListener(ScrollDownUpListener downListener) {
        _upDownListener = downListener;
    }
}
