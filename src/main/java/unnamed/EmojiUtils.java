package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;

/**
 * Sizes the emoji in a text: each emoji (with its variation selector, keycap, skin tone and
 * zero-width-joined parts) gets a span that draws it at the emoji size, centred on the line of the
 * text's font metrics, so that large emoji don't stretch the line.
 */
public final class EmojiUtils {
    private static volatile boolean enabled = true;

    private EmojiUtils() {}

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Marks the emoji of text. A Spannable text is changed in place (its earlier emoji spans are
     * replaced) and returned; other text is returned as a new SpannableString when it holds emoji.
     * With useSystemDefault, or no text, the text is returned as it is.
     */
    public static CharSequence processEmojis(CharSequence text, Paint.FontMetricsInt fmi, int size, boolean useSystemDefault) {
        if (text == null || text.length() == 0 || useSystemDefault || size <= 0) {
            return text;
        }
        Spannable spannable = text instanceof Spannable ? (Spannable) text : null;
        if (spannable != null) {
            for (EmojiSpan old : spannable.getSpans(0, spannable.length(), EmojiSpan.class)) {
                spannable.removeSpan(old);
            }
        }
        int length = text.length();
        int i = 0;
        while (i < length) {
            int end = emojiEnd(text, i);
            if (end > i) {
                if (spannable == null) {
                    spannable = new SpannableString(text);
                }
                spannable.setSpan(new EmojiSpan(fmi, size), i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = end;
            } else {
                i += Character.charCount(Character.codePointAt(text, i));
            }
        }
        return spannable == null ? text : spannable;
    }

    /** End of the emoji starting at start, or start when none starts there. */
    private static int emojiEnd(CharSequence text, int start) {
        int cp = Character.codePointAt(text, start);
        int end = start + Character.charCount(cp);
        boolean keycapBase = (cp >= '0' && cp <= '9') || cp == '#' || cp == '*';
        if (!isEmoji(cp) && !(keycapBase && end < text.length()
                && (text.charAt(end) == 0x20E3 || (text.charAt(end) == 0xFE0F && end + 1 < text.length() && text.charAt(end + 1) == 0x20E3)))) {
            return start;
        }
        while (end < text.length()) {
            int next = Character.codePointAt(text, end);
            if (next == 0xFE0F || next == 0x20E3 || (next >= 0x1F3FB && next <= 0x1F3FF)
                    || (isRegionalIndicator(cp) && isRegionalIndicator(next) && end - start == 2)) {
                end += Character.charCount(next);
            } else if (next == 0x200D && end + 1 < text.length() && isEmoji(Character.codePointAt(text, end + 1))) {
                end += 1 + Character.charCount(Character.codePointAt(text, end + 1));
            } else {
                break;
            }
        }
        return end;
    }

    private static boolean isRegionalIndicator(int cp) {
        return cp >= 0x1F1E6 && cp <= 0x1F1FF;
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0x2190 && cp <= 0x21FF) || (cp >= 0x2300 && cp <= 0x23FF) || (cp >= 0x25A0 && cp <= 0x25FF)
                || (cp >= 0x2934 && cp <= 0x2935) || (cp >= 0xE000 && cp <= 0xF8FF) || cp == 0x203C || cp == 0x2049
                || cp == 0x2122 || cp == 0x2139 || cp == 0x24C2 || cp == 0x3030 || cp == 0x303D || cp == 0x3297
                || cp == 0x3299 || cp == 0x00A9 || cp == 0x00AE;
    }

    /** Draws its text at the emoji size, vertically centred on the line of the given metrics. */
    static final class EmojiSpan extends ReplacementSpan {
        private final Paint.FontMetricsInt lineMetrics;
        private final int size;

        EmojiSpan(Paint.FontMetricsInt lineMetrics, int size) {
            this.lineMetrics = lineMetrics;
            this.size = size;
        }

        private Paint sized(Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(size);
            return p;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null && lineMetrics != null) {
                fm.top = lineMetrics.top;
                fm.ascent = lineMetrics.ascent;
                fm.descent = lineMetrics.descent;
                fm.bottom = lineMetrics.bottom;
                fm.leading = lineMetrics.leading;
            }
            return Math.round(sized(paint).measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint p = sized(paint);
            Paint.FontMetricsInt own = p.getFontMetricsInt();
            Paint.FontMetricsInt line = lineMetrics != null ? lineMetrics : paint.getFontMetricsInt();
            float centre = y + (line.ascent + line.descent) / 2f;
            canvas.drawText(text, start, end, x, centre - (own.ascent + own.descent) / 2f, p);
        }
    }
}
