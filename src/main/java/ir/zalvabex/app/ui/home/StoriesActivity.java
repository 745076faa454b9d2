/*
 * Plays stories full screen, in one of two modes chosen by the intent. In the first mode, a
 * positive "id" extra selects a story from the stories list in the cached "Mobile/lastUpdate"
 * table, and the next and previous buttons move through that list. In the second mode, the "ba"
 * extra carries a single story as JSON, and both navigation buttons are hidden. startStory shows a
 * video if the story has one, and otherwise an image. It also rebuilds the link buttons and the
 * description. While a video plays, a Handler loop updates the seek bar and the time label once
 * per second. When a video finishes, the player moves on to the next story.
 */
package ir.zalvabex.app.ui.home;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.intent.IntentUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ir.zalvabex.app.R;
import ir.zalvabex.app.data.SmalTableController;
import ir.zalvabex.app.data.SmalTableInfo;
import ir.zalvabex.app.databinding.ActivityStoriesBinding;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoriesActivity extends AppCompatActivity {
    ActivityStoriesBinding binding;
    /**
     * Created during field setup on the UI thread, so the seek bar updates it posts run on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Tracks playback for the play/pause toggle; it becomes true in onPrepared and false when a
     * video completes.
     */
    private boolean isPlaying = false;
    private final View.OnClickListener btnBack_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    /**
     * Position of the current story in _allStories; stays 0 in single-story mode, where
     * _allStories remains null.
     */
    private int _storyIndex = 0;
    private JSONArray _allStories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityStoriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.binding.btnBack.setOnClickListener(btnBack_click);
        this.binding.videoView.setOnClickListener(btnPlayPause_click);
        this.binding.btnPlayNext.setOnClickListener(btnPlayNext_click);
        this.binding.btnPlayPrevious.setOnClickListener(btnPlayPrevious_click);

        // Handle intent params
        Vector<SmalTableInfo> tableInfos = SmalTableController.getInstance(this).getItem("Mobile/lastUpdate", null, null);
        SmalTableInfo selectedTable = tableInfos.elementAt(0);
        // Any value that is not positive, such as a missing id, leads to the single-story branch
        // below.
        int _startId = Convertor.toInt32(getIntent().getStringExtra("id"));
        if (_startId > 0) {
            Utils.l("_startId:" + _startId);
            try {
                // The stories list sits inside the defaults object of the table row.
                JSONObject jsonObject = selectedTable._fieldsValuesObject.getJSONObject(NameStrings.defaults);
                this._allStories = Utils.getAtJsonAr(jsonObject, NameStrings.stories);
                for (int i = 0; i < this._allStories.length(); i++) {
                    JSONObject storyItem = this._allStories.getJSONObject(i);
                    int itemId = Utils.getAttributeInt(storyItem, "id");
                    if (_startId == itemId) {
                        this._storyIndex = i;

                        // The first story has no predecessor, so the previous button is hidden.
                        if (i == 0) {
                            this.binding.btnPlayPrevious.setVisibility(View.INVISIBLE);
                        }

                        // The break stops at the first story whose id matches; if none matches, no
                        // story is started.
                        startStory(storyItem);
                        break;
                    }
                }
            } catch (JSONException e) {
            }

        } else {
            // In this mode the extra holds a whole story object rather than an id.
            String storyJson = getIntent().getStringExtra("ba");
            try {
                JSONObject storyItem = new JSONObject(storyJson);
                startStory(storyItem);
                this.binding.btnPlayPrevious.setVisibility(View.INVISIBLE);
                this.binding.btnPlayNext.setVisibility(View.INVISIBLE);
            } catch (JSONException e) {
            }
        }

        // Show the seek bar once the video is prepared
        binding.videoView.setOnPreparedListener(videoView_prepared);

        // Set a completion listener on the videoView
        binding.videoView.setOnCompletionListener(mp -> {
            binding.btnPlayPause.setBackgroundResource(R.drawable.ic_play);
            isPlaying = false;
            btnPlayNext_click.onClick(binding.btnPlayNext);
        });

        // Set up play/pause button click listener
        binding.btnPlayPause.setOnClickListener(btnPlayPause_click);

        // Seek the video when the user drags the SeekBar
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    binding.videoView.seekTo(progress);
                }
                // Update the time label
                binding.tvTime.setText(getFormattedTime(binding.videoView.getCurrentPosition()) + "/" + getFormattedTime(binding.videoView.getDuration()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * A story with a non-empty video1 plays as a video, with the spinner visible until onPrepared
     * hides it. Otherwise its image1, or its logo when image1 is empty, is shown in the zoomable
     * view. The title, the link buttons and the description are then refreshed for either kind of
     * story.
     */
    private void startStory(JSONObject storyItem) {
        String videoFile = Utils.getAttribute(storyItem, "video1");
        if (!videoFile.isEmpty()) {
            this.binding.pbStatus.setVisibility(View.VISIBLE);
            this.binding.videoView.setVisibility(View.VISIBLE);
            this.binding.ivZoomable.setVisibility(View.GONE);
            // Set the video URI and start playing
            Uri videoUri = Uri.parse("https://media-server.example/" + videoFile);
            this.binding.videoView.setVideoURI(videoUri);
            this.binding.videoView.start();
        } else {
            String imageFile = Utils.getAttribute(storyItem, "image1");
            if (imageFile.isEmpty()) {
                imageFile = Utils.getAttribute(storyItem, "logo");
            }

            this.binding.pbStatus.setVisibility(View.GONE);
            this.binding.videoView.setVisibility(View.GONE);
            this.binding.ivZoomable.setVisibility(View.VISIBLE);
            String imageUrl = "https://media-server.example/" + imageFile;

            Picasso.get().load(imageUrl).noFade().into(this.binding.ivZoomable, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    binding.ivZoomable.setImageResource(com.welrivo.R.drawable.ic_post_no_image);
                }
            });
        }
        this.binding.lblTitle.setText(Utils.getAttribute(storyItem, "title"));
        // Cleared first so that moving between stories does not stack up the previous story's
        // links.
        this.binding.llMore.removeAllViews();
        try {
            JSONArray linkItems = storyItem.getJSONArray("links");
            for (int i = 0; i < linkItems.length(); i++) {
                JSONObject linkItem = linkItems.getJSONObject(i);
                Button button = new Button(this);
                button.setText(Utils.getAttribute(linkItem, "t"));
                // The tag holds the link target, which btnOpenLink_click reads when the button is
                // tapped.
                button.setTag(Utils.getAttribute(linkItem, "i"));
                button.setOnClickListener(btnOpenLink_click);
                this.binding.llMore.addView(button);
            }
        } catch (JSONException e) {
        }
        String moreDescription = Utils.getAttribute(storyItem, "description");
        if (!moreDescription.isEmpty()) {
            TextView textView = new TextView(this);
            textView.setText(moreDescription);
            textView.setTextColor(getColor(R.color.teal_100));
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.binding.llMore.addView(textView, linearLayoutParams);
        }
        // Must run after the children are added so the new buttons and text also get the app's
        // fonts and sizes.
        ConfigurationUtils.initTypefacesAndSize(this.binding.llMore, this);
    }

    private final View.OnClickListener btnPlayPause_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isPlaying) {
                binding.videoView.pause();
                binding.btnPlayPause.setBackgroundResource(R.drawable.ic_play);
            } else {
                binding.videoView.start();
                binding.btnPlayPause.setBackgroundResource(com.welrivo.R.drawable.ic_stop);
                // Update SeekBar
                updateSeekBar();
            }
            isPlaying = !isPlaying;
        }
    };
    /**
     * Runs when the video is ready. The seek bar's maximum is set to the duration in milliseconds,
     * so progress, seekTo and getCurrentPosition all use the same unit.
     */
    private final MediaPlayer.OnPreparedListener videoView_prepared = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Mark the video as playing once it's prepared
            isPlaying = true;
            binding.seekBar.setVisibility(View.VISIBLE);
            binding.pbStatus.setVisibility(View.INVISIBLE);
            // Update SeekBar
            binding.seekBar.setMax(binding.videoView.getDuration());
            updateSeekBar();
            binding.tvTime.setText(getFormattedTime(0) + "/" + getFormattedTime(binding.videoView.getDuration()));

        }
    };

    /**
     * Schedules one update 1000 ms later, and that update schedules the next one only while the
     * video is still playing. A pause or the end of the video therefore ends the loop, and the
     * play button or onPrepared starts it again.
     */
    private void updateSeekBar() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Update the SeekBar progress bar
                binding.seekBar.setProgress(binding.videoView.getCurrentPosition());

                // Update the time label
                binding.tvTime.setText(getFormattedTime(binding.videoView.getCurrentPosition()) + "/" + getFormattedTime(binding.videoView.getDuration()));

                // Schedule the next update
                if (binding.videoView.isPlaying()) {
                    updateSeekBar();
                }
            }
        }, 1000);
    }

    /**
     * Example: 125000 ms gives minutes 125000/60000 = 2 and seconds 125 % 60 = 5, so the result is
     * "2:05". Minutes wrap at 60, so 3725000 ms also gives "2:05".
     */
    private String getFormattedTime(int durationMs) {
        int minutes = (durationMs / 60000) % 60;
        int seconds = (durationMs / 1000) % 60;
        return String.format("%d:%02d", minutes, seconds);
    }

    private final View.OnClickListener btnPlayNext_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A single story opened from intent data has no list to advance in
            if (_allStories == null) {
                return;
            }
            // Moves to the next story and starts it; the visibility checks that follow use the
            // updated index.
            if (_storyIndex + 1 <= _allStories.length()) {
                _storyIndex++;
                try {
                    JSONObject storyItem = _allStories.getJSONObject(_storyIndex);
                    startStory(storyItem);
                } catch (JSONException e) {
                }
            }
            // The next button is hidden once the index reaches the list length, and the previous
            // button is shown once the index is above zero.
            if (_storyIndex >= _allStories.length()) {
                binding.btnPlayNext.setVisibility(View.INVISIBLE);
            }
            if (_storyIndex > 0) {
                binding.btnPlayPrevious.setVisibility(View.VISIBLE);
            }
        }
    };
    private final View.OnClickListener btnPlayPrevious_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Moves back only while the index stays at zero or above, then updates both buttons
            // for the new position.
            if (_storyIndex - 1 >= 0) {
                _storyIndex--;
                try {
                    JSONObject storyItem = _allStories.getJSONObject(_storyIndex);
                    startStory(storyItem);
                } catch (JSONException e) {
                }
            }
            if (_storyIndex <= 0) {
                binding.btnPlayPrevious.setVisibility(View.INVISIBLE);
            }
            if (_storyIndex < _allStories.length()) {
                binding.btnPlayNext.setVisibility(View.VISIBLE);
            }
        }
    };
    private final View.OnClickListener btnOpenLink_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the URL that startStory stored in the tag of the tapped button.
            IntentUtils.startUrl(v.getTag().toString(), StoriesActivity.this);
        }
    };
}
