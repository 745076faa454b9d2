/*
 * Shows the comments of one blog post in a paged list and lets the user post a rated comment, or a
 * reply to an existing one. createView builds the list and a Volley queue, fetches page 1, and
 * asks for the next page once the last row is fully visible. isLoading allows one page request at
 * a time and is cleared by setResultComment or loadNothingComment. Each page that arrives is
 * cached, so a failed request can show the cached copy instead. Replying copies the tapped
 * button's tag onto btnSend, which sends it as parentId; a successful post clears the list and
 * reloads it from page 1.
 */
package ir.zalvabex.app.ui.blog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.convertors.Convertor;

import ir.zalvabex.app.R;
import ir.zalvabex.app.databinding.FragmentBlogCommentsBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.ui.mechanic.CommentAdapter;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogCommentFragment extends BaseFragment {

    private FragmentBlogCommentsBinding binding;
    private CommentAdapter commentAdapter;
    private RequestQueue requestQueue;

    /**
     * The adapter's reply buttons call this. The name shown in the hint is read from an lblName
     * view under the button's grandparent; if none is found, the hint stays as it is but the reply
     * state is still set.
     */
    private final View.OnClickListener btnReplay_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            binding.btnSend.setTag(v.getTag());
            ViewGroup g = (ViewGroup) v.getParent().getParent();
            TextView txt = g.findViewById(R.id.lblName);
            if (txt != null) {
                binding.teComment.setHint(getString(R.string.your_answer_to) + " " + txt.getText().toString());
            }
            binding.closeReply.setVisibility(View.VISIBLE);
            binding.teComment.requestFocus();
        }
    };

    private final View.OnClickListener btnClose_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            _MainPage.onBackPressed();
        }
    };

    /**
     * Id of the post, used both in the comments URL and as newsId when a comment is posted.
     */
    private final int _blogId;

    public BlogCommentFragment(int blogId) {
        super();
        _blogId = blogId;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBlogCommentsBinding.inflate(inflater, container, false);
        final RelativeLayout root = binding.getRoot();

        binding.btnBack.setOnClickListener(btnClose_click);

        binding.commentRView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new CommentAdapter(new JSONArray(), getResources().getString(R.string.noone));
        // Giving the adapter this listener lets each reply button put its tag onto the send
        // button.
        commentAdapter.btnReplay_click = btnReplay_click;
        binding.commentRView.setAdapter(commentAdapter);

        /*** open comment layout **/
        binding.btnArrowUp.setOnClickListener(btnArrowUp_click);
        binding.btnSend.setOnClickListener(btnSend_click);
        // Each view gets its own queue, and onDestroyView stops it.
        requestQueue = Volley.newRequestQueue(getContext());
        binding.closeReply.setOnClickListener(closeReply_click);

        binding.btnArrowUp.startAnimation(AnimationUtils.loadAnimation(getContext(), com.welrivo.R.anim.shake_up_down));

        // isLoading is not set for this first call; the scroll check's length() > 0 condition
        // stops a second request from starting while the list is still empty.
        fetchComments(page);
        binding.commentRView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // One page request at a time: the next page is asked for once the last comment is
                // fully shown.
                if (!isLoading && layoutManager != null && commentAdapter.length() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() == commentAdapter.length() - 1) {
                    // Example: with 20 rows shown, reaching position 19 sets isLoading, moves page
                    // from 1 to 2 and requests page 2.
                    isLoading = true;
                    page++;
                    fetchComments(page);
                }
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view makes its own queue: answers still on their way are dropped and its threads stop.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    /**
     * request for fetch comments from server
     *
     * @param index page number to fetch
     */
    private void fetchComments(final int index) {
        String url = getUrlComment(index);

        Utils.l(url);
        JsonArrayRequest arrReq = new JsonArrayRequest(com.android.volley.Request.Method.GET,
                url, null,
                response -> {
                    // Both callbacks put the default hint back.
                    binding.teComment.setHint(R.string.type_your_comment);

                    if (response.length() > 0) {
                        setResultComment(response);
                        // The URL without its host prefix is the cache key, and the error branch
                        // reads the same key, so each page of each post has its own entry.
                        Utils.setCatch(url.replace("https://app.example/admin/api/", ""), response.toString(), getActivity());
                    } else {
                        // An empty array means there are no more comments, or no comments at all
                        // when index is 1.
                        loadNothingComment(index);
                    }
                },
                e -> {
                    binding.teComment.setHint(R.string.type_your_comment);
                    e.printStackTrace();
                    Utils.showMessage(getString(R.string.internet_error), getActivity());
                    //cache
                    String result = Utils.getCatch(url.replace("https://app.example/admin/api/", ""), getActivity());
                    if (result != null && !result.isEmpty()) {
                        try {
                            JSONArray arr = new JSONArray(result);
                            setResultComment(arr);
                        } catch (JSONException ex) {
                            loadNothingComment(index);
                        }
                    } else {
                        loadNothingComment(index);
                    }

                });
        requestQueue.add(arrReq);
    }

    protected String getUrlComment(int page) {
        // Example: blog 7, page 2 gives .../commentsNews/7?page=2.
        return "https://app.example/admin/api/Mobile/commentsNews/" + _blogId + "?page=" + page;
    }

    @Override
    protected void loadViews(View view) {
        // A click on the view passed in goes back, the same as btnBack.
        view.setOnClickListener(btnClose_click);
    }


    /**
     * Last page requested, starting at 1; it is reset to 1 after a successful post.
     */
    private int page = 1;
    /**
     * Set when the scroll listener requests a page; cleared once that page's response or failure
     * has been handled.
     */
    private boolean isLoading = false;

private final View.OnClickListener closeReply_click = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // Clearing the tag makes the next post a top-level comment with no parentId.
        binding.btnSend.setTag(null);
        binding.closeReply.setVisibility(View.INVISIBLE);
        binding.teComment.setHint(getString(R.string.type_your_comment));
    }
};

private void setResultComment(JSONArray res) {
    // Pages are appended, so rows appear in the order the pages were requested.
    commentAdapter.addItems(res);
    isLoading = false;
    binding.commentRView.setVisibility(View.VISIBLE);
}

private void loadNothingComment(int index) {
    isLoading = false;
    // Only an empty first page shows the empty label; an empty later page leaves the rows already
    // shown in place.
    if (index <= 1) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noThingsFound();
            }
        });
    }
}

private void noThingsFound() {
    binding.commentRView.setVisibility(View.INVISIBLE);
    binding.lblEmpty.setVisibility(View.VISIBLE);
}

private final View.OnClickListener btnArrowUp_click = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // The list is stretched to full height (-1 is MATCH_PARENT) below a 65 dp top margin, and
        // the empty label gets the same size so it covers the same area.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.commentRView.getLayoutParams();
        params.height = -1;
        params.topMargin = Convertor.dp2px(65, getActivity());
        binding.commentRView.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.lblEmpty.getLayoutParams();
        params2.height = -1;
        params2.topMargin = params.topMargin;
        binding.lblEmpty.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) binding.btnBack.getLayoutParams();
        // Passing 0 as the anchor removes the ABOVE rule from btnBack's params.
        params3.addRule(RelativeLayout.ABOVE, 0);
    }
};

private final View.OnClickListener btnSend_click = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // The text must be at least 4 characters long ("abc" is refused, "abcd" passes) and the
        // rating must be above 0; each failed check shows a message and sends nothing.
        if (binding.teComment.getText().length() < 4) {
            Utils.showMessage(getString(R.string.type_your_comment), _MainPage);
            return;
        }
        if (binding.ratingBar.getRating() <= 0) {
            Utils.showMessage(getString(R.string.select_your_star), _MainPage);
            return;
        }

        Vector<WebRequestParam> arr = new Vector<>();
        // A tag left by btnReplay_click turns this post into a reply; the tag is cleared here so
        // that it applies to one post only.
        if (view.getTag() != null) {
            arr.addElement(new WebRequestParam("parentId", view.getTag().toString()));
            view.setTag(null);
        }
        arr.addElement(new WebRequestParam("newsId", String.valueOf(_blogId)));
        arr.addElement(new WebRequestParam("rating", String.valueOf(binding.ratingBar.getRating())));
        arr.addElement(new WebRequestParam("comment_message", binding.teComment.getText().toString()));

        // The wait dialog is shown before start and is dismissed first thing in the response
        // callback; cookies are enabled for this call.
        WebRequest req = new WebRequest("https://app.example/admin/api/NewsRating/save", 1, _MainPage, new WebRequest.ResponseListener() {
            @Override
            public void gotResponse(RequestSender requestSender, String response) {
                requestSender.dismissWaitDialog();
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // The server answers with JSON holding success and msg, and msg is shown
                        // in both cases.
                        if (obj.getBoolean("success")) {
                            Utils.showMessageBox(obj.getString("msg"), getString(R.string.app_name), null, getActivity());
                            _MainPage.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    closeReply_click.onClick(binding.closeReply);
                                    binding.teComment.setText("");
                                    // After a successful post, the reply state and the text are
                                    // cleared and the list is rebuilt from page 1.
                                    page = 1;
                                    commentAdapter.clear();
                                    fetchComments(page);
                                }
                            });
                        } else {
                            Utils.showMessageBox(obj.getString("msg"), getString(R.string.app_name), null, getActivity());
                        }
                    } catch (JSONException e) {
                        // An answer that can't be parsed, or an empty answer, gives a generic
                        // error message.
                        Utils.showMessage(getString(R.string.error), getActivity());
                    }
                } else {
                    Utils.showMessage(getString(R.string.error), getActivity());
                }
            }
        }, arr);
        req.setEnableCookie(true);
        req.showWaitDialog();
        req.start();

    }
};

}
