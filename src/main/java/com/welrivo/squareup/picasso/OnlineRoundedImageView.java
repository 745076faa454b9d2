/*
 * Variant of OnlineImageView that masks every draw with a circle centred in the view.
 */
package com.welrivo.squareup.picasso;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * OnlineImageView clipped to the largest circle that fits the view.
 */
public class OnlineRoundedImageView extends OnlineImageView {
    /**
     * Reused across frames, so onDraw allocates no Path.
     */
    private final Path _clip = new Path();

    public OnlineRoundedImageView(Context context) {
        super(context);
    }

    public OnlineRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        _clip.reset();
        // Example: a 200 by 120 view gets a circle at (100, 60) with radius 60, so the sides are
        // cut off.
        _clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image is drawn inside it.
        canvas.clipPath(_clip);
        super.onDraw(canvas);
    }
}
