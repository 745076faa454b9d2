/*
 * A pull-to-refresh list of category items: a SwipeRefreshLayout that wraps a vertical
 * RecyclerView it builds itself. The caller constructs it, then calls firstLoad with the activity
 * and a DoReload callback, which sizes the fonts and cells and picks an adapter from the column
 * mode and the device. setItems and notifyAdapter then feed in and redraw the data. Scrolling near
 * the end asks the callback for more items once, and loading stays off until it is re-armed; a
 * pull gesture asks the callback to reload. An optional error view and a first home view take the
 * leading rows, which shifts the item indices.
 */
package ir.zalvabex.app.components;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivo.R;
import com.welrivo.network.NetworkUtil;
import com.welrivo.squareup.picasso.OnlineImageAsCatch;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.string.CustomTypefaceSpan;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.data.CatsInfo;
import ir.zalvabex.app.utils.Utils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsRecycleView extends SwipeRefreshLayout  implements SwipeRefreshLayout.OnRefreshListener {
    public MainActivity _MainActivity;
    public GridAdapter1 _adapter;
    protected boolean _IsVerticalItem = false;
    /**
     * Read only in firstLoad, so it must be set before that call; true gives one full-width item
     * per row.
     */
    public boolean _OneColumn = true;
    /**
     * Side length of each cell's square image, in pixels.
     */
    public int _lpImageWidth;
    protected DoReload doreload;
    protected Vector<CatsInfo> _items;
    protected View _internetErrorView;
    protected View _FirstHomeView;
    public JSONObject _Search_Object;
    private JSONArray _AdminAds;
    private String _LIKED_STR;
    private String _LIKE_STR;
    /**
     * Cached size of _items, so row counts never touch the Vector itself.
     */
    protected int _itemsCount;
    /**
     * Items per row; the row counts divide the item count by it.
     */
    protected int _colNumber;

    /**
     * Layout resource inflated for every cell; it must be set before any cell is created.
     */
    protected int _itemResource = 0;
    protected float iconFontSize;
    protected float fSize, fSize102;
    private float fsize07;
    /**
     * True while a downward scroll may ask for more items; the scroll listener clears it when it
     * fires.
     */
    private boolean _loading = true;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * HOLDER_INTERNET_ERROR is left at 0, so the view types are 0 for the error row and 3 for item
     * rows.
     */
    protected static int HOLDER_NEW_ITEMS_TITLE = 2;
    protected static int HOLDER_INTERNET_ERROR;
    protected static int HOLDER_DEFAULT_ITEMS = HOLDER_NEW_ITEMS_TITLE + 1;
    public int _padding, itemWidth_calc,itemHeight_calc;
    protected View.OnClickListener item_click;
    private ProgressBar _Progress;
    private Typeface font;
    private LayoutInflater inflater;
    private RecyclerView _listView;
    private LinearLayoutManager mLayoutManager;
    /**
     * The list is built in code rather than from XML attributes and becomes this layout's only
     * child; this layout is its own refresh listener.
     */
    public AdsRecycleView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        item_click = new View.OnClickListener() {
            public void onClick(View v) {
                itemClick(v);
            }
        };

        if (_Search_Object != null && _searchIndex < 0)
            _searchIndex = 0;
        font = ConfigurationUtils.getLabelFont(context);

        _listView = new RecyclerView(context);

        _listView.setVerticalScrollBarEnabled(true);

        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        _listView.setLayoutManager(mLayoutManager);
        mLayoutManager.setSmoothScrollbarEnabled(true);

        _listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(_listView);
        // Fixed size means adapter changes don't make the RecyclerView re-measure its own bounds.
        _listView.setHasFixedSize(true);

        this.setOnRefreshListener(this);
    }
    /**
     * Row offset that bindViewHolder adds before doubling into an item index: minus the rows of the
     * error view and the first home view. With both, row 3 maps to items 2 and 3.
     */
    protected int addToPosition(){
        return -((_internetErrorView != null ? 1 : 0) + (_FirstHomeView != null ? 1 : 0));
    }
    /**
     * Lets a caller arm or disarm the load-more trigger without redrawing.
     */
    public void setLoadind(boolean loading) {
        _loading = loading;
    }
    private static final int _ADS_SPACE = 4;
    /**
     * Must run before items are shown, because the inflater, the callback and the adapter used by
     * every later step are set here.
     */
    public void firstLoad(MainActivity activity, DoReload adsGridInterface2) {
        _MainActivity = activity;
        inflater = activity.getLayoutInflater();

        doreload = adsGridInterface2;
        this.setColorSchemeResources(R.color.default_bg_progress_center);

        _listView.addOnScrollListener(onScrollListener);

        // fSize is START_SIZE times the user's text rate, and 4% more on phones; for example a
        // base of 20 gives 20.8 on a phone, then fsize07 14.56 and fSize102 24.96.
        float rate = ConfigurationUtils.getTextSizeDiferent(_MainActivity);
        fSize = ConfigurationUtils.START_SIZE * rate;
        if (!Utils.isTablet(_MainActivity))
            fSize = fSize * 1.04f;
        fsize07 = fSize * 0.7f;
        fSize102 = fSize * 1.2f;
        iconFontSize = fSize * 1.2f;

        _padding = Convertor.dp2px(5, activity);

        // One-column mode uses the screen width minus padding, a height of a quarter of that, and
        // a square image inset by two paddings; for example width 1080 and padding 15 give 1065,
        // 266 and 236.
        if (_OneColumn) {
            setNumColumns(1);
            int screenW = (ConfigurationUtils.getScreenWidth(_MainActivity) - _padding);
            _adapter = new GridAdapter1();
            this.itemWidth_calc = screenW;
            this.itemHeight_calc = (int) (screenW * 0.25);
            this._lpImageWidth = this.itemHeight_calc - (_padding * 2);
        } else if (Utils.IS_luxuryOMbazar(_MainActivity)) {
            setNumColumns(2);
            this._IsVerticalItem = true;
            int screenW = ConfigurationUtils.getScreenWidth(_MainActivity) / 2;
            _adapter = new GridAdapter2();
            this.itemWidth_calc = screenW;
            this._lpImageWidth = screenW - (_padding * 2);
            this.itemHeight_calc = LayoutParams.WRAP_CONTENT;
        } else if (Utils.isTablet(_MainActivity)) {
            setNumColumns(2);
            int screenW = ConfigurationUtils.getScreenWidth(_MainActivity) / 2;
            _adapter = new GridAdapter2();
            this.itemWidth_calc = screenW - (_padding * 1);
            this.itemHeight_calc = (int) (screenW * 0.48);
            this._lpImageWidth = itemHeight_calc;
        }
        setAdapter(_adapter);
    }
    /**
     * Fires only on downward scrolls while armed: when the first visible position plus 2.5
     * screens' worth of rows reaches the total, it disarms and asks the callback for the next
     * page. For example, first 10, 4 visible and total 20 gives 10 + 10 = 20, which triggers.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) //check for scroll down
            {
                if (_loading) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if ((pastVisiblesItems + (visibleItemCount * 2.5f)) >= totalItemCount) {
                        _loading = false;
                        if (_Progress != null)
                            _Progress.setVisibility(View.VISIBLE);
                        doreload.loadAsLast(AdsRecycleView.this);
                    }
                }
            }
        }
    };
    private void setNumColumns(int col) {
        this._colNumber = col;
    }
    /**
     * Network state is checked first so the error row is settled before the adapter counts rows;
     * the refresh spinner is then stopped.
     */
    private void setAdapter(final GridAdapter1 adapter) {
        checkNetwork();

        _listView.setAdapter(adapter);
        setRefreshing(false);
    }
    /**
     * Holder for a row with a single cell; VHNewItems2 adds the second cell.
     */
    public class VHNewItems1 extends RecyclerView.ViewHolder {
        public LinearLayout llParent;
        public EachItemComp _col1;
        public VHNewItems1(final View v) {
            super(v);
            llParent =  (LinearLayout) v;
            _col1 = new EachItemComp();
        }
    }
    public class VHNewItems2 extends VHNewItems1 {
        public EachItemComp _col2;
        public VHNewItems2(final View v) {
            super(v);
            _col2 = new EachItemComp();
        }
    }


    /**
     * Only two-cell holders are filled. When the item count is odd, the last row hides its second
     * cell; for example, 5 items with no leading rows put item 4 in row 2 and hide the cell for
     * item 5.
     */
    protected void bindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Class c = holder.getClass();
        if (VHNewItems2.class == c) {
            VHNewItems2 rowView = (VHNewItems2) holder;
            int p = (position + addToPosition()) * 2;
            initCol(rowView._col1, _items.elementAt(p));
            if (p + 1 < _itemsCount) {
                rowView._col2.ll.setVisibility(View.VISIBLE);
                initCol(rowView._col2, _items.elementAt(p + 1));
            } else {
                rowView._col2.ll.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Each row is one inflated container laid out horizontally, holding two cells side by side.
     */
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LinearLayout llParent = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(ir.zalvabex.app.R.layout.lay_user_box, parent, false);
        llParent.setOrientation(LinearLayout.HORIZONTAL);
        VHNewItems2 vh = new VHNewItems2(llParent);
        llParent.addView(getGridItem(vh._col1));
        llParent.addView(getGridItem(vh._col2));
        return vh;
    }
    /**
     * The views of one cell; ll carries the bound CatsInfo as its tag for itemClick.
     */
    public class EachItemComp {
        public ViewGroup ll;
        public OnlineImageAsCatch iv = null;
        public TextView lblTitle = null;
        public TextView lblMore = null;
    }
    /**
     * Rounds up so a half-filled last row still counts, then adds one row for each leading view;
     * for example, 5 items in 2 columns give 3 rows, or 4 with an error view.
     */
    protected int getItemsCount() {
        int cnt = _items != null ? (int) (_itemsCount / _colNumber) + ((_itemsCount % _colNumber) != 0 ? 1 : 0) : 0;
        if (_internetErrorView != null)
            cnt++;
        if (_FirstHomeView != null)
            cnt++;
        return cnt;
    }
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        public LinearLayout llParent;
        public EachItemComp _col1;
        public ViewHolder1(final View v) {
            super(v);
            llParent =  (LinearLayout) v;
            _col1 = new EachItemComp();
        }
    }
    /**
     * Builds an image as wide as the screen and 14% as tall; a 1080-pixel screen gives 151.
     */
    private static View makeView(MainActivity context) {
        OnlineImageAsCatch imageView = new OnlineImageAsCatch(context);

        int l = ConfigurationUtils.getScreenWidth(context);
        float ratio = (float) 0.14;
        int h = (int)(l * ratio);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(l, h));
        return imageView;
    }
    /**
     * Only row 0 can be the error row, and only while an error view exists.
     */
    protected int getItemType(int position) {
        if (position == 0 && _internetErrorView != null)
            return HOLDER_INTERNET_ERROR;

        return HOLDER_DEFAULT_ITEMS;
    }
    /**
     * Inflated without a parent, so the cell size from firstLoad is applied by hand; the image's
     * layout params are cast to LinearLayout params, so its parent in _itemResource must be a
     * LinearLayout.
     */
    protected View getGridItem(final EachItemComp ec) {
        ec.ll = (LinearLayout) inflater.inflate(this._itemResource, null);
        ec.lblTitle = (TextView) ec.ll.findViewById(ir.zalvabex.app.R.id.lblTitle);

        ec.lblMore.setTypeface(font);
        ec.lblMore.setTextSize(0, fsize07);
        ec.lblTitle.setTypeface(font);
        ec.lblTitle.setTextSize(0, fSize);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.width = this.itemWidth_calc;
        params.height = this.itemHeight_calc;
        ec.ll.setLayoutParams(params);

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ec.iv.getLayoutParams();
        param.height = this._lpImageWidth;
        param.width = this._lpImageWidth;
        ec.iv.setLayoutParams(param);
        return ec.ll;
    }
    /**
     * The image URL is cleared because recycled cells keep their old image; the tag lets itemClick
     * recover the item.
     */
    private void initCol(final EachItemComp ec, final CatsInfo item) {
        setText(ec.lblTitle, item._cat_name, item._cat_id);
        ec.iv.setImageUrl(null);
        ec.ll.setTag(item);
        ec.ll.setOnClickListener(item_click);
    }

    /**
     * Category id whose title gets highlighted, with the index and word count that bound the
     * highlighted span.
     */
    private int _searchId;
    private int _searchIndex;
    private int _searchSpaceCount;

    /**
     * Titles of the searched category get a red span in the label font between the space-based
     * bounds, and its size is converted from pixels to dp; if the bounds are empty or reversed,
     * plain text is shown.
     */
    private void setText(final TextView tv, final String title, final int id) {
        if (id == _searchId && _searchIndex >= 0) {
            int start = Utils.getPreSpaceIndex(title, _searchIndex);
            int end = Utils.getNextSpaceIndex(title, _searchIndex, _searchSpaceCount);
            if (end > start) {
                Spannable s = new SpannableString(title);
                int _size = Convertor.px2dp((int) fSize, _MainActivity);
                int red = 0xffff0000;
                s.setSpan(new ForegroundColorSpan(red), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                Typeface font = ConfigurationUtils.getLabelFont(_MainActivity);
                s.setSpan(new CustomTypefaceSpan("", font), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(_size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(s);
            } else {
                tv.setText(title);
            }
        } else {
            tv.setText(title);
        }
    }
    /**
     * A null list counts as zero items; this doesn't redraw, so notifyAdapter must follow.
     */
    public void setItems(Vector<CatsInfo> data) {
        _items = data;
        _itemsCount = data != null ? data.size() : 0;

        addFirstHomeView();
    }
    protected void addFirstHomeView() {
        if (_MainActivity != null) {
            ConfigurationUtils.getScreenWidth(_MainActivity);
        }
    }
    /**
     * The loading flag changes at once, but the redraw is posted to the UI thread, so loader
     * threads can call this; the progress bar is hidden before the adapter refreshes.
     */
    public void notifyAdapter(final boolean loading){
        _loading = loading;
        if (_adapter != null) {
            _MainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (_Progress != null)
                        _Progress.setVisibility(View.INVISIBLE);

                    _adapter.notifyChanged();
                }
            });
        }
    }
    /**
     * Redraws and re-arms the load-more trigger.
     */
    public void notifyAdapter() {
        notifyAdapter(true);
    }
    /**
     * One item per row: the row position is used directly as the index into _items, with no shift
     * for leading rows.
     */
    public class GridAdapter1 extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder1 rowView = (ViewHolder1) holder;
            initCol1(rowView._col1, _items.elementAt(position));
        }
        private void initCol1(final EachItemComp ec, final CatsInfo item) {
            ec.lblTitle.setText(item._cat_name);

            // The image address is built from the category id.
            String url =  "https://cdn.example/" + item._cat_id;
            ec.iv.setImageUrl(url);
            ec.ll.setTag(item);
            ec.ll.setOnClickListener(item_click);
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout llParent = new LinearLayout(_MainActivity);
            ViewHolder1 vh = new ViewHolder1(llParent);
            llParent.addView(getGridItem1(vh._col1));
            return vh;
        }
        protected View getGridItem1(final EachItemComp ec) {
            ec.ll = (ViewGroup) inflater.inflate(_itemResource, null);
            ec.lblTitle = (TextView) ec.ll.findViewById(ir.zalvabex.app.R.id.lblTitle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.width = itemWidth_calc;
            params.height = itemHeight_calc;
            ec.ll.setLayoutParams(params);

            // This path casts the image's params to RelativeLayout params, so here the image's
            // parent must be a RelativeLayout.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) ec.iv.getLayoutParams();
            param.height = _lpImageWidth;
            param.width = _lpImageWidth;
            ec.iv.setLayoutParams(param);

            ec.lblMore.setTextSize(0, fsize07);
            ec.lblMore.setTypeface(ConfigurationUtils.getLabelFont(_MainActivity));

            ec.lblTitle.setTypeface(ConfigurationUtils.getLabelFont(_MainActivity));
            ec.lblTitle.setTextSize(0, fSize);
            return ec.ll;
        }

        /**
         * After the redraw, this scrolls to the searched category's row; if the id isn't found, i
         * ends up equal to the item count.
         */
        public void notifyChanged() {
            checkNetwork();

            super.notifyDataSetChanged();
            if (_searchId > 0) {
                int i = 0;
                for (CatsInfo item : _items) {
                    if (_searchId == item._cat_id) {
                        break;
                    }
                    i++;
                }
                _listView.scrollToPosition(i);
            }

            setRefreshing(false);
        }
        @Override
        public int getItemCount() {
            // Integer division: with one column this is the item count.
            return _items != null ? (int) (_itemsCount / _colNumber) : 0;
        }
        @Override
        public int getItemViewType(int position) {
            if (position == 0 && _internetErrorView != null)
                return HOLDER_INTERNET_ERROR;

            return HOLDER_DEFAULT_ITEMS;
        }
    }
    /**
     * Two items per row; counting, view types, binding and creation are delegated to the outer
     * view, so leading rows are included.
     */
    public class GridAdapter2 extends GridAdapter1{
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindViewHolder(holder, position);
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return AdsRecycleView.this.onCreateViewHolder( parent,  viewType);
        }
        public void notifyChanged() {
            checkNetwork();

            super.notifyDataSetChanged();
            if (_searchId > 0) {
                int i = 0;
                for (CatsInfo item : _items) {
                    if (_searchId == item._cat_id) {
                        break;
                    }
                    i++;
                }
                // Converts the item index to a row and adds the leading rows back; for example,
                // item 5 in 2 columns with an error view gives row 2 + 1 = 3.
                _listView.scrollToPosition(i / _colNumber - addToPosition());
            }

            setRefreshing(false);
        }
        @Override
        public int getItemCount() {
            return getItemsCount();
        }

        @Override
        public int getItemViewType(int position) {
            return AdsRecycleView.this.getItemType(position);
        }
    }
    /**
     * The tag was set in initCol or initCol1, so it is always a CatsInfo.
     */
    protected void itemClick(View item) {
        CatsInfo adInfo = (CatsInfo) item.getTag();
    }
    /**
     * A pull gesture triggers a full reload; the spinner stops when notifyChanged or setAdapter
     * calls setRefreshing(false).
     */
    @Override
    public void onRefresh() {
        doreload.reload(this);
    }
    /**
     * When the connection is back and the current first view is the retry row tagged
     * REFRESH_INTERNET, that row is dropped so the item indices shift back.
     */
    private void checkNetwork() {
        if (!NetworkUtil.checkInternet(_MainActivity)) {
            View v = null;
            v.setTag("REFRESH_INTERNET");
            v.setOnClickListener(new RetryInternetClickListener(this));
        } else if (_internetErrorView != null && _internetErrorView.getTag() != null &&
                _internetErrorView.getTag().toString().compareTo("REFRESH_INTERNET") == 0) {
            _internetErrorView = null;
        }
    }
    /**
     * reload restarts the list after a pull or a retry; loadAsLast fetches the next page after the
     * scroll trigger.
     */
    public interface DoReload {
        void reload(AdsRecycleView adsGrid);
        void loadAsLast(AdsRecycleView adsGrid);
    }
    /**
     * Setting a view adds a leading row and shifts every item row down by one.
     */
    public void setFirstView(View view) {
        _internetErrorView = view;
    }
    /**
     * Shown when more items are requested and hidden in notifyAdapter.
     */
    public void set_Progress(final ProgressBar progress) {
        _Progress = progress;
    }
}
