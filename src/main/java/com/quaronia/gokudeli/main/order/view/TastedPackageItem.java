/*
 * Fills a list row with a package picture and the shop's name, opening hours and address, and
 * makes the whole row clickable through a listener built with this view and the row data.
 */
package com.quaronia.gokudeli.main.order.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.order.data.PackageListData;
import com.quaronia.gokudeli.ui.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorReporter;
import unnamed.TastedPackageItemClickListener;

/**
 * 品尝包
 */
@EViewGroup
public class TastedPackageItem extends BaseItemView {

    @ViewById
    RemoteDraweeView shopImage;
    @ViewById
    TextView nameText;
    @ViewById
    TextView openTimeText;
    @ViewById
    TextView locationText;
    @ViewById
    View divider;


    public TastedPackageItem(Context context) {
        super(context);
    }

    public TastedPackageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TastedPackageItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateView() {
        try {
            // The row value must be a PackageListData.ListBean with non-null packageBean and
            // shopBean; otherwise the exception is reported, and views after the failing line keep
            // their previous contents.
            PackageListData.ListBean data = (PackageListData.ListBean) itemData.value;
            // Uri.parse throws on a null pictureUrl, so a missing picture also stops the update
            // here.
            shopImage.setUri(Uri.parse(data.packageBean.pictureUrl));
            nameText.setText(data.shopBean.shopName);
            openTimeText.setText(String.format(contextRef.get().getString(R.string.open_hours), data.shopBean.businessHours));
            locationText.setText(data.shopBean.address);
            divider.setVisibility(View.VISIBLE);
            setOnClickListener(new TastedPackageItemClickListener(this, data));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }


}
