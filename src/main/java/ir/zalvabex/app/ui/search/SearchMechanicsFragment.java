package ir.zalvabex.app.ui.search;

import ir.zalvabex.app.R;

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
    }

    @Override
    protected String getUrlSearch(int page, String search) {
        // A non-empty query becomes a path segment before the page parameter. An empty or null
        // query lists all mechanics.
        if(search!=null && !search.isEmpty())
            return "https://search-backend.example/admin/api/Mobile/allMechanics/" + search + "?page=" + page;
        else
            return "https://search-backend.example/admin/api/Mobile/allMechanics?page=" + page;
    }
}
