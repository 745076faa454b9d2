/*
 * Dials the support phone number as soon as the fragment's view is created, and dials it again on
 * each tap of the call button. The number is read from the first row of the cached
 * "Mobile/lastUpdate" table, with a built-in number as the fallback.
 */
package ir.zalvabex.app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrivo.utils.intent.IntentUtils;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.data.SmalTableController;
import ir.zalvabex.app.data.SmalTableInfo;
import ir.zalvabex.app.databinding.FragmentCallUsBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import java.util.Vector;

import org.json.JSONObject;

public class CallUsFragment extends BaseFragment {

    @Override
    protected void loadViews(View root) {
    }

    private FragmentCallUsBinding binding;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).closeAllFragments();
        binding = FragmentCallUsBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        binding.btnCallUs.setOnClickListener(btnCallUs_click);
        // Calling the listener directly here makes the dial happen on open, not only on a tap.
        btnCallUs_click.onClick(binding.btnCallUs);
        return root;
    }

    private final View.OnClickListener btnCallUs_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passed as the fallback argument to getAttribute below, so it is the number dialed
            // when the table gives none.
            String phone = "05100000000";
            Vector<SmalTableInfo> tableInfos = SmalTableController.getInstance(getActivity()).getItem("Mobile/lastUpdate", null, null);
            // Only the first row is read, so the table must hold at least one entry.
            SmalTableInfo selectedTable = tableInfos.elementAt(0);
            JSONObject jsonObject = selectedTable._fieldsValuesObject;
            phone = Utils.getAttribute(jsonObject, NameStrings.phone, phone);
            IntentUtils.callPhone(getContext(), phone);
        }
    };
}
