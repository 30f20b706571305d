/*
 * Language picker laid out like the currency screen: five check marks in languageViews line up by
 * index with R.array.language_values. updateCurrentPage shows the mark for the locale that
 * MultiLanguageUtil has saved. A tap marks the row named by its tag, stores that locale through
 * MultiLanguageUtil.setLocale and restarts MainActivity_ in a fresh task.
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
import unnamed.MultiLanguageUtil;

/**
 * 语言选择页面
 */
@EActivity
public class LanguageActivity extends TitledActivity {

    @ViewById
    protected ImageView chView;

    @ViewById
    protected ImageView chTwView;

    @ViewById
    protected ImageView enView;

    @ViewById
    protected ImageView jaView;

    @ViewById
    protected ImageView koreanView;

    /**
     * The add order in updateCurrentPage fixes which language each index means, and it must match
     * language_values.
     */
    private List<ImageView> languageViews = new ArrayList<>();
    private String[] languageValues;

    @AfterViews
    protected final void updateCurrentPage(){
        setCenterTitle(R.string.menu_language);

        languageViews.add(chView);
        languageViews.add(chTwView);
        languageViews.add(enView);
        languageViews.add(jaView);
        languageViews.add(koreanView);
        languageValues = getResources().getStringArray(R.array.language_values);

        try {
            String language = MultiLanguageUtil.getInstance().getSavedLocale();
            // The loop runs over languageValues, so that array must not be longer than the five
            // views. An exception here is reported, and the remaining marks are left as they were.
            for(int i = 0; i < languageValues.length; i++){
                // A null saved locale throws here and is reported; a value that matches no entry
                // hides every mark.
                languageViews.get(i).setVisibility(language.equals(languageValues[i]) ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e){
            ErrorReporter.report(e);
        }
    }

    @Click
    protected final void onLanguageClick(View v){
        // Each row's tag must be a decimal index. For example, tag "3" marks jaView and picks
        // languageValues[3].
        int index = Integer.valueOf((String) v.getTag());
        for(int i = 0; i < languageViews.size(); i++){
            if(index == i){
                languageViews.get(i).setVisibility(View.VISIBLE);
            } else {
                languageViews.get(i).setVisibility(View.GONE);
            }
        }

        // Stored before MainActivity_ is launched below.
        MultiLanguageUtil.getInstance().setLocale(languageValues[index]);

        Intent intent = new Intent(this, MainActivity_.class);
        // CLEAR_TASK together with NEW_TASK replaces the whole task, so no screen opened before
        // the change stays on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
