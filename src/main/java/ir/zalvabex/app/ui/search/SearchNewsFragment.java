/*
 * Specializes the search screen for news: results come from the allNews endpoint, a single result
 * is never auto-opened, and a tapped item opens a BlogFragment for its integer id.
 */
package ir.zalvabex.app.ui.search;

import com.welrivo.fragment.page.BaseFragmentActivity;

import ir.zalvabex.app.R;
import ir.zalvabex.app.ui.blog.BlogFragment;
import ir.zalvabex.app.utils.Utils;

import org.json.JSONObject;

import android.net.Uri;

public class SearchNewsFragment extends SearchBaseFragment
{
    public SearchNewsFragment(String defaultSearch,int imgResourceId)
    {
        super(defaultSearch, R.string.search_news_dot,imgResourceId, false);
    }

    @Override
    protected void openDetails(JSONObject jObj) {
        ((BaseFragmentActivity) getActivity()).addFragment(new BlogFragment(Utils.getAttributeInt(jObj, "id")), "");
    }

    @Override
    protected String getUrlSearch(int page, String search) {
        // Same scheme as mechanics: an encoded query becomes a path segment when present, while
        // the page number is always a query parameter.
        if(search!=null && !search.isEmpty())
            return "https://search-backend.example/admin/api/Mobile/allNews/" + Uri.encode(search) + "?page=" + page;
        else
            return "https://search-backend.example/admin/api/Mobile/allNews?page=" + page;
    }
}
