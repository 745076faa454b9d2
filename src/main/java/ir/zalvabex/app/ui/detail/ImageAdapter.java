/*
 * Shows a list of images from a JSONArray in a RecyclerView, one cell per JSON object. Each cell
 * loads its image from the media server using the object's image attribute, or shows a bundled
 * thumbnail when that attribute is empty. The URL is stored in the cell's tag so that a tap can
 * pass it to the registered OnItemClickListener.
 */
package ir.zalvabex.app.ui.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivo.squareup.picasso.OnlineImageView;

import ir.zalvabex.app.R;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    /**
     * Holds one JSON object per cell; getItemCount reads its length, so it must be non-null once
     * the adapter is attached.
     */
    private JSONArray arrayList;
    Context context;
    /**
     * Optional; while it is null, taps on cells do nothing.
     */
    OnItemClickListener onItemClickListener;

    public ImageAdapter(Context context, JSONArray strings) {
        this.context = context;
        this.arrayList = strings;
    }

    @NonNull
    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_carosel_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageAdapter.ViewHolder holder, int position) {
        try {
            JSONObject jsonObject = this.arrayList.getJSONObject(position);
            Utils.l(jsonObject.toString());
            String ImagePath = Utils.getAttribute(jsonObject, NameStrings.image);
            // An empty image attribute leaves the bundled thumbnail showing and an empty tag on
            // the cell.
            if (!ImagePath.isEmpty()) {
                ImagePath = "https://media-server.example/" + ImagePath;
                holder.imageView.setImageUrl(ImagePath);
                // The tag is reset in both branches because recycled views keep the tag from their
                // previous position.
                holder.itemView.setTag(ImagePath);
            } else {
                holder.itemView.setTag("");
                holder.imageView.setImageResource(R.drawable.thumb);
            }
        } catch (JSONException e) {
        }
        // The listener reads onItemClickListener at tap time, so a listener registered after
        // binding still receives clicks.
        holder.itemView.setOnClickListener(view -> {
            String tag = view.getTag().toString();
            if (onItemClickListener != null) {
                onItemClickListener.onClick(tag);
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.arrayList.length();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        OnlineImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.list_item_image);
        }
    }

    public interface OnItemClickListener {
        void onClick(String imageUrl);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
