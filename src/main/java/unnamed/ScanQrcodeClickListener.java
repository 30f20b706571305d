/*
 * Click handler that opens the QR scan activity for a result under request code 100, but only when
 * built with needScan true; otherwise clicks do nothing. The result returns to
 * ShowVipCardActivity.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.vip.QrcodeScanActivity_;
import com.quaronia.gokudeli.vip.ShowVipCardActivity;

/**
 * 扫描
 */

public final class ScanQrcodeClickListener implements View.OnClickListener {
    private final ShowVipCardActivity activity;

    public ScanQrcodeClickListener(ShowVipCardActivity activity, boolean needScan) {
        this.activity = activity;
        this.needScan = needScan;
    }

    private final boolean needScan;

    @Override
    public final void onClick(View it) {
        ShowVipCardActivity activity = this.activity;
        boolean isNeedScan = this.needScan;
        if (isNeedScan) {
            QrcodeScanActivity_.intent(activity).startForResult(100);
        }
    }
}
