/*
 * Loads one bitmap off the main thread for the link given at construction and reuses a bitmap from
 * this instance's LRU cache when one is there. The result is posted to the supplied ImageView on
 * the activity's UI thread, and the optional layout params are applied there too.
 */
package com.welrivo.utils.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrivo.utils.convertors.ImageUtils;

public class AsyncImageLoader extends
        AsyncTask<String, Void, Void> {
    private ImageView imageview;
    private String imageLink;
    private Activity context;
    /**
     * Holds up to 50 bitmaps, because sizeOf is not overridden and so each entry counts as one.
     */
    private LruCache<String, Bitmap> cacheList = new LruCache<String, Bitmap>(50);
    private ViewGroup.LayoutParams lp;

    public AsyncImageLoader(Activity context, ImageView imageview,
                            String imageLink) {
        this.context = context;
        this.imageview = imageview;
        this.imageLink = imageLink;
    }

    public AsyncImageLoader(Activity context, ImageView imageview,
                            String imageLink, ViewGroup.LayoutParams lp) {
        this.context = context;
        this.imageview = imageview;
        this.imageLink = imageLink;

        this.lp = lp;
    }

    @Override
    protected Void doInBackground(String... params) {
        Bitmap imageByURL;
        if (imageLink == null) {
            return null;
        }
        if (cacheList.get(imageLink)==null){
            imageByURL = ImageUtils.getImageByURL(imageLink);
            if (imageLink != null && imageByURL != null){
                cacheList.put(imageLink,imageByURL);
            }else {
                return null;
            }
        }else {
            imageByURL=cacheList.get(imageLink);
        }
        setImageViewBitmap(imageByURL);

        return null;
    }

    private void setImageViewBitmap(final Bitmap bmp) {

        // Views may only be changed on the UI thread, so the bitmap and layout params are applied
        // inside a Runnable posted through the activity.
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                imageview.setImageBitmap(bmp);
                if (lp != null) {
                    imageview.setLayoutParams(lp);
                }
            }
        });
    }

}
