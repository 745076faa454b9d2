/*
 * Draws a rating as five 14dp star icons laid out right to left, rebuilding its children on each
 * setRating call.
 */
package ir.zalvabex.app.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrivo.utils.convertors.Convertor;

import ir.zalvabex.app.R;

public class MyRatingBar extends LinearLayout {

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Star i is full when rate >= i, half when i-1 < rate < i, and empty otherwise. For 3.5, stars
     * 1 to 3 are full, star 4 is half and star 5 is empty; 0 or less gives five empty stars and 5
     * or more gives five full.
     */
    public void setRating(float rate){
        // The old stars are removed first so repeated calls don't pile up more than five.
        this.removeAllViews();
        setGravity(Gravity.RIGHT );
        // With right-to-left layout, star 1 sits at the right edge.
        setLayoutDirection(LAYOUT_DIRECTION_RTL);
        int ww = Convertor.dp2px(14,getContext());
        int end = Convertor.dp2px(0,getContext());
        for (int i = 1; i <= 5; i++) {

            ImageView starView = new ImageView(getContext());
            if (rate >= i) {
                starView.setImageResource(R.drawable.ic_star);
            } else if (i > rate && (i - 1) < rate) {
                starView.setImageResource(R.drawable.ic_star_half2);
            } else {
                starView.setImageResource(R.drawable.ic_star_empty);
            }
            LinearLayout.LayoutParams  params = new LayoutParams(ww, ww);
            params.topMargin = end;
            params.leftMargin = end;

            this.addView(starView, params);
        }
    }
}
