/*
 * Provides the form for creating or editing a UcckCatsInfo entry with a title, kilometre and day
 * limits, and two warning messages. Picking a preset period from the dropdown writes its day count
 * into teExpDays. Typing a title fills both messages from it until the user edits a message, which
 * is tracked through that view's tag. Continue validates the fields and posts them to the server.
 * On success it copies the form into _ucckCatsInfo, saves it locally, notifies _onOkDialogListener
 * and goes back.
 */
package ir.zalvabex.app.wizard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;

import ir.zalvabex.app.R;
import ir.zalvabex.app.data.UcckCatsController;
import ir.zalvabex.app.data.UcckCatsInfo;
import ir.zalvabex.app.databinding.FragmentEditUcckCatBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class EditUcckCatFragment extends BaseFragment {
    private FragmentEditUcckCatBinding binding;
    /**
     * Dropdown labels, paired by index with _InDays. The two arrays must keep the same length and
     * order, or a label maps to the wrong number of days.
     */
    private String[] _InString = new String[]{
            "۱ ماه",
            "۲ ماه",
            "۳ ماه",
            "۴ ماه",
            "۵ ماه",
            "۶ ماه",
            "۷ ماه",
            "۸ ماه",
            "۹ ماه",
            "۱۰ ماه",
            "۱۱ ماه",
            "۱ سال",
            "۲ سال",
            "۳ سال",
            "۴ سال",
            "۵ سال",
            "۶ سال",
            "۷ سال",
            "۸ سال",
    };
    /**
     * Day counts for the labels, counting a month as 30 days and a year as 365; index 11 gives 365
     * and index 12 gives 730.
     */
    private int[] _InDays = new int[]{
            30,
            60,
            90,
            120,
            150,
            180,
            210,
            240,
            270,
            300,
            330,
            365,
            2 * 365,
            3 * 365,
            4 * 365,
            5 * 365,
            6 * 365,
            7 * 365,
            8 * 365
    };
    private final AdapterView.OnItemClickListener acExpDays_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Matches the clicked row's text against _InString and writes the day count at the
            // same index. Text that matches no label leaves teExpDays unchanged.
            String val = ((TextView) view).getText().toString();
            for (int i = 0; i < _InString.length; i++) {
                if (_InString[i].compareTo(val) == 0) {
                    binding.teExpDays.setText(String.valueOf(_InDays[i]));
                    break;
                }
            }
        }
    };
    private TextWatcher teTitle_tc = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A null tag means the user has not yet edited this message, so it still follows the
            // title. Once teMessage_kl or the Done action sets a tag, the message is left alone.
            if (binding.teMessageKM.getTag() == null) {
                String t = binding.teTitle.getText().toString();
                binding.teMessageKM.setText("کیلومتر " + t + " از حد مجاز گذشته است");
            }
            if (binding.teMessageDate.getTag() == null) {
                String t = binding.teTitle.getText().toString();
                binding.teMessageDate.setText("تاریخ انقضای " + t + " از حد مجاز گذشته است");
            }
        }
    };
    private final View.OnKeyListener teMessage_kl = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            Utils.l("teMessage_kl teMessage_kl");
            // Any key event marks the field as user-edited, and returning false lets the key be
            // handled as normal.
            v.setTag("x");
            return false;
        }
    };

    /**
     * A _serverId above zero means the entry already exists on the server; an _id above zero means
     * it already has a local row, which is then updated instead of inserted.
     */
    private UcckCatsInfo _ucckCatsInfo;
    private final View.OnClickListener btnContinue_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Requires a title of at least two characters, non-empty cleaned limit values and
            // non-empty messages, so a one-letter title such as "A" is rejected.
            if (binding.teTitle.getText().length() <= 1 ||
                    binding.teExpKM.getTextClean().isEmpty() ||
                    binding.teExpDays.getTextClean().isEmpty() ||
                    binding.teMessageDate.getText().length() <= 0 ||
                    binding.teMessageKM.getText().length() <= 0
            ) {
                Utils.showMessage(getString(R.string.fill_form_please), getActivity());
            } else {

                Vector<WebRequestParam> params = new Vector<>();
                // The id is sent only for an entry that already has a server id; a new entry is
                // sent without it.
                if (_ucckCatsInfo._serverId > 0)
                    params.add(new WebRequestParam("id", String.valueOf(_ucckCatsInfo._serverId)));

                params.add(new WebRequestParam("Title", binding.teTitle.getText().toString()));
                params.add(new WebRequestParam("ExpKM", binding.teExpKM.getTextClean()));
                params.add(new WebRequestParam("ExpDays", binding.teExpDays.getTextClean()));
                params.add(new WebRequestParam("MessageDate", binding.teMessageDate.getText().toString()));
                params.add(new WebRequestParam("MessageKM", binding.teMessageKM.getText().toString()));

                WebRequest req = new WebRequest("https://service.example/admin/api/Mobile/addUcckCats", 1, _MainPage, new WebRequest.ResponseListener() {
                    @Override
                    public void gotResponse(RequestSender webRequest, String cover) {
                        // Closes the dialog opened by showWaitDialog below before handling the
                        // reply, whatever its outcome.
                        webRequest.dismissWaitDialog();
                        try {
                            JSONObject jobj = new JSONObject(cover);
                            if (Utils.getAttributeBool(jobj, "success")) {
                                // Values are read from the form again at reply time rather than
                                // captured when the request was sent.
                                _ucckCatsInfo._MessageDate = binding.teMessageDate.getText().toString();
                                _ucckCatsInfo._Title = binding.teTitle.getText().toString();
                                _ucckCatsInfo._MessageKM = binding.teMessageKM.getText().toString();
                                _ucckCatsInfo._ExpKM = Convertor.toInt32(binding.teExpKM.getTextClean());
                                _ucckCatsInfo._ExpDays = Convertor.toInt32(binding.teExpDays.getTextClean());
                                // The server's data attribute becomes the server id, so a later
                                // edit of this entry sends it as id.
                                _ucckCatsInfo._serverId = Utils.getAttributeInt(jobj, NameStrings.data);
                                if (_ucckCatsInfo._id > 0)
                                    UcckCatsController.getInstance(getContext()).update(_ucckCatsInfo);
                                else
                                    UcckCatsController.getInstance(getContext()).insert(_ucckCatsInfo);
                                // The listener is told before leaving the screen, with null as its
                                // argument.
                                _onOkDialogListener.onOkClick(null);
                                Utils.showMessage(Utils.getAttribute(jobj, "msg"), getActivity(), R.layout.lay_success);
                                _MainPage.onBackPressed();
                            } else {
                                Utils.showMessage(Utils.getAttribute(jobj, "msg"), getActivity());
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is reported as an internet error.
                            Utils.showMessage(getString(R.string.internet_error), getActivity());
                        }
                    }
                }, params);
                // The wait dialog is shown before start so that gotResponse has one to dismiss.
                req.showWaitDialog();
                req.start();
            }

        }
    };
    final OnOkDialogListener _onOkDialogListener;

    public EditUcckCatFragment(UcckCatsInfo ucckCatsInfo, OnOkDialogListener onOkDialogListener) {
        this._ucckCatsInfo = ucckCatsInfo;
        this._onOkDialogListener = onOkDialogListener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditUcckCatBinding.inflate(inflater, container, false);

        binding.btnContinue.setOnClickListener(btnContinue_click);

        // The dropdown lists _InString, and acExpDays_click turns a chosen label into days.
        ArrayAdapter<String> iAdapter = new ArrayAdapter<>(_MainPage, R.layout.item_dropdown, _InString);
        binding.acExpDays.setAdapter(iAdapter);
        binding.acExpDays.setOnItemClickListener(acExpDays_click);
        binding.teTitle.addTextChangedListener(teTitle_tc);
        // Both message fields share one key listener, and each tags only itself through v.
        binding.teMessageKM.setOnKeyListener(teMessage_kl);
        binding.teMessageDate.setOnKeyListener(teMessage_kl);
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _MainPage.onBackPressed();
            }
        });
        // Once the user finishes editing a message, stop overwriting it from the title
        binding.teMessageKM.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE tags the field and is consumed by returning true; any other
                // action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.teMessageKM.setTag("x");
                    return true;
                }
                return false;
            }
        });
        binding.teMessageDate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.teMessageDate.setTag("x");
                    return true;
                }
                return false;
            }
        });
        return binding.getRoot();
    }

    @Override
    protected void loadViews(View rootView) {
        // The header uses twice the fragment's fontSize, truncated to an int by the cast.
        ConfigurationUtils.changeFont(binding.lblHead, (int) (fontSize * 2.0F));

    }
}
