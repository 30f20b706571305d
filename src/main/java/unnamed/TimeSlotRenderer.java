/*
 * Renders up to five dates for the package as cells in packageContainer, plus a sixth cell that
 * opens the full list. Each cell takes one sixth of the screen width left after 75dp, and it is
 * marked selected and labelled by its available flag. Errors go to ErrorReporter.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.shopdetail.ShopDetailActivity;
import com.quaronia.gokudeli.shopdetail.ConsumeTimeClickListener;
import com.quaronia.gokudeli.shopdetail.data.TimeData;

import java.util.ArrayList;

public final class TimeSlotRenderer implements Consumer {

	private final ShopDetailActivity activity;

	public TimeSlotRenderer(ShopDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void accept(Object t) {
		try {
			@SuppressWarnings("unchecked")
			ArrayList<TimeData.CalendarList> calendars = (ArrayList<TimeData.CalendarList>) t;
			if (calendars != null && calendars.size() > 0) {
				activity.packageContainer.removeAllViews();
				activity.packageContainer.setVisibility(View.VISIBLE);
				// If getScreenWidth returns 1080 and dpToPx(75.0F) returns 225, each cell is (1080
				// - 225) / 6 = 142px, because integer division truncates.
				int itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils
						.dpToPx(75.0F)) / 6;

				for (int i = 0, count = calendars.size(); i < count; ++i) {
					TimeData.CalendarList item = calendars.get(i);
					if (i < 5) {
						View view = LayoutInflater.from(activity).inflate(
								R.layout.item_consume_time, null);
						((TextView) view.findViewById(R.id.tv_date))
								.setText(item.data);
						TextView useText = (TextView) view
								.findViewById(R.id.tv_use);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
						lp.rightMargin = DisplayUtils.dpToPx(9.0F);
						// Only the exact string "yes" marks a date as available; null or any other
						// value shows it as unavailable.
						if ("yes".equals(item.available)) {
							view.setSelected(true);
							useText.setText(R.string.useble);
						} else {
							view.setSelected(false);
							useText.setText(R.string.useless);
						}
						activity.packageContainer.addView(view, lp);
					} else if (i == 5) {
						View view = LayoutInflater.from(activity).inflate(
								R.layout.item_consume_more_time, null);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
						view.setOnClickListener(new ConsumeTimeClickListener(activity, calendars));
						activity.packageContainer.addView(view, lp);
						break;
					}
				}
			} else {
				activity.packageContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}
}
