/*
 * One row in a home-screen selection list, showing an area, a shop type or a city depending on
 * itemData.index. updateView reads the label and id from the matching bean, sets the label, and
 * installs a ListSelectClickListener holding this view and that id. notifySelected posts a
 * HomeSelectEvent with the id, the index and the label shown. setName switches between a
 * highlighted look and a plain look.
 */
package com.quaronia.gokudeli.main.home.view;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.gokudeli.data.events.HomeSelectEvent;
import com.quaronia.gokudeli.main.home.data.AreaListData;
import com.quaronia.gokudeli.main.home.data.CityListData;
import com.quaronia.gokudeli.main.home.data.ShopTypeListData;
import com.quaronia.gokudeli.ui.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ListSelectClickListener;

@EViewGroup
public class ListSelectView extends BaseItemView {
    @ViewById
    protected TextView nameText;
    @ViewById
    protected ImageView arrowImage;

    public ListSelectView(Context context) {
        super(context);
    }

    public ListSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Highlights the row, with the arrow shown and the accent color, only when str exactly equals
     * the label now displayed, and otherwise hides the arrow and uses the plain color; str must
     * not be null.
     */
    public void setName(String str) {
        if (str.equals(nameText.getText().toString())){
            arrowImage.setVisibility(View.VISIBLE);
            nameText.setTextColor(Color.parseColor("#f1712d"));
        } else {
            arrowImage.setVisibility(View.GONE);
            nameText.setTextColor(Color.parseColor("#484848"));
        }
    }

    @Override
    public void updateView() {
        // Stays empty when the index is not 0, 1 or 2; in that case the label is also left
        // unchanged.
        String id = "";
        // The index picks the bean type to cast itemData.value to: 0 AreaListData, 1
        // ShopTypeListData, 2 CityListData, so value and index must agree or the cast fails.
        if (itemData.index == 0){
            AreaListData.ListBean area = (AreaListData.ListBean)itemData.value;
            nameText.setText(area.area);
            id = area.areaId;
        } else if (itemData.index == 1){
            ShopTypeListData.ListBean type = (ShopTypeListData.ListBean)itemData.value;
            nameText.setText(type.packageType);
            id = type.packageTypeId;
        } else if (itemData.index == 2){
            CityListData.ListBean city = (CityListData.ListBean)itemData.value;
            nameText.setText(city.city);
            id = city.cityId;
        }

        // A new listener is set on every update, so a recycled row always carries the id of the
        // bean it now shows.
        setOnClickListener(new ListSelectClickListener(this, id));
    }

    public void notifySelected(String id){
        // Sends the label currently displayed, together with the index that chose the bean type,
        // so receivers get both the id and the text for the tab.
        EventBus.getDefault().post(new HomeSelectEvent(id, itemData.index, nameText.getText().toString()));
    }
}
