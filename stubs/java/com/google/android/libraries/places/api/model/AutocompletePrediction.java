/*
 * Stand-in for Google Places' prediction, which no registry here serves: its full text, with the
 * given style (if any) spanning the whole text.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String fullText;

    public AutocompletePrediction(String fullText) {
        this.fullText = fullText;
    }

    public SpannableString getFullText(CharacterStyle style) {
        SpannableString text = new SpannableString(fullText);
        // The Places SDK styles only the matched substrings; here the style spans all the text.
        if (style != null) text.setSpan(style, 0, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
