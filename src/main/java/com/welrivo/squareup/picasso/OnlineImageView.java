/*
 * Image view whose content comes from a URL loaded through the shared Picasso instance.
 */
package com.welrivo.squareup.picasso;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;

/**
 * An ImageView that loads its picture from a URL with Picasso. A null or empty URL clears it.
 */
public class OnlineImageView extends AppCompatImageView {

    public OnlineImageView(Context context) {
        super(context);
    }

    public OnlineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        // Empty strings become null because Picasso's load rejects an empty path, while a null
        // path just clears the target.
        Picasso.get().load(url == null || url.isEmpty() ? null : url).into(this);
    }
}
