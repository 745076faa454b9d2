/*
 * Edit text that regroups typed digits with comma thousands separators after each change. It can
 * also write the number in words into a linked TextView, and getTextClean gives the digits back
 * without commas.
 */
package ir.zalvabex.app.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrivo.utils.convertors.Number2Word;
import com.google.android.material.textfield.TextInputEditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class TextInputEditTextSeparated extends TextInputEditText {
    /**
     * Optional label for the number in words; while it is null, no words are written.
     */
    private TextView lblNumber = null;
    private Number2Word number2Word;

    public void setLblNumber(TextView lblNumber) {
        this.lblNumber = lblNumber;
    }

    public TextInputEditTextSeparated(Context context) {
        super(context);
        number2Word=new Number2Word();
        init();
    }

    public TextInputEditTextSeparated(Context context, AttributeSet attrs) {
        super(context, attrs);
        number2Word=new Number2Word();
        init();
    }

    public TextInputEditTextSeparated(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        number2Word=new Number2Word();
        init();
    }

    private void init() {
        this.addTextChangedListener(new TextWatcher() {

            // Holds the last text this watcher wrote, so the change its own setText causes is
            // skipped.
            private String current = "";

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field clears the label. The empty string then fails to parse and is
                // caught, so the field stays empty.
                if (s.length()<=0) if(lblNumber!=null) lblNumber.setText("");
                if (!s.toString().equals(current)) {
                    // The watcher is detached during setText, since otherwise setText would call
                    // afterTextChanged again from inside itself.
                    TextInputEditTextSeparated.this.removeTextChangedListener(this);
                    // Typing "1234567" becomes "1,234,567" with the cursor at the end, and the
                    // label gets the words for 1234567. Text that is not an integer within long
                    // range is left as typed.
                    String cleanString = s.toString().replaceAll("[,]", "");
                    try {
                        long parsed = Long.parseLong(cleanString);
                        String formatted = formatNumber(parsed);
                        current = formatted;
                        TextInputEditTextSeparated.this.setText(formatted);
                        TextInputEditTextSeparated.this.setSelection(formatted.length());
                        if(lblNumber!=null)lblNumber.setText(number2Word.numberToWords(parsed));
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                    TextInputEditTextSeparated.this.addTextChangedListener(this);
                }
            }

            private String formatNumber(long number) {
                // US symbols keep the grouping separator a comma on every device locale, so the
                // comma stripping here and in getTextClean matches the formatted text.
                NumberFormat formatter = new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.US));
                return formatter.format(number);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Returns the raw digits for parsing or sending, for example "1234567" for "1,234,567".
     */
    public String getTextClean() {
        return super.getText().toString().replace(",", "");
    }

}
