/*
 * Abstract fragment that inflates a layout holding a single text label and fills it with the
 * subclass's getText() in the configured label font. A no-op click listener on the root consumes
 * taps so they don't reach views underneath.
 */
package com.welrivo.fragment.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrivo.R;
import com.welrivo.utils.config.ConfigurationUtils;

public abstract class ContentFragment extends Fragment {
    protected LayoutInflater _inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        _inflater = inflater;
        // Inflating with a null parent means the root's XML layout parameters are not applied.
        View v = inflater.inflate(R.layout.layout_content, null);
        // Swallow clicks so they don't reach views underneath
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        TextView lblContent = (TextView) v.findViewById(R.id.lblContent);
        // getText() is called each time the view is created, so the subclass must have its text
        // ready by onCreateView.
        lblContent.setText(getText());
        lblContent.setTypeface(ConfigurationUtils.getLabelFont(getActivity()));
        return v;
    }

    protected abstract String getText();
}
