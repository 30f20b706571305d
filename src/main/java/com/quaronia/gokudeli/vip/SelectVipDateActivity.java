/*
 * Lets the user pick start and end days for a membership card on a five-month calendar and then
 * prices the range. updateCurrentPage builds the month list and a day list for each month, hands
 * both to the adapter and fetches calendar data from the server. startDay and stopDay are public
 * static fields, so other classes can set them. Each UpdataCalendar event on the EventBus
 * refreshes the list and, when a start day is set and the range is under 30 days, requests a
 * price; that price's consumer is handed this activity. type is 1 for a first purchase, which
 * shows the price, and 2 for changing dates.
 */
package com.quaronia.gokudeli.vip;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.main.MainActivity_;
import com.quaronia.gokudeli.ui.calendarview.adapter.MonthTimeAdapter;
import com.quaronia.gokudeli.ui.calendarview.entity.UpdataCalendar;
import com.quaronia.gokudeli.vip.data.CaculateVipPriceData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AsyncHttpClient;
import unnamed.CalendarDay;
import unnamed.CalendarMonth;
import unnamed.CardNumberFormatter;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.DateResetClickListener;
import unnamed.DialogHelper;
import unnamed.VipCalendarDaysConsumer;
import unnamed.VipCardTimeTaskListener;
import unnamed.VipCardTimeType;
import unnamed.VipDateNetworkErrorConsumer;
import unnamed.VipPriceConsumer;
import unnamed.CaculateVipPriceTaskListener;
import unnamed.VipPriceResetConsumer;
import unnamed.CaculateVipPriceType;

@EActivity
public class SelectVipDateActivity extends TitledActivity {

    @ViewById
    RecyclerView recyclerView;
    @ViewById
    public TextView priceText;
    @ViewById
    TextView sureText;
    @ViewById
    TextView tipText;
    /**
     * Static, so it outlives any one instance; updateCurrentPage resets it to day 0, which onEvent
     * and the buy button read as "no start chosen".
     */
    public static CalendarDay startDay;
    public static CalendarDay stopDay;
    @Extra
    String vipDay;            //vip天数
    @Extra
    int type;                 //类型，第一次购买：1， 修改日期跳只过来的是2
    @Extra
    String cardId;
    @Extra
    public String unit;              //价格单位
    public MonthTimeAdapter adapter;
    /**
     * Strings in unpadded day-month-year order, built in onEvent; they are sent for pricing and
     * reused by the buy button.
     */
    String startTime;
    String endTime;
    private ArrayList<CalendarMonth> months = new ArrayList<>();
    /**
     * One list per entry in months, at the same index; leading placeholder entries with day 0 pad
     * the first week.
     */
    public List<ArrayList<CalendarDay>> days = new ArrayList<>();
    /**
     * Stays null until a price has been received; the buy button refuses to go on while it is
     * null.
     */
    public CaculateVipPriceData priceData;
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be paired with the unregister in onDestroy; onEvent only receives events while this
        // object is registered.
        EventBus.getDefault().register(this);
    }


    @AfterViews
    protected final void updateCurrentPage() {
        setCenterTitle(R.string.select_tour_date);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The months and days lists are still empty here; they are filled in place below, so the
        // adapter reads the same objects.
        adapter = new MonthTimeAdapter(months, days, this, type);
        adapter.setVipDay(vipDay);
        recyclerView.setAdapter(adapter);

        // Placeholder price text with three zeros and the unit, shown until a range is priced.
        priceText.setText(String.format(getString(R.string.buy_vip_detail), "0", "0", "0", unit));
        if (type == 1) {
            priceText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
            sureText.setText(R.string.ok);
        }
        // The day-0 start and the all -1 stop mean no range has been selected yet.
        startDay = new CalendarDay(0, 0, 0, 0, true, 0);
        stopDay = new CalendarDay(-1, -1, -1, -1, true, -1);
        Calendar calendar = Calendar.getInstance();
        int year1 = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 stores months as 1 to 12.
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
        // The current month starts at today's day, so earlier days are never listed.
        months.add(new CalendarMonth(year1, month1, day1));
        // Adds the next four months from day 1, for five in all. On the last pass (i == 3) it
        // gives the adapter the final date as year-month-lastDay; a February in a non-leap year
        // ends in -2-28.
        for (int i = 0; i < 4; i++) {
            calendar.add(Calendar.MONTH, 1);
            months.add(new CalendarMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1));
            if (i == 3) adapter.setLastDay(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        int n = months.size();
        for (int i = 0; i < n; i++) {
            CalendarMonth month = months.get(i);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, month.year);
            c.set(Calendar.MONTH, month.month - 1);
            c.set(Calendar.DAY_OF_MONTH, month.day);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7. If the first shown day is a Wednesday (4),
            // three placeholders are added.
            int firstDay = c.get(Calendar.DAY_OF_WEEK);
            ArrayList<CalendarDay> items = new ArrayList<>();
            for (int j = 0; j < firstDay - 1; j++) {
                CalendarDay nullDay = new CalendarDay(0, month.month, month.year, i, false, firstDay);
                items.add(nullDay);
            }
            // This local days hides the field, which is why the list is stored through this.days.
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int j = month.day; j <= days; j++) {
                CalendarDay day = new CalendarDay(j, month.month, month.year, i, true, firstDay);
                items.add(day);
            }
            this.days.add(items);
        }
        showProgressDialog();
        VipCardTimeTaskListener listObservable = new VipCardTimeTaskListener(new VipCardTimeType());
        AsyncHttpClient.RequestParams.RequestParamsBuilder requestParamsBuilder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        requestParamsBuilder.url = "Membershipcard/Calendar";
        AsyncHttpClient.execute(requestParamsBuilder.build(), listObservable).load();
        Disposable subscription = listObservable.subscribe(new VipCalendarDaysConsumer(this), new VipDateNetworkErrorConsumer(this));
        disposables.add(subscription);
    }


    /**
     * 刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataCalendar getCaulList) {
        adapter.notifyDataSetChanged();
        // Day 0 means no start is chosen, so the price text goes back to the zero placeholder.
        if(startDay.day==0){
            priceText.setText(String.format(getString(R.string.buy_vip_detail), "0", "0", "0", unit));
        }else {
            Calendar calendar = Calendar.getInstance();
            startTime=startDay.day + "-" + startDay.month + "-" + startDay.year;
            endTime=stopDay.day + "-" + stopDay.month + "-" + stopDay.year;
            // Both strings are turned into milliseconds by toMillis with the same Calendar.
            // Dividing the difference by 86,400,000 gives whole days, so two values 14 days apart
            // give ±14.
            long diff = (CardNumberFormatter.toMillis(calendar, startTime) - CardNumberFormatter.toMillis(calendar, endTime)) / (1000 * 60 * 60 * 24);
            // The absolute value makes the order of start and end irrelevant; 29 days are priced,
            // 30 or more are rejected.
            if (Math.abs(diff) < 30) {
                CaculateVipPriceTaskListener listObservable = new CaculateVipPriceTaskListener(new CaculateVipPriceType());
                Map<String, String> params = new ArrayMap<>();
                params.put("start_time", startTime);           //开始时间
                params.put("end_time",endTime );  //结束时间
                AsyncHttpClient.RequestParams.RequestParamsBuilder requestParamsBuilder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
                requestParamsBuilder.url = "Membershipcard/Calculatedate";
                AsyncHttpClient.execute(requestParamsBuilder.setParams(params).build(), listObservable).load();
                Disposable subscription = listObservable.subscribe(new VipPriceConsumer(this), new VipPriceResetConsumer(this));
                disposables.add(subscription);
            } else {
                //超过30天就弹窗提醒
                new VipPriceResetConsumer(this).accept(null);
                showTip(getString(R.string.tip), getString(R.string.select_vip_day_out_tip));
            }
        }
    }

    public void showTip(String title, String message) {
        // Shows nothing when both are empty; an empty title takes the message's text.
        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(title)) title = message;
            DialogHelper.Builder builder = DialogHelper.createBuilder(getSupportFragmentManager());
            builder.title = title;
            builder.message = message;
            builder.positiveListener = new DateResetClickListener(SelectVipDateActivity.this);
            builder.show();
        }
    }

    @Override
    public void onBackPressed() {
        // With type 2, back opens MainActivity_ with index 1 instead of the default back
        // behaviour; this activity is not finished here.
        if (type==2){
            Intent intent = new Intent(SelectVipDateActivity.this, MainActivity_.class);
            intent.putExtra("index", 1);
            startActivity(intent);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            // Disposes every price and calendar subscription before the EventBus unregister and
            // the parent's teardown.
            disposables.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
