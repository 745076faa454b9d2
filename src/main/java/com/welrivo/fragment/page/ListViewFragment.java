/*
 * Abstract fragment that inflates a ListView layout, lets the subclass configure the list in
 * initListView, and then registers itself as the item click handler. Subclasses therefore supply
 * both the list setup and onItemClick.
 */
package com.welrivo.fragment.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.welrivo.R;

public abstract class ListViewFragment extends Fragment implements AdapterView.OnItemClickListener {
    protected LayoutInflater _inflater;
    /**
     * Set only in onCreateView; it is null before the view exists.
     */
    protected ListView _listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        _inflater = inflater;
        View v = inflater.inflate(R.layout.layout_listview, null);
        _listView = (ListView) v.findViewById(R.id.lvListView);
        // initListView runs before the click listener is set, so any item click listener it sets
        // is replaced by this fragment.
        initListView(_listView);
        _listView.setOnItemClickListener(this);
        // Swallow clicks so they don't reach views underneath
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return v;
    }

    protected abstract void initListView(ListView listView);
}
