/*
 * Specializes the search screen for mechanics: requests go to the allMechanics endpoint, and a
 * tapped or auto-opened result becomes a NeshanMark shown in a new MechanicFragment.
 */
package ir.zalvabex.app.ui.search;

import android.net.Uri;

import com.welrivo.fragment.page.BaseFragmentActivity;

import ir.zalvabex.app.R;
import ir.zalvabex.app.ui.location.NeshanMark;
import ir.zalvabex.app.ui.mechanic.MechanicFragment;

import org.json.JSONObject;

public class SearchMechanicsFragment extends SearchBaseFragment
{
    public SearchMechanicsFragment(String defaultSearch,int imgResourceId, boolean openFirst)
    {
        super(defaultSearch, R.string.search_mechanic_dot,imgResourceId,openFirst);
    }

    @Override
    protected void openDetails(JSONObject jObj)
    {
        NeshanMark um = NeshanMark.fromJson(jObj);
        ((BaseFragmentActivity) getActivity()).addFragment(new MechanicFragment(um), "");
    }

    @Override
    protected String getUrlSearch(int page, String search) {
        // A non-empty query is URI-encoded as a path segment before the page parameter, so oil on
        // page 2 ends in allMechanics/oil?page=2.
        if(search!=null && !search.isEmpty())
            return "https://search-backend.example/admin/api/Mobile/allMechanics/" + Uri.encode(search) + "?page=" + page;
        else
            return "https://search-backend.example/admin/api/Mobile/allMechanics?page=" + page;
    }
}
