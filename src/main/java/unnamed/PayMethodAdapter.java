/*
 * Feeds a list view with one row per payment method and recycles rows through a ViewHolder kept in
 * each row's tag. Each row shows a title and icon chosen by the method's payType. A selected or
 * unselected mark is drawn at the right of the title, and a divider is hidden on the last row.
 * Stripe rows show the formatted card number and a brand icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.data.PayTypeData;

import java.util.List;

public final class PayMethodAdapter extends BaseAdapter {

	private List<PayTypeData.MethodBean> payMethods;
	private Context context;

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return payMethods != null ? payMethods.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return payMethods != null ? payMethods.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_pay_style, null);

			holder.title = convertView.findViewById(R.id.tv_pay_type);
			holder.icon = convertView.findViewById(R.id.img_pay_icon);
			holder.divider = convertView.findViewById(R.id.line);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PayTypeData.MethodBean bean = payMethods.get(position);
		String payType = bean.payType;
		// A payType other than these three sets neither title nor icon, so a recycled row keeps
		// the ones it showed before.
		switch (payType) {
		case "alipay":
			holder.title.setText(R.string.alipay_pay);
			holder.icon.setImageResource(R.drawable.icon_alipay);
			break;
		case "wechat":
			holder.title.setText(R.string.weixin_pay);
			holder.icon.setImageResource(R.drawable.icon_weixin_pay);
			break;
		case "stripe":
			holder.title.setText(CardNumberFormatter.format(bean.cardNumber));
			String bank = bean.bank;
			// Clearing the icon first keeps a recycled row from showing another row's icon when
			// the brand is empty or unmatched.
			holder.icon.setImageDrawable(null);
			// Brand names are matched ignoring case. An empty or unmatched brand shows no icon.
			if (!TextUtils.isEmpty(bank)) {
				if (bank.equalsIgnoreCase("UnionPay")) {
					holder.icon.setImageResource(R.drawable.unionpay_icon);
				} else if (bank.equalsIgnoreCase("Visa")) {
					holder.icon.setImageResource(R.drawable.visa_icon);
				} else if (bank.equalsIgnoreCase("Mastercard")) {
					holder.icon.setImageResource(R.drawable.master_icon);
				} else if (bank.equalsIgnoreCase("JCB")) {
					holder.icon.setImageResource(R.drawable.icon_jcb);
				} else if (bank.equalsIgnoreCase("American Express")) {
					holder.icon.setImageResource(R.drawable.amex_icon);
				} else if (bank.equalsIgnoreCase("Diners Club")) {
					holder.icon.setImageResource(R.drawable.icon_diners);
				}
			}
			break;
		}

		if (bean.selected) {
			applyDrawable(R.drawable.icon_select_pay, false, holder.title);
		} else {
			applyDrawable(R.drawable.icon_unselect_pay, false, holder.title);
		}

		// Only the last row hides its divider: with 3 methods, position 2 gets GONE and positions
		// 0 and 1 get VISIBLE.
		if (position == payMethods.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Loads the drawable and sizes it to its minimum width and height, because
	 * setCompoundDrawables needs bounds set, then places it at the right of the text.
	 */
	private void applyDrawable(int res, boolean isLeft, TextView tv) {
		Drawable drawable = context.getResources().getDrawable(res);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv.setCompoundDrawables(null, null, drawable, null);
	}

	public PayMethodAdapter(Context context, List<PayTypeData.MethodBean> data) {
		this.payMethods = data;
		this.context = context;
	}

	/**
	 * Holds one row's views so that recycled rows skip the findViewById lookups.
	 */
	final static class ViewHolder {
		public TextView title;
		public ImageView icon;
		View divider;
	}
}
