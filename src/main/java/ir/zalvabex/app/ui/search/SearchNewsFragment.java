package ir.zalvabex.app.ui.search;

import ir.zalvabex.app.R;

import org.json.JSONObject;

public class SearchNewsFragment extends SearchBaseFragment
{
    public SearchNewsFragment(String defaultSearch,int imgResourceId)
    {
        super(defaultSearch, R.string.search_news_dot,imgResourceId, false);
    }

    @Override
    protected void openDetails(JSONObject jObj) {
    }

    @Override
    protected String getUrlSearch(int page, String search) {
        // A non-empty query becomes a path segment. An empty or null query lists all news. Single
        // results never open automatically.
        if(search!=null && !search.isEmpty())
            return "https://search-backend.example/admin/api/Mobile/allNews/" + search + "?page=" + page;
        else
            return "https://search-backend.example/admin/api/Mobile/allNews?page=" + page;
    }
}
