/*
 * Lets the user pick a video from device storage, compress it, upload it, and then submit it as a
 * story with a title and description. It also lists the user's existing stories, each with a
 * delete or republish action. The pick result resolves to a file path, zipVideo compresses it to a
 * new file, and sendVideoAlone uploads that file. The server-returned name is stored as the tag of
 * btnSelectVideo, and btnSend later reads that tag to post the story. A null tag is the shared
 * signal that no uploaded video is ready; btnDelete resets it. onCreate loads the story list, and
 * fillStories wires each item's label to either the delete or the resend handler.
 */
package ir.zalvabex.app.ui.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.network.MultipartUtility;
import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.squareup.picasso.OnlineRoundedImageView;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.vincent.videocompressor.VideoCompress;

import ir.zalvabex.app.R;
import ir.zalvabex.app.databinding.FragmentSendAdsVideoBinding;
import ir.zalvabex.app.ui.charge.ChargeActivity;
import ir.zalvabex.app.ui.home.StoriesActivity;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.UrlController;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An activity (it extends AppCompatActivity), so the listeners below use it directly as the
 * Context for dialogs, requests and intents.
 */
public class SendAdsVideoFragment extends AppCompatActivity {
    /**
     * Inflated in onCreate; every listener and callback dereferences it, so none of them may run
     * before onCreate has set it.
     */
    private FragmentSendAdsVideoBinding binding;
    private final View.OnClickListener btnSelectVideo_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ACTION_PICK on the external video collection lets the user choose a video. The
            // answer arrives in someActivityResultLauncher's callback, not here.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            someActivityResultLauncher.launch(intent);
        }
    };
    /**
     * Registered as a field initializer, that is while the activity is being constructed, which
     * meets the rule that registerForActivityResult be called before the activity is started.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled pick gives a result code other than RESULT_OK and is ignored, so
                    // the current selection stays as it was.
                    if (result.getResultCode() == RESULT_OK) {

                        String picturePath = null;
                        try {
                            Intent data = result.getData();
                            Uri selectedImage = data.getData();
                            // resolve the picked content uri to a file path
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            // Queries the DATA column (MediaStore.Images.Media.DATA names the same
                            // column used for videos). A null intent, null cursor or missing
                            // column throws, and the catch swallows it, leaving picturePath null.
                            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picturePath = cursor.getString(columnIndex);

                            Utils.l("picturePath:" + picturePath);
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                        // Compression and upload start only when a real path was resolved;
                        // otherwise the pick silently does nothing.
                        if (picturePath != null) {
                            zipVideo(picturePath);
                        }
                    }
                }
            });
    /**
     * Set by the compression callbacks in zipVideo to the wall-clock milliseconds at start and at
     * finish or failure.
     */
    long startTime;
    long endTime;
    /**
     * Republishes an expired story. The clicked label's tag carries the story id that fillStories
     * put there.
     */
    private View.OnClickListener resend_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String id = v.getTag().toString();

            Utils.confirm(SendAdsVideoFragment.this,
                    "برای انتشار مجدد اطمینان دارید؟",
                    "انتشار مجدد",
                    new OnOkDialogListener() {
                        @Override
                        public void onOkClick(Dialog dialog) {
                            dialog.dismiss();
                            Vector<WebRequestParam> vp = new Vector<>();
                            // The id is sent as adsId to the addStory endpoint, the same endpoint
                            // btnSend posts new stories to, but without a title, description or
                            // video.
                            vp.add(new WebRequestParam("adsId", id));
                            WebRequest request = new WebRequest("https://api.example/admin/api/Mobile/addStory", 1, SendAdsVideoFragment.this, new WebRequest.ResponseListener() {
                                @Override
                                public void gotResponse(RequestSender sender, String response) {
                                    sender.dismissWaitDialog();
                                    try {
                                        JSONObject obj = new JSONObject(response);
                                        // The response must be a JSON object with a boolean
                                        // success and a msg text. Parsing errors, including a
                                        // missing success key, fall to the catch and show the
                                        // internet error message.
                                        if (obj.getBoolean("success")) {
                                            // Refreshes shared data through UrlController before
                                            // the activity closes; finish runs only after the user
                                            // dismisses the success message.
                                            new UrlController().loadBases(SendAdsVideoFragment.this, false);
                                            Utils.showMessageBox(Utils.getAttribute(obj, "msg"), "", new OnOkDialogListener() {
                                                @Override
                                                public void onOkClick(Dialog dialog) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }, SendAdsVideoFragment.this);
                                        } else {
                                            Utils.showMessageBox(Utils.getAttribute(obj, "msg"), "", new OnOkDialogListener() {
                                                @Override
                                                public void onOkClick(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            }, SendAdsVideoFragment.this);
                                        }
                                    } catch (JSONException e) {
                                        Utils.showMessage(getString(R.string.internet_error), SendAdsVideoFragment.this);
                                    }
                                }
                            }, vp);
                            // The wait dialog is shown before start, and gotResponse dismisses it
                            // as its first step, whether the outcome is success or failure.
                            request.showWaitDialog();
                            request.start();
                        }
                    },
                    new OnOkDialogListener() {
                        @Override
                        public void onOkClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();

        }
    };
    /**
     * Checks run in order: account charge, then an uploaded video, then form lengths. Only when
     * all pass is the story posted.
     */
    private final View.OnClickListener btnSend_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without charge the user is sent to ChargeActivity and nothing is posted.
            if (!Utils.hasCharge(SendAdsVideoFragment.this)) {
                ChargeActivity.start(SendAdsVideoFragment.this);
                return;
            }
            // The tag is set only after a successful upload, so this blocks sending when
            // compression or upload failed, was still running, or btnDelete cleared it.
            if (binding.btnSelectVideo.getTag() == null) {
                Utils.showMessage("لطفا یک ویدیو انتخاب کنید", SendAdsVideoFragment.this);
                return;
            }
            // The description must have at least 11 characters and the title at least 4. For
            // example, the title "abcd" (length 4) passes, while "abc" shows the fill-form
            // message.
            if (binding.btnSelectVideo.getTag() == null ||
                    binding.description.getText().length() <= 10 ||
                    binding.title.getText().length() <= 3) {
                Utils.showMessage(getString(R.string.fill_form_please), SendAdsVideoFragment.this);
                return;
            }

            Vector<WebRequestParam> vp = new Vector<>();
            vp.add(new WebRequestParam("description", binding.description.getText().toString()));
            vp.add(new WebRequestParam("title", binding.title.getText().toString()));
            // video1 carries the name the upload server returned, not the local file path.
            vp.add(new WebRequestParam("video1", binding.btnSelectVideo.getTag().toString()));
            WebRequest request = new WebRequest("https://api.example/admin/api/Mobile/addStory", 1, SendAdsVideoFragment.this, new WebRequest.ResponseListener() {
                @Override
                public void gotResponse(RequestSender sender, String response) {
                    sender.dismissWaitDialog();
                    try {
                        JSONObject obj = new JSONObject(response);
                        // On success the activity refreshes base data and closes once the message
                        // is dismissed. On failure the message is shown and the form stays filled
                        // for another try.
                        if (obj.getBoolean("success")) {
                            new UrlController().loadBases(SendAdsVideoFragment.this, false);
                            Utils.showMessageBox(Utils.getAttribute(obj, "msg"), "", new OnOkDialogListener() {
                                @Override
                                public void onOkClick(Dialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }, SendAdsVideoFragment.this);
                        } else {
                            Utils.showMessageBox(Utils.getAttribute(obj, "msg"), "", new OnOkDialogListener() {
                                @Override
                                public void onOkClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }, SendAdsVideoFragment.this);
                        }
                    } catch (JSONException e) {
                        Utils.showMessage(getString(R.string.internet_error), SendAdsVideoFragment.this);
                    }
                }
            }, vp);
            request.showWaitDialog();
            request.start();
        }
    };
    /**
     * Clears the selection only on this screen. With the tag back to null, btnSend refuses to post
     * until another upload succeeds.
     */
    private final View.OnClickListener btnDelete_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            binding.btnSelectVideo.setTag(null);
            binding.rlSelectedFile.setVisibility(View.GONE);
            binding.tvFileName.setText("");
        }
    };
    private final View.OnClickListener btnBack_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    /**
     * Deletes an active story. The clicked label's tag holds the story id, captured here as v for
     * use inside the confirm callback.
     */
    private final View.OnClickListener lblDelete_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utils.confirm(SendAdsVideoFragment.this,
                    getString(R.string.confirm_delete_msg), "",
                    new OnOkDialogListener() {
                        @Override
                        public void onOkClick(Dialog dialog) {
                            dialog.dismiss();
                            Vector<WebRequestParam> vp = new Vector<>();
                            vp.add(new WebRequestParam("deleteId", v.getTag().toString()));
                            // The deleteId is posted to getMyStories, which answers with the
                            // updated story list as a JSON array. That list is redrawn directly,
                            // with no second request.
                            WebRequest request = new WebRequest("https://api.example/admin/api/Mobile/getMyStories", 1, SendAdsVideoFragment.this, new WebRequest.ResponseListener() {
                                @Override
                                public void gotResponse(RequestSender sender, String response) {
                                    sender.dismissWaitDialog();
                                    try {
                                        final JSONArray ja = new JSONArray(response);
                                        // Wrapped in runOnUiThread so the views are rebuilt on the
                                        // main thread, whichever thread delivers the response.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The label text size is the configured scale times
                                                // START_SIZE, truncated to int. For example, 1.25
                                                // times 12 gives 15.
                                                int sizeBody = (int) (ConfigurationUtils.getTextSizeDiferent(SendAdsVideoFragment.this) * ConfigurationUtils.START_SIZE);
                                                fillStories(SendAdsVideoFragment.this, ja, sizeBody);
                                            }
                                        });

                                    } catch (JSONException e) {
                                        Utils.showMessage(getString(R.string.internet_error), SendAdsVideoFragment.this);
                                    }
                                }
                            }, vp);
                            request.showWaitDialog();
                            request.start();
                        }
                    },
                    new OnOkDialogListener() {
                        @Override
                        public void onOkClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    };
    /**
     * Opens StoriesActivity with the story's full JSON text as the "ba" extra. That text is the
     * tag fillStories sets on the image view.
     */
    private final View.OnClickListener story_item_click = (View v) -> {
        Intent intent = new Intent(SendAdsVideoFragment.this, StoriesActivity.class);
        Utils.l(v.getTag().toString());
        intent.putExtra("ba", v.getTag().toString());
        startActivity(intent);
    };

    /**
     * Listeners for the per-story labels and images are not attached here; fillStories attaches
     * them each time the list is rebuilt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FragmentSendAdsVideoBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        // Fonts and sizes are applied to the inflated tree before it becomes the content view.
        ConfigurationUtils.initTypefacesAndSize(root, this);
        setContentView(root);
        binding.btnSelectVideo.setOnClickListener(btnSelectVideo_click);
        binding.btnSend.setOnClickListener(btnSend_click);
        binding.btnDelete.setOnClickListener(btnDelete_click);
        binding.btnBack.setOnClickListener(btnBack_click);

        // Html.fromHtml turns the strong and br markup into bold text and line breaks for the info
        // label.
        binding.lblMessage.setText(Html.fromHtml("<strong>ارسال استوری روی سایت و نرم افزار</strong><br><br>لطفا یک ویدیو با پسوند <strong>mp4</strong> انتخاب کنید<br>این فایل به مدت <strong>دو</strong>  روز در صفحه اول سایت و نرم افزار نگهداری میشود"));


        // Runs on every creation, so the story list is fetched again, for example after a
        // configuration change.
        loadMyStories();
    }

    private void loadMyStories() {
        // Sends no parameters and shows no wait dialog before start, unlike the user-triggered
        // requests. The response must be a JSON array.
        WebRequest request = new WebRequest("https://api.example/admin/api/Mobile/getMyStories", 0, this, new WebRequest.ResponseListener() {

            @Override
            public void gotResponse(RequestSender sender, String response) {
                sender.dismissWaitDialog();
                try {
                    JSONArray ja = new JSONArray(response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int sizeBody = (int) (ConfigurationUtils.getTextSizeDiferent(SendAdsVideoFragment.this) * ConfigurationUtils.START_SIZE);
                            fillStories(SendAdsVideoFragment.this, ja, sizeBody);
                        }
                    });

                } catch (JSONException e) {
                    Utils.showMessage(getString(R.string.internet_error), SendAdsVideoFragment.this);
                }
            }
        }, new Vector<WebRequestParam>());

        request.start();
    }

    /**
     * Clears the container before adding items, so repeated calls from the initial load and from
     * deletes never duplicate rows. An element that throws JSONException is skipped alone, and the
     * loop continues with the rest.
     */
    private void fillStories(Activity activity, JSONArray data, int textSize) {
        binding.llStories.removeAllViews();
        Convertor.px2dp(30, activity);
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                final ViewGroup story = (ViewGroup) getLayoutInflater().inflate(R.layout.story_item_delete, null);
                TextView tvUser = story.findViewById(R.id.tvUser);
                OnlineRoundedImageView ivUser = (OnlineRoundedImageView) story.findViewById(R.id.ivUser);
                // Falls back to logo when image1 is empty or is the literal text "null". For
                // example, {"image1":"null","logo":"a.png"} shows a.png.
                String clog_image = Utils.getAttribute(obj, "image1");
                if (clog_image.isEmpty() || clog_image.compareTo("null") == 0)
                    clog_image = Utils.getAttribute(obj, "logo");

                String url = UrlController.getUrl(clog_image);
                Utils.l(url);
                ivUser.setImageUrl(url);
                // The whole object is stored as JSON text so story_item_click can hand it to
                // StoriesActivity without another lookup.
                ivUser.setTag(obj.toString());
                ivUser.setOnClickListener(story_item_click);
                tvUser.setText(Utils.getAttribute(obj, "title"));


                ConfigurationUtils.changeFont(tvUser, textSize);
                tvUser.setTypeface(ConfigurationUtils.getLabelFont(this));
                binding.llStories.addView(story, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Any adapproved value other than 1 gives the row the rea_a2 background, marking
                // it apart from approved stories.
                if (Utils.getAttributeInt(obj, "adapproved") != 1)
                    story.setBackgroundColor(getColor(R.color.rea_a2));
                int exp = Utils.getAttributeInt(obj, "exp");
                TextView ll=story.findViewById(R.id.lblDelete);
                // Both handlers read the story id from this tag; only the listener and icon depend
                // on exp.
                ll.setTag(Utils.getAttribute(obj,"id"));
                // active stories can be deleted, expired ones can be published again
                if(exp==0)
                    ll.setOnClickListener(lblDelete_click);
                else{
                    // The send icon marks the label as a republish action instead of a delete.
                    ll.setBackgroundResource(R.drawable.send_2_svgrepo_com);
                    ll.setOnClickListener(resend_click);
                }
            } catch (JSONException e) {
            }

        }
    }

    /**
     * Builds the output path by removing every ".mp4" from the input and appending the current
     * milliseconds plus ".mp4". For example, /x/clip.mp4 at 123 ms becomes /x/clip123.mp4, beside
     * the source file. The return value is the unchanged input, which the caller ignores.
     */
    private String zipVideo(String picturePath) {
        String newFilePath = picturePath.replace(".mp4", "") + System.currentTimeMillis() + ".mp4";
        Utils.l(newFilePath);

        binding.pgProgress.setVisibility(View.VISIBLE);
        // Compression runs asynchronously, and the callbacks drive the progress bar and label.
        // Only onSuccess continues to the upload; onFail leaves the btnSelectVideo tag unchanged.
        VideoCompress.compressVideoLow(picturePath, newFilePath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                binding.lblCompress.setText("در حال فشرده سازی ...");
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onSuccess() {
                binding.lblCompress.setText("فشرده سازی موفق !");
                binding.pgProgress.setVisibility(View.GONE);
                endTime = System.currentTimeMillis();
                sendVideoAlone(newFilePath);
            }

            @Override
            public void onFail() {
                binding.lblCompress.setText("فشرده سازی ناموفق!");
                endTime = System.currentTimeMillis();
                binding.pgProgress.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(float percent) {
                // The percentage is truncated for both the bar and the label. For example, 42.7
                // shows as 42.
                binding.pgProgress.setProgress((int) percent);
                binding.lblCompress.setText((int) percent + "% - در حال فشرده سازی ");
            }
        });
        return picturePath;
    }

    /**
     * Uploads the compressed file as multipart field "myfile" with an empty JSON object of extra
     * data, showing progress until a response arrives.
     */
    private void sendVideoAlone(String filePath) {
        MultipartUtility ut = new MultipartUtility("https://api.example/admin/api/FileUpload/upload", new MultipartUtility.RequestSenderListener() {
            @Override
            public void gotResponse(MultipartUtility sender, String response, String _id) {
                sender.closeProgress();
                Utils.l("result:" + response);
                try {
                    final JSONObject obj = new JSONObject(response);
                    // Only a success response updates the screen. A failure or unparsable reply
                    // leaves the tag and file name as they were, so btnSend still reflects the
                    // last successful upload, or blocks if there was none.
                    if (obj.getBoolean("success")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.btnSend.setEnabled(true);
                                // The server's random_name value becomes the tag that btnSend
                                // later posts as video1.
                                binding.btnSelectVideo.setTag(Utils.getAttribute(obj, NameStrings.random_name));
                                binding.rlSelectedFile.setVisibility(View.VISIBLE);
                                binding.tvFileName.setText(sender._realFileName);
                            }
                        });
                    }
                } catch (JSONException ignored) {
                }
            }
        }, this, new JSONObject(), filePath, "myfile");
        ut.showProgress();
        ut.start();
    }
}
