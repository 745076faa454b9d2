/*
 * Shows a ViewPager of full-screen images read from a list of file paths, loading each page in two
 * steps. instantiateItem inflates a page and starts BitmapWorkerTask, which shows a roughly 100 px
 * decode (cached per position in bitmapCacheLowDensity). It then shows a cached roughly 500 px
 * bitmap from bitmapCache, or starts HighResolutionBitmap to decode and cache one. The path vector
 * and both caches are shared by the adapter and the tasks and are keyed by pager position. They
 * are built in the constructor, so they exist before onCreateView creates the adapter.
 */
package com.welrivo.fragment.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrivo.R;

import java.util.Vector;

public class AlbumePager extends Fragment {
    private ViewPager pager;
    private AlbumeAdapter adapter;
    /**
     * File paths indexed by pager position; getCount is its size.
     */
    private Vector<String> thubmnails;

    /**
     * Position the pager jumps to after the adapter is set, here and again in onActivityResult.
     */
    private int showItem;

    /**
     * Used when the system recreates the fragment: it starts with no paths and empty caches.
     */
    public AlbumePager() {
        this(new Vector<String>(), 0);
    }

    private class AlbumeAdapter extends PagerAdapter {

        public AlbumeAdapter(Context context) {

        }

        @Override
        public int getCount() {
            return thubmnails.size();
        }

        @Override
        public Object instantiateItem(View collection, int position) {

            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            fullscreenLayout = inflater.inflate(R.layout.fullscreen_view,
                    null);
            ImageView img = (ImageView) fullscreenLayout
                    .findViewById(R.id.image);
            new BitmapWorkerTask(position, img).execute("");
            ((ViewPager) collection).addView(fullscreenLayout, 0);
            return fullscreenLayout;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Matches only the exact view object returned by instantiateItem for that page.
            return arg0 == (RelativeLayout) arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            pager.removeView((RelativeLayout) object);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedState) {

        View v = inflater.inflate(R.layout.albume_pager, null);

        setHasOptionsMenu(true);
        pager = (ViewPager) v.findViewById(R.id.pager);
        adapter = new AlbumeAdapter(v.getContext());

        pager.setAdapter(adapter);
        pager.setCurrentItem(showItem, true);

        return v;

    }

    /**
     * items is stored as given, not copied, so later changes to the vector change what getCount
     * and the tasks see.
     */
    public AlbumePager(Vector<String> items, int showItem) {
        this.showItem = showItem;
        this.thubmnails = items;

        // The low-density cache counts kilobytes up to a third of max memory (256 MB gives
        // 87381 KB); the high-resolution cache counts bytes up to 20 MB.
        int memoryClass = (int) (Runtime.getRuntime().maxMemory() / 1024) / 3;
        bitmapCacheLowDensity = new LruCache<Integer, Bitmap>(memoryClass) {
            @Override
            protected int sizeOf(Integer key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
        bitmapCache = new LruCache<Integer, Bitmap>(1024 * 1024 * 20) {
            @Override
            protected int sizeOf(Integer key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };

    }

    private LruCache<Integer, Bitmap> bitmapCacheLowDensity;
    private LruCache<Integer, Bitmap> bitmapCache;

    /**
     * Holds only the page inflated most recently; each instantiateItem call overwrites it.
     */
    private View fullscreenLayout;

    /**
     * Decodes in two passes, first the size only and then a power-of-two downsample, so a large
     * file is never fully loaded. RGB_565 uses 2 bytes per pixel. The result is null when the file
     * can't be decoded or the decode throws.
     */
    private Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception ex) {
            System.gc();
        }


        return bitmap;

    }

    /**
     * Second step of a page load: it decodes toward a 500 px target off the main thread and caches
     * only non-null results in bitmapCache.
     */
    private class HighResolutionBitmap extends AsyncTask<String, Void, Bitmap> {

        private int item;
        private ImageView image;

        public HighResolutionBitmap(int item, ImageView image) {
            this.item = item;
            this.image = image;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;

            bitmap = bitmapCache.get(this.item);

            if (bitmap == null) {
                bitmap = decodeBitmapFromFile(thubmnails.get(this.item), 500,
                        500);
                if (bitmap != null)
                    bitmapCache.put(this.item, bitmap);
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread; a null bitmap clears the image.
            image.setImageBitmap(bitmap);

            super.onPostExecute(bitmap);
        }

    }


    /**
     * Decodes on the UI thread and bypasses both caches; position must be a valid index into the
     * paths.
     */
    public void setRealSizeImage(final int position, final ImageView image) {

        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                image.setImageBitmap(decodeBitmapFromFile(
                        thubmnails.get(position), 500, 500));
                System.gc();
                Runtime.getRuntime().gc();
            }
        });

    }

    private class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

        private int item;
        private ImageView image;

        public BitmapWorkerTask(int item, ImageView image) {
            this.item = item;
            this.image = image;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // A cache miss decodes here, but the result is put into the cache only in
            // onPostExecute, on the main thread.
            Bitmap savedBitmap = bitmapCacheLowDensity.get(item);
            if (savedBitmap == null) {
                return decodeBitmapFromFile(thubmnails.get(item), 100, 100);
            }

            return savedBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bgImage) {

            // Da se ceche u radnoj memoriji

            if (bgImage != null)
                bitmapCacheLowDensity.put(item, bgImage);

            image.setImageBitmap(bgImage);

            // Looks up the high-resolution cache on the main thread, after the small bitmap is
            // already on screen.
            Bitmap inRealSize = bitmapCache.get(item);

            // Chains the 500 px load only when bitmapCache has no entry for this position; a
            // cached one is shown at once.
            if (inRealSize == null)
                (new HighResolutionBitmap(item, image)).execute("");
            else
                image.setImageBitmap(inRealSize);

            super.onPostExecute(inRealSize);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the low-density cache is emptied here; bitmapCache is not cleared.
        bitmapCacheLowDensity.evictAll();
    }

    /**
     * Example for a 4000x3000 image and a 500 target: the halves are 2000x1500, the sample size
     * goes 1→2→4, and it stops at 500x375 because 500 is not greater than 500. That gives 4, or
     * about 1000x750. With a 100 target the same image gives 16. If either side already fits, the
     * result is 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Setting the adapter again rebuilds the pages, and the pager then returns to showItem.
        adapter.notifyDataSetChanged();

        pager.setAdapter(adapter);
        pager.setCurrentItem(showItem, true);
    }

}
