/*
 * Text span that forces a given Typeface onto the text it covers, so one string can mix fonts.
 */
package com.welrivo.utils.string;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan drawing with the given Typeface instead of a family name.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface _typeface;

    /**
     * The family name only satisfies the parent constructor; both drawing and measuring use
     * _typeface.
     */
    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        _typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(_typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring with the same font as drawing keeps line widths in line with the drawn glyphs.
        paint.setTypeface(_typeface);
    }
}
