package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers of the card, coupon and date screens: masked card numbers, dates, highlighted phrases.
 */
public final class CardNumberFormatter {

    private CardNumberFormatter() {
    }

    /** "4242424242424242" gives "**** **** **** 4242"; four digits or fewer are shown as they are. */
    public static String format(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        String digits = cardNumber.replace(" ", "");
        return digits.length() <= 4 ? digits : "**** **** **** " + digits.substring(digits.length() - 4);
    }

    /** Formats epoch milliseconds with a SimpleDateFormat pattern in the default time zone. */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Colours the first occurrence of phrase inside text; text without it stays plain. */
    public static SpannableString highlightText(int color, String text, String phrase) {
        SpannableString spannable = new SpannableString(text);
        int start = TextUtils.isEmpty(phrase) ? -1 : text.indexOf(phrase);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Midnight of a "day-month-year" date (e.g. "5-3-2020") in the calendar's time zone. */
    public static long toMillis(Calendar calendar, String dayMonthYear) {
        String[] parts = dayMonthYear.split("-");
        calendar.clear();
        calendar.set(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0]));
        return calendar.getTimeInMillis();
    }
}
