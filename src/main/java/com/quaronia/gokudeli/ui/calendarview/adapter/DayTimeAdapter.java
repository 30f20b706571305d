/*
 * Binds one month's CalendarDay cells into a grid and picks one of two looks for the whole adapter
 * from the viewType given to the constructor. Type 0 shows each day's usable or unusable status.
 * Any other type shows days that can be chosen, and those cells are drawn from the selection held
 * in the static startDay and stopDay of SelectVipDateActivity. The static setSelectedDay writes
 * that selection. Each selectable cell's click goes to a DayClickListener that receives this
 * adapter, the day and its position. MonthTimeAdapter creates one instance per month row and
 * configures it with setVipDay and setAlreadyBuyDays before attaching it.
 */
package com.quaronia.gokudeli.ui.calendarview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.vip.SelectVipDateActivity;
import com.quaronia.gokudeli.vip.data.VipCardTimeData;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.ConsumeDayViewHolder;
import unnamed.DayClickListener;
import unnamed.SelectDayViewHolder;
import unnamed.CalendarDay;
import unnamed.DisplayUtils;

/**
 * 日历adatper
 */

public class DayTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Cells in grid order. A cell whose day is 0 is a blank filler.
     */
    private ArrayList<CalendarDay> dayList;
    public Context context;
    /**
     * Extra inset applied to the range background of the start or stop cell, so the band begins or
     * ends near the centre of the cell.
     */
    private int edgeMargin;
    public int viewType;
    /**
     * Width of one of the seven day columns, in the units DisplayUtils.getScreenWidth returns.
     */
    private int itemWidth;
    /**
     * Minimum day difference isBeyondDayGap requires. It defaults to 1 until setVipDay replaces
     * it.
     */
    public int dayGap = 1;//最小购买天数
    public List<VipCardTimeData.CalendarBean> alreadyBuyDays;//已购买的时间段
    public String lastDay;

    public DayTimeAdapter(ArrayList<CalendarDay> list, Context context, int viewType, String lastDay){
        this.dayList = list;
        this.context = context;
        this.viewType = viewType;
        // For example, a width of 1080 gives 1080 / 7 = 154, because integer division truncates.
        this.itemWidth = DisplayUtils.getScreenWidth() / 7;
        // With itemWidth 154 and dpToPx(15) returning 45, the margin is 77 - 45 = 32.
        this.edgeMargin = (itemWidth / 2) - DisplayUtils.dpToPx(15.0F);
        this.lastDay = lastDay;
    }

    public void setAlreadyBuyDays(List<VipCardTimeData.CalendarBean> alreadyBuyDays) {
        this.alreadyBuyDays = alreadyBuyDays;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (this.viewType == 0){
            View v = LayoutInflater.from(context).inflate(R.layout.item_consume_day, parent, false);
            vh = new ConsumeDayViewHolder(v);
        }else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_selectday, parent, false);
            vh = new SelectDayViewHolder(v);
        }
        return vh;
    }

    /**
     * 设置购买vip天数
     */
    public void setVipDay(int day){
        dayGap = day;
    }

    /**
     * 利用时间戳，判断两个日期之间间隔的天数是否不小于dayGap
     */
    public boolean isBeyondDayGap(long dateLong, long nextdateLong) {
        boolean isbeyondDayGap = false;

        long diffTime = Math.abs(dateLong - nextdateLong);
        // Integer division floors the result. A gap of 2.5 days becomes 2, which fails when dayGap
        // is 3.
        long deffDay = diffTime / (1000 * 60 * 60 * 24);

        if (deffDay >= dayGap) {
            isbeyondDayGap = true;
        }

        return isbeyondDayGap;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are recycled, so every branch below sets each view property it touches. This
        // keeps a previous day's state from leaking into this cell.
        final CalendarDay day = dayList.get(position);
        if (viewType == 0){
            ConsumeDayViewHolder consumeDayViewHolder = (ConsumeDayViewHolder) holder;
            // Consume mode. A real day shows its number and its usable or unusable label, and
            // day.enabled drives the icon's selected state.
            if (day.day != 0) {
                consumeDayViewHolder.container.setVisibility(View.VISIBLE);
                consumeDayViewHolder.icon.setVisibility(View.VISIBLE);
                consumeDayViewHolder.icon.setSelected(day.enabled);
                consumeDayViewHolder.dayText.setText(String.valueOf(day.day));
                consumeDayViewHolder.statusText.setText(day.enabled ? context.getString(R.string.useble) : context.getString(R.string.useless));
            }else { //本月有的天数多有的少
                consumeDayViewHolder.container.setVisibility(View.GONE);
                consumeDayViewHolder.icon.setVisibility(View.INVISIBLE);
            }
        }else { //选择日期
            final SelectDayViewHolder selectDayViewHolder = (SelectDayViewHolder) holder;
            // Selection mode. A real day always shows its number. Enabled days start in the
            // purchasable style, and the selection checks further down may restyle them.
            if (day.day != 0) {
                selectDayViewHolder.dayText.setText("" + day.day);
                if (day.enabled){ //这些日子可以购买
                    selectDayViewHolder.dayLayout.setBackgroundResource(R.color.transparent);
                    selectDayViewHolder.dayText.setBackgroundResource(R.color.transparent);
                    selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.main_color));
                    selectDayViewHolder.tagText.setVisibility(View.INVISIBLE);
                    selectDayViewHolder.dayLayout.setEnabled(true);
                }else { //这些日子不可购买
                    selectDayViewHolder.dayLayout.setBackgroundResource(R.color.transparent);
                    selectDayViewHolder.dayText.setBackgroundResource(R.drawable.bg_time_circle_a7a7a7);
                    selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.white));
                    selectDayViewHolder.tagText.setText(R.string.already_buy);
                    selectDayViewHolder.tagText.setVisibility(View.VISIBLE);
                    selectDayViewHolder.tagText.setBackgroundResource(R.drawable.icon_vip_already_buy);
                    selectDayViewHolder.dayLayout.setEnabled(false);
                }
            }else {//本月有的天数多有的少
                // Blank filler cells are disabled and show no text. Their margins are reset
                // because a recycled holder may still carry a start or stop inset.
                selectDayViewHolder.dayLayout.setEnabled(false);
                selectDayViewHolder.dayText.setText("");
                selectDayViewHolder.dayLayout.setBackgroundResource(R.color.transparent);
                selectDayViewHolder.dayText.setBackgroundResource(R.color.transparent);
                selectDayViewHolder.tagText.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectDayViewHolder.dayLayout.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }

            // The listener is attached to every cell, blanks included. Disabled layouts normally
            // do not deliver clicks.
            selectDayViewHolder.dayLayout.setOnClickListener(new DayClickListener(this, day, position));

            // Only enabled days are checked against the current selection. Each branch below
            // overrides the style set above.
            if (day.enabled) {
                //设置日期
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectDayViewHolder.dayLayout.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                // The order of these checks matters. The start and stop days would also pass the
                // range test, so the single-day case is tested first, then start, then stop.
                if (SelectVipDateActivity.startDay.year == day.year && SelectVipDateActivity.startDay.month == day.month && SelectVipDateActivity.startDay.day == day.day && SelectVipDateActivity.stopDay.year == day.year
                        && SelectVipDateActivity.stopDay.month == day.month && SelectVipDateActivity.stopDay.day == day.day) { //选中同一天
                    selectDayViewHolder.dayLayout.setBackgroundResource(R.color.transparent);
                    selectDayViewHolder.dayText.setBackgroundResource(R.drawable.bg_time_cicle);
                    selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.white));
                    selectDayViewHolder.tagText.setText(R.string.start_use);
                    selectDayViewHolder.tagText.setVisibility(View.VISIBLE);
                    selectDayViewHolder.tagText.setBackgroundResource(R.drawable.icon_vip_select_date);
                } else if (SelectVipDateActivity.startDay.year == day.year && SelectVipDateActivity.startDay.month == day.month && SelectVipDateActivity.startDay.day == day.day) {
                    selectDayViewHolder.dayLayout.setBackgroundResource(R.drawable.bg_time_start);
                    layoutParams.leftMargin = edgeMargin;
                    selectDayViewHolder.dayText.setBackgroundResource(R.drawable.bg_time_cicle);
                    selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.white));
                    selectDayViewHolder.tagText.setText(R.string.start_use);
                    selectDayViewHolder.tagText.setVisibility(View.VISIBLE);
                    selectDayViewHolder.tagText.setBackgroundResource(R.drawable.icon_vip_select_date);
                } else if (SelectVipDateActivity.stopDay.year == day.year && SelectVipDateActivity.stopDay.month == day.month && SelectVipDateActivity.stopDay.day == day.day){
                    selectDayViewHolder.dayLayout.setBackgroundResource(R.drawable.bg_time_stop);
                    layoutParams.rightMargin = edgeMargin;
                    selectDayViewHolder.dayText.setBackgroundResource(R.drawable.bg_time_cicle);
                    selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.white));
                    selectDayViewHolder.tagText.setText(R.string.stop_use);
                    selectDayViewHolder.tagText.setVisibility(View.VISIBLE);
                    selectDayViewHolder.tagText.setBackgroundResource(R.drawable.icon_vip_select_date);
                }else if (day.time >= SelectVipDateActivity.startDay.time && day.time <= SelectVipDateActivity.stopDay.time){
                    selectDayViewHolder.dayLayout.setBackgroundResource(R.color.color_ffeee4);
                    selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_f1712d));
                    selectDayViewHolder.dayText.setBackgroundResource(R.color.transparent);
                    selectDayViewHolder.tagText.setVisibility(View.INVISIBLE);
                    // When start and stop share one time value, only days strictly between their
                    // day numbers are highlighted. For example, with start 5 and stop 9, days 6 to
                    // 8 are highlighted.
                    if (SelectVipDateActivity.startDay.time == SelectVipDateActivity.stopDay.time){
                        if (day.day <= SelectVipDateActivity.startDay.day || day.day >= SelectVipDateActivity.stopDay.day){
                            selectDayViewHolder.dayLayout.setBackgroundResource(R.color.transparent);
                            selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.main_color));
                            selectDayViewHolder.dayText.setBackgroundResource(R.color.transparent);
                            selectDayViewHolder.tagText.setVisibility(View.INVISIBLE);
                        }else {
                            selectDayViewHolder.dayLayout.setBackgroundResource(R.color.color_ffeee4);
                            selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_f1712d));
                            selectDayViewHolder.dayText.setBackgroundResource(R.color.transparent);
                            selectDayViewHolder.tagText.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        // This day shares the start's time value, so only day numbers after the
                        // start day are highlighted.
                        if (day.time == SelectVipDateActivity.startDay.time){
                            if (day.day <= SelectVipDateActivity.startDay.day){
                                selectDayViewHolder.dayLayout.setBackgroundResource(R.color.transparent);
                                selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.main_color));
                                selectDayViewHolder.dayText.setBackgroundResource(R.color.transparent);
                                selectDayViewHolder.tagText.setVisibility(View.INVISIBLE);
                            }else {
                                selectDayViewHolder.dayLayout.setBackgroundResource(R.color.color_ffeee4);
                                selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_f1712d));
                                selectDayViewHolder.dayText.setBackgroundResource(R.color.transparent);
                                selectDayViewHolder.tagText.setVisibility(View.INVISIBLE);
                            }
                        }else if(day.time == SelectVipDateActivity.stopDay.time){
                            if (day.day >= SelectVipDateActivity.stopDay.day){
                                selectDayViewHolder.dayLayout.setBackgroundResource(R.color.transparent);
                                selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.main_color));
                                selectDayViewHolder.dayText.setBackgroundResource(R.color.transparent);
                                selectDayViewHolder.tagText.setVisibility(View.INVISIBLE);
                            }else {
                                selectDayViewHolder.dayLayout.setBackgroundResource(R.color.color_ffeee4);
                                selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_f1712d));
                                selectDayViewHolder.dayText.setBackgroundResource(R.color.transparent);
                                selectDayViewHolder.tagText.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            // A day whose time value lies strictly between the start's and the
                            // stop's gets the plain style.
                            selectDayViewHolder.dayLayout.setBackgroundResource(R.color.transparent);
                            selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.main_color));
                            selectDayViewHolder.dayText.setBackgroundResource(R.color.transparent);
                            selectDayViewHolder.tagText.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // Enabled days outside the selection switch to the darker grey text colour.
                    selectDayViewHolder.tagText.setVisibility(View.INVISIBLE);
                    selectDayViewHolder.dayLayout.setBackgroundResource(R.color.transparent);
                    selectDayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_484848));
                    selectDayViewHolder.dayText.setBackgroundResource(R.color.transparent);
                }
            }
        }
    }

    /**
     * Writes one end of the selection into shared static state read by every DayTimeAdapter.
     * Adapters that are already bound show the change only after they are rebound.
     */
    public static void setSelectedDay(int year, int month, int day, int week, int position, boolean isStart){
        if (isStart){ //开始日期
            SelectVipDateActivity.startDay.day = day;
            SelectVipDateActivity.startDay.month = month;
            SelectVipDateActivity.startDay.year = year;
            // The week argument is stored in time, and onBindViewHolder uses time for its range
            // comparisons.
            SelectVipDateActivity.startDay.time = week;
            SelectVipDateActivity.startDay.position = position;
        }else { //结束日期
            SelectVipDateActivity.stopDay.day = day;
            SelectVipDateActivity.stopDay.month = month;
            SelectVipDateActivity.stopDay.year = year;
            SelectVipDateActivity.stopDay.time = week;
            SelectVipDateActivity.stopDay.position = position;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of failing.
        return dayList != null ? dayList.size() : 0;
    }

    /**
     * Shows a dialog with an empty-click positive button. It shows nothing when both strings are
     * empty. When only the title is empty, the message is used as the title too, so title "" and
     * message "X" give a dialog titled "X".
     */
    public void showNotice(String title, String message) {
        if (!(TextUtils.isEmpty(message) && TextUtils.isEmpty(title))) {
            String displayTitle = title;
            if (TextUtils.isEmpty(title)) {
                displayTitle = message;
            }
            DialogHelper.Builder dialogBuilder = DialogHelper.createBuilder(context);
            dialogBuilder.title = displayTitle;
            dialogBuilder.message = message;
            dialogBuilder.positiveListener = new DialogHelper.EmptyClickListener();
            dialogBuilder.show();
        }
    }

}
