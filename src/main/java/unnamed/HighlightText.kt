package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * The text with the first occurrence of highlight set in bold (the seconds of a countdown); the
 * plain text when highlight does not occur in it.
 */
fun highlightText(text: String, highlight: String): CharSequence {
    val start = text.indexOf(highlight)
    if (highlight.isEmpty() || start < 0) {
        return text
    }
    val spannable = SpannableString(text)
    spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
