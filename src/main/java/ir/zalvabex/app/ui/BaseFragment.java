/*
 * Gives fragments a shared view setup: onCreateView casts the host to BaseFragmentActivity, asks
 * the subclass for its root through createView, sizes that root to the screen width, derives a
 * font size from the configured text-size factor, applies fonts to the whole tree, and then passes
 * the root to loadViews. Subclasses can override getFont or initFonts to change typography, and
 * onBackPress is an empty hook.
 */
package ir.zalvabex.app.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.utils.config.ConfigurationUtils;

public abstract class BaseFragment extends Fragment {

    protected BaseFragmentActivity _MainPage;
    protected View _rootview;
   protected float fontSize;
   protected float _textSizeDif;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cast throws ClassCastException if the host activity is not a BaseFragmentActivity.
        _MainPage = (BaseFragmentActivity) getActivity();

        _rootview = createView(inflater, container, savedInstanceState);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ConfigurationUtils.getScreenWidth(getContext()), FrameLayout.LayoutParams.MATCH_PARENT);
        _rootview.setLayoutParams(lp);

        _textSizeDif= ConfigurationUtils.getTextSizeDiferent(_MainPage);
        // Consume clicks on the root so they don't reach views underneath
        _rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // fontSize must be set before initFonts, which reads it; for example, a factor of 1.2
        // scales START_SIZE by 1.2.
        fontSize= (_textSizeDif* ConfigurationUtils.START_SIZE);
        initFonts();

        loadViews(_rootview);
        return _rootview;
    }



    protected void initFonts() {
        // The cast requires createView to return a ViewGroup.
        ConfigurationUtils.initTypefacesAndSize((ViewGroup) _rootview, getFont(),fontSize);
    }

    protected Typeface getFont() {
        return ConfigurationUtils.getLabelFont(_MainPage);
    }

     public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

     protected abstract void loadViews(View rootview);

    public void onBackPress() {
    }

}
