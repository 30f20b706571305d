/*
 * Lists months vertically. Each item shows a month label above a nested grid of that month's days.
 * The months list and dayRows are matched by index, so both must be aligned and each day list must
 * be non-empty. On each bind, a fresh DayTimeAdapter is built with the current viewType, lastDay,
 * purchased periods and minimum day count. Setters therefore affect only months bound after they
 * are called.
 */
package com.quaronia.gokudeli.ui.calendarview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.vip.data.VipCardTimeData;

import java.util.ArrayList;
import java.util.List;

import unnamed.MonthViewHolder;
import unnamed.CalendarDay;
import unnamed.CalendarMonth;
import unnamed.DisplayUtils;

/**
 * 日历adatper
 */

public class MonthTimeAdapter extends RecyclerView.Adapter<MonthViewHolder> {

    private Context context;
    private ArrayList<CalendarMonth> months;
    private int itemWidth;
    private int viewType = 0;
    /**
     * Per-month day cells, at the same index as months.
     */
    private List<ArrayList<CalendarDay>> dayRows;
    private List<VipCardTimeData.CalendarBean> alreadyBuyDays;//已购买的时间段
    /**
     * Kept as text and parsed only at bind time.
     */
    private String vipDay;//最小购买天数
    private String lastDay;

    public MonthTimeAdapter(ArrayList<CalendarMonth> list, List<ArrayList<CalendarDay>> dayRows, Context context, int viewType) {
        this.months = list;
        this.context = context;
        this.viewType = viewType;
        this.dayRows = dayRows;
        // One seventh of the screen width, used to align the month label with the day columns.
        this.itemWidth = DisplayUtils.getScreenWidth() / 7;
    }

    /**
     * 设置已购买的时间段
     */
    public void setAlreadyBuyDays(List<VipCardTimeData.CalendarBean> alreadyBuyDays){
        this.alreadyBuyDays = alreadyBuyDays;
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_timeplan, parent, false);
        MonthViewHolder vh = new MonthViewHolder(v, context);
        return vh;
    }

    /**
     * 设置购买vip天数
     */
    public void setVipDay(String day){
        vipDay = day;
    }

    public void setLastDay(String date){
        lastDay = date;
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        CalendarMonth month = months.get(position);
        // The month number is filled into the localized month format string.
        holder.monthText.setText(String.format(context.getString(R.string.month), String.valueOf(month.month)));
        ArrayList<CalendarDay> list = dayRows.get(position);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.monthText.getLayoutParams();
        params.width = itemWidth;
        // The first cell's week is treated as its 1-based column.
        int week = list.get(0).week;

        // For example, week 3 shifts the label right by 2 * itemWidth, so it sits over the third
        // column.
        params.leftMargin = itemWidth *(week - 1);
        holder.monthText.setLayoutParams(params);

        // The first month's label is orange and later ones are dark grey. Colours are reset on
        // every bind because holders are reused.
        if (position == 0){
            holder.monthText.setTextColor(Color.parseColor("#f1712d"));
        }else {
            holder.monthText.setTextColor(Color.parseColor("#333333"));
        }

        // A new day adapter is created on each bind, so its state follows this adapter's current
        // fields.
        DayTimeAdapter mDayAdapter = new DayTimeAdapter(list, context, viewType, lastDay);
        if (alreadyBuyDays != null){
            mDayAdapter.setAlreadyBuyDays(alreadyBuyDays);
        }
        if (!TextUtils.isEmpty(vipDay)){
            // parseInt throws NumberFormatException if vipDay is not a plain integer.
            mDayAdapter.setVipDay(Integer.parseInt(vipDay));
        }

        holder.dayRecyclerView.setAdapter(mDayAdapter);
    }

    @Override
    public int getItemCount() {
        return months != null ? months.size() : 0;
    }
}
