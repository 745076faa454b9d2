/*
 * Replaces the spinner's own dropdown with a multi-choice dialog over category names. setItems
 * must run first, since it sizes the selection array and shows the label. Ticks are written
 * straight into that array, but the shown text and the listener change only when the user presses
 * OK.
 */
package ir.zalvabex.app.ui.admin;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import ir.zalvabex.app.data.CatsInfo;

import java.util.Vector;

/**
 * A spinner whose tap opens a multi-choice list of the items. The spinner shows the picked names,
 * or the label while nothing is picked.
 */
public class MultiSpinner extends Spinner {
    private CatsInfo[] _items;
    private boolean[] _selected;
    private String _label;
    private MultiSpinnerListener _listener;

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(CatsInfo[] items, String label, MultiSpinnerListener listener) {
        _items = items;
        _selected = new boolean[items.length];
        _label = label;
        _listener = listener;
        showText(label);
    }

    @Override
    public boolean performClick() {
        String[] names = new String[_items.length];
        for (int i = 0; i < _items.length; i++)
            names[i] = _items[i]._cat_name;
        // Ticks made before the dialog is dismissed without OK stay in _selected and are
        // pre-checked next time, though the text and the listener keep the older choice.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(names, _selected, (dialog, which, isChecked) -> _selected[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> selectionDone())
                .show();
        // Returning true consumes the click, so the normal single-choice dropdown never opens.
        return true;
    }

    private void selectionDone() {
        Vector<CatsInfo> selecteds = new Vector<>();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < _items.length; i++) {
            if (_selected[i]) {
                selecteds.add(_items[i]);
                if (names.length() > 0)
                    names.append("، ");
                names.append(_items[i]._cat_name);
            }
        }
        showText(names.length() > 0 ? names.toString() : _label);
        // Called on every OK, even when nothing is picked; the listener then gets an empty Vector.
        _listener.onItemsSelected(selecteds);
    }

    private void showText(String text) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{text}));
    }

    public interface MultiSpinnerListener {
        void onItemsSelected(Vector<CatsInfo> selecteds);
    }
}
