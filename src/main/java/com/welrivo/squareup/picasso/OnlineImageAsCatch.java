/*
 * Image view that skips the load when asked again for the URL it already shows, so no second
 * Picasso request is made.
 */
package com.welrivo.squareup.picasso;

import android.content.Context;
import android.util.AttributeSet;

/**
 * OnlineImageView that keeps what it loaded: the same URL again does not reload.
 */
public class OnlineImageAsCatch extends OnlineImageView {
    private String _url;

    public OnlineImageAsCatch(Context context) {
        super(context);
    }

    public OnlineImageAsCatch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageUrl(String url) {
        // A null URL never matches, so null is always passed on to clear the view, and _url then
        // becomes null.
        if (url != null && url.equals(_url))
            return;
        _url = url;
        super.setImageUrl(url);
    }
}
