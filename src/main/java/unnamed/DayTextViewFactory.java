/*
 * Supplies the centred TextViews with a background that a ViewSwitcher in MyVipFragment swaps
 * between, each styled from the fragment's context and resources.
 */
package unnamed;

import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.order.MyVipFragment;

public final class DayTextViewFactory implements ViewSwitcher.ViewFactory {
    private final MyVipFragment fragment;

    public DayTextViewFactory(MyVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View makeView() {
        MyVipFragment fragment = this.fragment;
        TextView t = new TextView(fragment.getContext());
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        t.setTextColor(fragment.getResources().getColor(R.color.color_340a74));
        // Text is capped at five characters when set; for example, "123456" becomes "12345".
        t.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
        t.setBackgroundResource(R.drawable.icon_can_use_day);
        t.setGravity(Gravity.CENTER);
        // Ellipsizing only shortens text that overflows the view width. The five-character filter
        // has already trimmed the text when setText runs.
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setIncludeFontPadding(false);
        return t;
    }
}
