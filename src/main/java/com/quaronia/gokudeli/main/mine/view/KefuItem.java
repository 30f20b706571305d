/*
 * Shows one contact row. updateView casts the bound value to KefuContactInfo, writes its label and
 * phone into the two text views and makes a KefuDialClickListener, built from this view and that
 * info, the row's click handler.
 */
package com.quaronia.gokudeli.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.gokudeli.ui.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.KefuContactInfo;
import unnamed.KefuDialClickListener;

@EViewGroup
public class KefuItem extends BaseItemView {
    @ViewById
    TextView kefuText;
    @ViewById
    TextView phoneText;


    public KefuItem(Context context) {
        super(context);
    }

    public KefuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KefuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected final void updateView() {
        if (itemData != null) {
            final KefuContactInfo kefuContactInfo = (KefuContactInfo) itemData.value;
            kefuText.setText(kefuContactInfo.label);
            phoneText.setText(kefuContactInfo.phone);
            // A new listener replaces the previous one on each update, so a reused row acts on the
            // contact it currently shows.
            setOnClickListener(new KefuDialClickListener(this, kefuContactInfo));
        }
    }


}
