/*
 * Currency picker with five rows, each carrying a check-mark ImageView. The marks sit in
 * currencyViews in the same order as the codes in R.array.currency. updateCurrentPage fills the
 * list and the codes, then setCurrentCurrency shows the mark whose code equals the saved
 * setting_currency. A tap selects by the row's tag index, saves that code and restarts
 * MainActivity_ in a new task.
 */
package com.quaronia.gokudeli.setting.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.main.MainActivity_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorReporter;
import unnamed.PrefsHelper;

/**
 * 货币选择页面
 */
@EActivity
public class CurrencyActivity extends TitledActivity {

    @ViewById
    protected ImageView jpyView;

    @ViewById
    protected ImageView cnyView;

    @ViewById
    protected ImageView usdView;

    @ViewById
    protected ImageView hkdView;

    @ViewById
    protected ImageView twdView;

    /**
     * Index i here must line up with currencyCodes[i]; the order of the add calls in
     * updateCurrentPage sets that mapping.
     */
    private List<ImageView> currencyViews = new ArrayList<>();

    private String[] currencyCodes;

    @AfterViews
    protected final void updateCurrentPage(){
        setCenterTitle(R.string.menu_currency);

        currencyViews.add(jpyView);
        currencyViews.add(cnyView);
        currencyViews.add(usdView);
        currencyViews.add(hkdView);
        currencyViews.add(twdView);
        // The array needs at least five entries; a shorter one throws inside setCurrentCurrency,
        // which reports the exception.
        currencyCodes = getResources().getStringArray(R.array.currency);

        setCurrentCurrency();
    }

    @Click
    protected final void onCurrencyClick(View v){
        // Each row's tag must be a decimal string giving its position. For example, tag "2" marks
        // usdView and saves currencyCodes[2].
        int index = Integer.valueOf((String) v.getTag());

        try {
            for(int i = 0; i < currencyViews.size(); i++){
                if(index == i){
                    currencyViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    currencyViews.get(i).setVisibility(View.GONE);
                }
            }
            PrefsHelper.putString("setting_currency", currencyCodes[index]);

            Intent intent = new Intent(CurrencyActivity.this, MainActivity_.class);
            // CLEAR_TASK together with NEW_TASK drops the current task, so the main screen starts
            // fresh with no earlier screens behind it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e){
            ErrorReporter.report(e);
        }
    }

    public void setCurrentCurrency(){
        try {
            String currency = PrefsHelper.getString("setting_currency", "");
            for(int i = 0; i < currencyViews.size(); i++){
                // If the saved code matches no entry, every mark is hidden.
                currencyViews.get(i).setVisibility(currency.equals(currencyCodes[i]) ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e){
            ErrorReporter.report(e);
        }
    }
}
