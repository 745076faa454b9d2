/*
 * Binds a JSONArray of comment objects to RecyclerView rows: one item_comment row per top-level
 * comment, with each comment's replies inflated as item_comment_rel rows inside that row's
 * llChildren container. The adapter owns the array. addItems appends to it and notifies, clear
 * swaps in a new empty array, and getItemCount and length both report its size. The string given
 * at construction stands in for missing commenter names. If btnReplay_click is set before rows are
 * created, it is wired to each row's reply button, whose tag carries the comment's id.
 */
package ir.zalvabex.app.ui.mechanic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivo.utils.config.ConfigurationUtils;

import ir.zalvabex.app.R;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    /**
     * Placeholder shown as the name when a comment or reply has no usable full name.
     */
    private final String empty;
    private JSONArray items;
    /**
     * Read only while a ViewHolder is being constructed, so it must be assigned before the
     * RecyclerView creates its rows; holders built while it is null never look up btnReplay, which
     * then stays null.
     */
    public View.OnClickListener btnReplay_click = null;

    public CommentAdapter(JSONArray dataSet, String empty) {
        items = dataSet;
        this.empty = empty;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView lblName, lblDescription,lblDate;
        public AppCompatButton btnReplay;
        public RatingBar rating;
        public LinearLayout llChildren;


        public ViewHolder(View v) {
            super(v);
            // The row's context is cast to Activity, so the RecyclerView must sit in an Activity
            // context; the scale factor from ConfigurationUtils times START_SIZE gives the font
            // size applied to every text in the row.
            float TextSize = ConfigurationUtils.START_SIZE * ConfigurationUtils.getTextSizeDiferent((Activity) v.getContext());
            ConfigurationUtils.initTypefacesAndSize((ViewGroup) v, ConfigurationUtils.getLabelFont(v.getContext()), TextSize);
            lblName = v.findViewById(R.id.lblName);
            lblDescription = v.findViewById(R.id.lblDescription);
            rating = v.findViewById(R.id.rating);
            lblDate = v.findViewById(R.id.lblDate);
            llChildren = v.findViewById(R.id.llChildren);
            if(btnReplay_click!=null)
            {
                btnReplay = v.findViewById(R.id.btnReplay);
                btnReplay.setOnClickListener(btnReplay_click);
            }
        }
    }

    @NonNull
    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_comment, parent, false);
        return new CommentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentAdapter.ViewHolder holder, int position) {

        // Any JSONException from a missing or mistyped key ends binding at that step and is
        // ignored.
        try {
            JSONObject obj=items.getJSONObject(position);
            String name=obj.getString(NameStrings.full_name);
            // A name that is empty or the literal text "null" falls back to the placeholder.
            if(name.isEmpty() || name.compareTo("null")==0)
                name=empty;

            // The button exists only if a listener was set when this holder was created; the tag
            // lets the one shared listener tell which comment id was tapped.
            if(holder.btnReplay!=null)
                holder.btnReplay.setTag(obj.getString("id"));
            holder.lblName.setText(name);
            holder.lblDescription.setText(obj.getString(NameStrings.comment_message));
            holder.lblDate.setText(obj.getString(NameStrings.created_at));
            // getInt truncates a decimal rating, so a value of 4.5 shows as 4 stars.
            holder.rating.setRating(obj.getInt(NameStrings.rating));


            JSONArray children=obj.getJSONArray(NameStrings.children);
            if(children.length()>0)
            {
                holder.llChildren.setVisibility(View.VISIBLE);
                // A recycled holder still holds the previous comment's replies, so they are
                // removed before this comment's replies are added.
                holder.llChildren.removeAllViews();
                for (int j=0;j<children.length();j++)
                {
                    JSONObject ch=children.getJSONObject(j);
                    // The row is inflated with no parent, so its XML root layout params are
                    // dropped; the explicit MATCH_PARENT width and WRAP_CONTENT height passed to
                    // addView take their place.
                    LinearLayout item= (LinearLayout) LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_comment_rel, null, false);
                    ConfigurationUtils.initTypefacesAndSize((ViewGroup) item, (Activity) holder.itemView.getContext());
                    TextView lblDate = item.findViewById(R.id.lblDate);
                    TextView lblDescription = item.findViewById(R.id.lblDescription);
                    TextView lblName = item.findViewById(R.id.lblName);
                    String fullname=Utils.getAttribute(ch, NameStrings.full_name);
                    // Unlike the top-level comment, a reply gets the placeholder only for an empty
                    // name.
                    if(fullname.isEmpty())
                        fullname=empty;
                    lblName.setText(fullname);
                    lblDate.setText(Utils.getAttribute(ch, NameStrings.created_at));
                    lblDescription.setText(Utils.getAttribute(ch, NameStrings.comment_message));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.llChildren.addView(item, lp);
                }
            }
            else
            {
                holder.llChildren.setVisibility(View.GONE);
            }
        } catch (JSONException e) {

        }

    }


    @Override
    public int getItemCount() {
        return items.length();
    }

    /**
     * Appends each element that is a JSON object, skips any element that is not, then redraws the
     * whole list once.
     */
    public void addItems(JSONArray source) {
        for (int i=0;i<source.length();i++)
        {
            try {
                items.put(source.getJSONObject(i));
            } catch (JSONException e) {
            }
        }
        notifyDataSetChanged();
    }

    public int length() {
        return items.length();
    }

    /**
     * Replaces the array without notifying the view; the list redraws at the next addItems call.
     */
    public void clear() {
        items=new JSONArray();
    }
}
