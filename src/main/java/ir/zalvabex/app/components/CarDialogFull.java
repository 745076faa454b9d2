/*
 * Shows a car-brand picker dialog sized to 90% of the screen, filled from CarBrandController with
 * an extra "all cars" entry (id 0) at the top. The SearchView narrows the list by substring while
 * the list view shows it. Picking a row records the brand's name and id, then hands the dialog to
 * the OnClose callback, whose code can read them through the getters. _items is what the adapter
 * shows. _baseItems keeps the unfiltered list while a search is active, and both are changed only
 * together with a notifyDataSetChanged call.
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
import ir.zalvabex.app.data.CarBrandController;
import ir.zalvabex.app.data.CarBrandInfo;

import java.util.Vector;

public class CarDialogFull extends Dialog implements OnItemClickListener, OnQueryTextListener
{

    private Activity _context;
    /**
     * Rows the adapter draws, in display order; replaced rather than edited, by load and by each
     * search.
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
     * Brand from the last click; reset to null by back press when _finishOnback is false.
     */
    private CarBrandInfo _selectedBrand;
    /**
     * Unfiltered list saved by the first search keystroke; null means _items is not filtered.
     */
    private Vector<StorableObject> _baseItems;
    /**
     * Row text size in pixels, START_SIZE scaled by the device's text-size factor, applied to
     * every row in getView.
     */
    private float fSize;
    /**
     * When true (the default), back closes the whole host activity instead of only resetting or
     * cancelling the dialog.
     */
    public boolean _finishOnback = true;

    public CarDialogFull(Activity context, OnClose onLose)
    {
        super(context);
        _context = context;
        _onlose = onLose;
        float tConst = ConfigurationUtils.getTextSizeDiferent(_context);
        fSize = ConfigurationUtils.START_SIZE * tConst;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_place);
        View v = findViewById(R.id.llCity);
        // Fixes the panel to 90% of screen width and height, e.g. 1080x1920 pixels gives 972x1728.
        v.setLayoutParams(new FrameLayout.LayoutParams((int) (ConfigurationUtils.getScreenWidth(_context) * 0.9), (int) (ConfigurationUtils.getScreenHeight(_context) * 0.9)));
        lblHead = (TextView) findViewById(R.id.lblHead);
        lblHead.setText(R.string.car);
        _listView = (ListView) findViewById(R.id.lvPlace);
        _listView.setOnItemClickListener(this);
        svCity = (SearchView) findViewById(R.id.svPlace);
        svCity.setQueryHint("نام ماشین");
        // Looks up the SearchView's inner text field through its framework id so that its colour
        // and font can match the rest of the dialog.
        int id = svCity.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView =  (TextView) svCity.findViewById(id);
        textView.setTextColor(_context.getResources().getColor(com.welrivo.R.color.default_text_color));
        Typeface tf = ConfigurationUtils.getLabelFont(_context);
        textView.setTypeface(tf);
        svCity.setOnQueryTextListener(this);
        ConfigurationUtils.initTypefacesAndSize((ViewGroup)v, tf, tConst * ConfigurationUtils.START_SIZE);
        // Color value 0 is fully transparent, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(true);
        ConfigurationUtils.setDimAmount(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The adapter is created here rather than in the constructor, and load needs it to exist
        // because it calls notifyDataSetChanged.
        _adapter = new ListAdapter();
        _listView.setAdapter(_adapter);
        load();
    }

    public void load()
    {
        _baseItems = null;
        // Brands come back ordered by "name"; the empty first argument puts no condition on them.
        _items = CarBrandController.getInstance(_context).getItems("", "name");
        CarBrandInfo info = new CarBrandInfo();
        info._name = _context.getString(R.string.all_cars);
        info._id = 0;
        // Putting the synthetic entry at index 0 shifts every real brand down by one position.
        _items.insertElementAt(info, 0);
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int index, long id)
    {
        // The index refers to the list as currently shown, so the item is read before any filtered
        // list is swapped back.
        CarBrandInfo info = (CarBrandInfo) _items.elementAt(index);
        // Restores the full list so that a later search filters all brands, not just the previous
        // matches.
        if (_baseItems != null)
            _items = _baseItems;
        _baseItems = null;
        _selectedBrand = info;
        _adapter.notifyDataSetChanged();
        svCity.setQuery("", false);
        svCity.setQueryHint(_context.getString(R.string.car_brand));
        lblHead.setText(_selectedBrand._name);
        _SelectedText = _selectedBrand._name;
        _SelectedId = _selectedBrand._id;
        // The callback fires after the selection fields are set, so its code can read them from
        // this dialog.
        _onlose.doClose(this);
    }
    
    @Override
    public void onBackPressed() {
    	// Back returns to the top level only if a brand is selected. Otherwise it falls through to
    	// the normal cancel.
    	if(_finishOnback)
    		_context.finish();
       	else
    	{
    		 if(_selectedBrand != null)
     		{
     			_selectedBrand = null;
     			lblHead.setText(R.string.car);
     			svCity.setQueryHint(_context.getString(R.string.car_brand));
     			load();
     		}else
     			super.onBackPressed();
    	}
    		
    }

    /**
     * Needs a prior selection, because _selectedBrand is null until an item is clicked and again
     * after back.
     */
    public String getSelectedText()
    {
        return _selectedBrand._name + "، " + _SelectedText;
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
     * The adapter is given no array of its own. getCount and getView read the dialog's current
     * _items, so swapping _items and calling notifyDataSetChanged is what refreshes the list.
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
            // A recycled row is reused as is. Font, size and text are set again below because it
            // may have shown another item.
            if (arg1 != null)
            {
                view = (TextView) arg1;
            } else
            {

                view = (TextView) _context.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
            }
            view.setTypeface(ConfigurationUtils.getLabelFont(_context));
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fSize);
            view.setText(((CarBrandInfo) _items.elementAt(arg0))._name);
            return view;
        }

    }

    public interface OnClose
    {
        public void doClose(CarDialogFull cityDialog);
    }

	@Override
	public boolean onQueryTextChange(String newText)
	{
		// Only the first keystroke of a search saves the full list, so each later query filters
		// that saved list instead of the previous result.
		if(_baseItems == null)
			_baseItems = _items;
		
		// The match is case-sensitive and kept in the saved order. An empty query keeps every
		// item.
		_items = new Vector<StorableObject>();
		for(StorableObject base : _baseItems)
		{
			CarBrandInfo info = (CarBrandInfo) base;
			if(info._name.contains(newText))
				_items.addElement(base);
		}
		
        // The refresh goes through the activity's UI thread, which runs it at once when the caller
        // is already on that thread.
        _context.runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                _adapter.notifyDataSetChanged();
            }

        });
		
		// Returning false leaves the SearchView's default handling in place.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query)
	{
		return false;
	}
}
