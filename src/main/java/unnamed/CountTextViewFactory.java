/*
 * Creates the large single-line TextViews that a ViewSwitcher in MyVipFragment shows, styled from
 * the fragment's context and resources.
 */
package unnamed;

import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.order.MyVipFragment;

public final class CountTextViewFactory implements ViewSwitcher.ViewFactory {
    private final MyVipFragment fragment;

    public CountTextViewFactory(MyVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View makeView() {
        MyVipFragment fragment = this.fragment;
        // The fragment must be attached when the switcher asks for a view, because both the
        // context and the colour resources come from it.
        TextView t = new TextView(fragment.getContext());
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
        t.setTextColor(fragment.getResources().getColor(R.color.color_fff2c2));
        // Text longer than seven characters is cut when set; for example, "12345678" shows as
        // "1234567".
        t.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        t.setIncludeFontPadding(false);
        t.setSingleLine(true);
        return t;
    }
}
