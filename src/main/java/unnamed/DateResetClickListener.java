/*
 * Resets the VIP date selection on click. It replaces the start and stop days with placeholder
 * CalendarDay values, redraws the activity's adapter and writes zeros into the price summary.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.vip.SelectVipDateActivity;

public final class DateResetClickListener implements View.OnClickListener {
  private final SelectVipDateActivity activity;

  public DateResetClickListener(SelectVipDateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SelectVipDateActivity activity = this.activity;
    // startDay and stopDay are static, so this reset is seen by everything that reads those
    // fields, not only this activity instance.
    SelectVipDateActivity.startDay = new CalendarDay(0, 0, 0, 0, true, 0);
    SelectVipDateActivity.stopDay = new CalendarDay(-1, -1, -1, -1, true, -1);
    activity.adapter.notifyDataSetChanged();
    activity.priceText.setText(String.format(activity.getString(R.string.buy_vip_detail), "0", "0", "0",
        activity.unit));
  }

}
