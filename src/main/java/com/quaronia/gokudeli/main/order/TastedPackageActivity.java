/*
 * Shows a list of tasted packages in a single fragment, titled by whether a shop id was passed in:
 * an empty or null id gives the tasted-package title, and any other id gives the VIP card usage
 * record title.
 */
package com.quaronia.gokudeli.main.order;

import android.text.TextUtils;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class TastedPackageActivity extends TitledActivity {

    @Extra
    String shopId = "";

    @AfterViews
    protected final void updateCurrentPage() {
        if (TextUtils.isEmpty(shopId)) {
            setCenterTitle(R.string.tasted_package);
        } else {
            setCenterTitle(R.string.vip_card_use_record);
        }

        // The list fragment is added only when the container is empty, so a restored activity
        // keeps its existing fragment instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, TastedPackageFragment_
                            .builder().setShopId(shopId).build()).commitAllowingStateLoss();
        }
    }

}
