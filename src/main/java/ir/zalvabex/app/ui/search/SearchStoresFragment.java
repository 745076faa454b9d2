/*
 * Store search built on SearchBaseFragment: supplies the colleagues listing URL for each page and
 * opens a StoreFragment for a tapped result.
 */
package ir.zalvabex.app.ui.search;

import android.net.Uri;

import com.welrivo.fragment.page.BaseFragmentActivity;

import ir.zalvabex.app.R;
import ir.zalvabex.app.ui.location.NeshanMark;

import org.json.JSONObject;

public class SearchStoresFragment extends SearchBaseFragment {


    public SearchStoresFragment(String defaultSearch, int _resource, boolean isSubPage) {
        super(defaultSearch, R.string.search_stores_dot, _resource, isSubPage);
    }

    @Override
    protected String getUrlSearch(int page, String defaultSearch) {
        String url = ("https://carparts.example/admin/api/Mobile/allColleagues");
        // An empty or null query leaves out the path segment. For example, "abc" on page 1 gives
        // ".../allColleagues/abc?page=1", and "" gives ".../allColleagues?page=1".
        if (defaultSearch != null && !defaultSearch.isEmpty()) url += ("/" + Uri.encode(defaultSearch));
        url += "?page=" + page;
        return url;
    }



    @Override
    protected void openDetails(JSONObject item) {
        // The tapped row's JSON is turned into a NeshanMark for the store page.
        NeshanMark um = NeshanMark.fromJson(item);
        ((BaseFragmentActivity) getActivity()).addFragment(new StoreFragment("", um), "");
    }


}
