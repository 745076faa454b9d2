/*
 * Shows the service history stored for one category of one check and lets the user delete it.
 * loadViews posts CatId and checkId to the details endpoint behind a wait dialog. The listener
 * then fills the list on the UI thread: first a header row, then one row per entry of the JSON
 * array, and it takes the header and delete-button text from the entry titles. The delete button
 * asks for confirmation and posts the same two parameters to the delete endpoint. On a success
 * flag it removes the matching local rows, calls the constructor's listener and goes back. The
 * back, confirm and close views share one handler that calls the host page's back press.
 */
package ir.zalvabex.app.wizard;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.convertors.Convertor;

import ir.zalvabex.app.R;
import ir.zalvabex.app.data.UcckCatsController;
import ir.zalvabex.app.data.UcckDetailsController;
import ir.zalvabex.app.databinding.LayDetailFragmentBinding;
import ir.zalvabex.app.databinding.UcckDetailFragmentBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcckDetailFragment extends BaseFragment {
    private UcckDetailFragmentBinding binding;
    private int _CatId;
    private int _checkId;
    /**
     * Supplied by the caller and called with a null dialog after a successful delete, so its
     * implementation must not use the dialog argument.
     */
    private final OnOkDialogListener _onOkDialogListener;

    /**
     * The argument order is checkId then CatId, the reverse of the order in which both requests
     * add them, so swapping the two at a call site would query and delete the wrong records.
     */
    public UcckDetailFragment(int checkId,int CatId, OnOkDialogListener onOkDialogListener) {
        super();
        _onOkDialogListener = onOkDialogListener;
        _CatId = CatId;
        _checkId = checkId;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UcckDetailFragmentBinding.inflate(inflater, container, false);

        binding.btnBack.setOnClickListener(btnBack_click);
        binding.llConfirm.setOnClickListener(btnBack_click);
        binding.btnClose.setOnClickListener(btnBack_click);

        // This is only the initial label; after a successful load it becomes the same words
        // followed by the header title.
        binding.btnDelete.setText("حذف سوابق ");
        binding.btnDelete.setOnClickListener(btnDelete_click);
        return binding.getRoot();
    }

    @Override
    protected void loadViews(View view) {
        Vector<WebRequestParam> params = new Vector<>();
        params.add(new WebRequestParam("CatId", String.valueOf(_CatId)));
        params.add(new WebRequestParam("checkId", String.valueOf(_checkId)));

        // The response parameters are built from the constructor values alone, so reloading the
        // view repeats the same query.
        WebRequest w = new WebRequest("https://api.example/admin/api/Mobile/ucckDetails", 1, _MainPage, new WebRequest.ResponseListener(){

            @Override
            public void gotResponse(RequestSender sender, String Response) {
                sender.dismissWaitDialog();
                // All view changes are posted to the UI thread so they run there whatever thread
                // delivers the response.
                _MainPage.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The column-title row reuses the data row layout and is added before
                        // parsing starts. It therefore appears above the data rows, and it stays
                        // visible even when the response turns out to be malformed.
                        LayDetailFragmentBinding b = LayDetailFragmentBinding.inflate(getLayoutInflater(), null, false);
                        b.lblDate.setText(Html.fromHtml("زمان تعویض/تعمیر"));
                        b.lblKm.setText("کیلومتر خودرو");
                        binding.llItems.addView(b.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        try {
                            JSONArray oArr = new JSONArray(Response);
                            for (int i = 0; i < oArr.length(); i++) {
                                JSONObject o = oArr.getJSONObject(i);
                                // The header is overwritten on every pass, so the last entry's
                                // Title is the one shown. With an empty array the header keeps its
                                // layout text and only the column-title row is shown.
                                binding.lblConfirmHeader.setText(Utils.getAttribute(o, "Title"));
                                b = LayDetailFragmentBinding.inflate(getLayoutInflater(), null, false);
                                // Each row's date cell shows hDate in bold followed directly by
                                // DoDate, with no separator added between them.
                                b.lblDate.setText(Html.fromHtml("<strong>" + Utils.getAttribute(o, "hDate") + "</strong>" + Utils.getAttribute(o, "DoDate")));
                                b.lblKm.setText(Convertor.toCurrency(Utils.getAttribute(o, "DoKM")));
                                binding.llItems.addView(b.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                            // This is reached only when every entry parses. It appends the final
                            // header text, which comes from the last entry's title, to the delete
                            // label.
                            binding.btnDelete.setText(" حذف سوابق " + binding.lblConfirmHeader.getText().toString());
                        } catch (JSONException e) {
                            Utils.showMessage(getString(R.string.internet_error), _MainPage);
                        }
                    }
                });
            }

        },params );
        // The wait dialog is shown before the request starts, and each response listener dismisses
        // it as its first step.
        w.showWaitDialog();
        w.start();
    }

    private final View.OnClickListener btnBack_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            _MainPage.onBackPressed();
        }
    };
    private final View.OnClickListener btnDelete_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Utils.confirm(_MainPage, getString(R.string.confirm_delete_msg), getString(R.string.app_name), new OnOkDialogListener() {
                @Override
                public void onOkClick(Dialog dialog) {
                    dialog.dismiss();
                    Vector<WebRequestParam> params = new Vector<>();
                    params.add(new WebRequestParam("CatId", String.valueOf(_CatId)));
                    params.add(new WebRequestParam("checkId", String.valueOf(_checkId)));
                    WebRequest w = new WebRequest("https://api.example/admin/api/Mobile/ucckDetailsDelete", 1, _MainPage, new WebRequest.ResponseListener(){

                        @Override
                        public void gotResponse(RequestSender sender, String Response) {

                            sender.dismissWaitDialog();
                            try {
                                JSONObject o = new JSONObject(Response);
                                // On success, the order is: clear the local copies, notify the
                                // caller, then leave the screen.
                                if(Utils.getAttributeBool(o, "success")) {
                                    // Both deletes use raw condition strings built from the
                                    // numeric _CatId. Details are matched on CatId, while the
                                    // category row is matched on serverId.
                                    UcckDetailsController.getInstance(_MainPage).deleteRows("CatId=" + _CatId);
                                    UcckCatsController.getInstance(_MainPage).deleteRows("serverId=" + _CatId);
                                    _onOkDialogListener.onOkClick(null);
                                    _MainPage.onBackPressed();

                                }
                                // This runs in both outcomes, so the server's msg text is shown
                                // even after a successful delete has already gone back.
                                Utils.showMessage(Utils.getAttribute(o, "msg"), _MainPage);
                            } catch (JSONException e) {
                                Utils.showMessage(getString(R.string.internet_error), _MainPage);
                            }
                        }

                    },params );
                    w.showWaitDialog();
                    w.start();

                }

            }, new OnOkDialogListener() {
                @Override
                public void onOkClick(Dialog dialog) {
                    // Cancelling only closes the dialog, without sending any request.
                    dialog.dismiss();
                }
            }).show();
        }
    };
}
