/*
 * Shows a two-level place picker in a dialog sized to 90% of the screen: first the provinces
 * (OstanInfo) from OstanController, then the cities (CityInfo) of the tapped province from
 * CityController. _items holds one kind at a time, so the adapter, the click handler and the
 * search filter each check the element's class before casting it. A typed query narrows the
 * current level by substring, with _baseItems keeping the unfiltered list. Tapping a city, or a
 * province whose id is 0, records a name and id and passes the dialog to the OnClose callback.
 * Back returns from the city level to the province list.
 */
package ir.zalvabex.app.components;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.TextView;

import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.StorableObject;

import ir.zalvabex.app.R;
import ir.zalvabex.app.data.CityController;
import ir.zalvabex.app.data.CityInfo;
import ir.zalvabex.app.data.OstanController;
import ir.zalvabex.app.data.OstanInfo;

import java.util.Vector;

public class CityDialogFull extends Dialog implements OnItemClickListener, OnQueryTextListener
{

    private Activity _context;
    /**
     * Current rows: all OstanInfo at the first level, all CityInfo after a province is tapped,
     * possibly narrowed by a search.
     */
    private Vector<StorableObject> _items = new Vector<StorableObject>();
    private OnClose _onlose;
    private ListView _listView;
    private ListAdapter _adapter;
    private SearchView svCity;
    private TextView lblHead;
    private String _SelectedText;
    private int _SelectedId;
    /**
     * Province whose cities are listed; its non-null value marks the second level for
     * onBackPressed and getSelectedText.
     */
    private OstanInfo _selectedOstan;
    /**
     * Unfiltered list of the current level, saved by the first search keystroke; null when no
     * search is active.
     */
    private Vector<StorableObject> _baseItems;
    private float fSize;
    /**
     * When true (the default), back finishes the host activity instead of stepping back a level.
     */
    public boolean _finishOnback = true;

    public CityDialogFull(Activity context, OnClose onLose)
    {
        super(context);
        _context = context;
        _onlose = onLose;
        float tConst = ConfigurationUtils.getTextSizeDiferent(_context);
        fSize = ConfigurationUtils.START_SIZE * tConst;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_place);
        View v = findViewById(R.id.llCity);
        // Fixes the panel to 90% of screen width and height, e.g. 720x1280 pixels gives 648x1152.
        v.setLayoutParams(new FrameLayout.LayoutParams((int) (ConfigurationUtils.getScreenWidth(_context) * 0.9), (int) (ConfigurationUtils.getScreenHeight(_context) * 0.9)));
        lblHead = (TextView) findViewById(R.id.lblHead);
        _listView = (ListView) findViewById(R.id.lvPlace);
        _listView.setOnItemClickListener(this);
        svCity = (SearchView) findViewById(R.id.svPlace);
        // Finds the SearchView's internal text field through its framework id, so its colour and
        // font can be set.
        int id = svCity.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView =  (TextView) svCity.findViewById(id);
        textView.setTextColor(_context.getResources().getColor(com.welrivo.R.color.default_text_color));
        Typeface tf = ConfigurationUtils.getLabelFont(_context);
        textView.setTypeface(tf);
        svCity.setOnQueryTextListener(this);
        ConfigurationUtils.initTypefacesAndSize((ViewGroup)v, tf, tConst * ConfigurationUtils.START_SIZE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(true);
        ConfigurationUtils.setDimAmount(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created here because load calls notifyDataSetChanged on it.
        _adapter = new ListAdapter();
        _listView.setAdapter(_adapter);
        load();
    }

    public void load()
    {
        _baseItems = null;
        // Provinces ordered by "city_name" with an empty condition, i.e. the first level.
        _items = OstanController.getInstance(_context).getItems("", "city_name");
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int index, long id)
    {
        StorableObject info = _items.elementAt(index);
        // Any saved unfiltered list is dropped, because the tapped row either opens a new level or
        // ends the choice.
        _baseItems = null;
        if (OstanInfo.class.isAssignableFrom(info.getClass()))
        {
            _selectedOstan = (OstanInfo) info;
            // The condition keeps cities whose ostan_id equals the province's _city_id; e.g. id 5
            // gives "ostan_id=5".
            _items = CityController.getInstance(_context).getItems("ostan_id=" + _selectedOstan._city_id, "city_name");
            _adapter.notifyDataSetChanged();
            svCity.setQuery("", false);
            svCity.setQueryHint(_context.getString(R.string.field_hint_search_city));
            lblHead.setText(_selectedOstan._city_name);
            // A province with id 0 is taken as the final answer straight away, so both parts of
            // getSelectedText are its name.
            if (_selectedOstan._city_id == 0)
            {
                _SelectedText = _selectedOstan._city_name;
                _SelectedId = _selectedOstan._city_id;
                _onlose.doClose(this);
            }
        }
        else
        {
            CityInfo city = (CityInfo) info;
            _SelectedText = city._city_name;
            _SelectedId = city._city_id;
            _onlose.doClose(this);
        }
    }
    
    @Override
    public void onBackPressed() {
    	if(_finishOnback)
    		_context.finish();
       	else
    	{
    		 // At the city level, back reloads the provinces and resets the header and hint. At
    		 // the province level it falls through to the normal cancel.
    		 if(_selectedOstan != null)
     		{
     			_selectedOstan = null;
     			lblHead.setText(R.string.select_ostan);
     			svCity.setQueryHint(_context.getString(R.string.field_hint_search_ostan));
     			load();
     		}else
     			super.onBackPressed();
    	}
    		
    }

    /**
     * Needs a prior province tap, since _selectedOstan is null before one and again after back. It
     * joins province and place with an Arabic comma, e.g. "A" and "B" give "A، B".
     */
    public String getSelectedText()
    {
        return _selectedOstan._city_name + "، " + _SelectedText;
    }

    public String getSelectedCity()
    {
        return _SelectedText;
    }

    public int getSelectedId()
    {
        return _SelectedId;
    }

    /**
     * The adapter holds no array itself. It reads the dialog's current _items, so replacing that
     * list and calling notifyDataSetChanged is what changes what is shown.
     */
    private class ListAdapter extends ArrayAdapter
    {

        public ListAdapter()
        {
            super(_context, android.R.layout.simple_list_item_1);
        }

        @Override
        public int getCount()
        {
            if (_items == null)
                return 0;

            return _items.size();
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2)
        {
            TextView view = null;
            // A recycled row is reused, but its font, size and text are set again for the new
            // position.
            if (arg1 != null)
            {
                view = (TextView) arg1;
            } else
            {

                view = (TextView) _context.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
            }
            view.setTypeface(ConfigurationUtils.getLabelFont(_context));
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fSize);
            // The class test picks the right cast for whichever level is shown; both kinds expose
            // _city_name.
            if (OstanInfo.class.isAssignableFrom(_items.elementAt(arg0).getClass()))
                view.setText(((OstanInfo) _items.elementAt(arg0))._city_name);
            else
                view.setText(((CityInfo) _items.elementAt(arg0))._city_name);
            return view;
        }

    }

    public interface OnClose
    {
        public void doClose(CityDialogFull cityDialog);
    }

	@Override
	public boolean onQueryTextChange(String newText)
	{
		// The first keystroke saves the level's full list, so each later query filters from it and
		// deleting characters brings matches back.
		if(_baseItems == null)
			_baseItems = _items;
		
		// indexOf >= 0 is a case-sensitive substring test. An empty query matches every item.
		_items = new Vector<StorableObject>();
		for(StorableObject base : _baseItems)
		{
			if(OstanInfo.class.isAssignableFrom(base.getClass()))
			{
				if(((OstanInfo) base)._city_name.indexOf(newText) >= 0)
					_items.addElement(base);
			}else if(((CityInfo) base)._city_name.indexOf(newText) >= 0)
				_items.addElement(base);
		}
		
        // The refresh is posted through the activity's UI thread, which runs it at once when
        // already on that thread.
        _context.runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                _adapter.notifyDataSetChanged();
            }

        });
		
		// False keeps the SearchView's default behaviour for text changes.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query)
	{
		// Submitting does nothing extra; the list is already filtered as the user types.
		return false;
	}
}
