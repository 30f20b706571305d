/*
 * Declares what a code-scanning screen exposes to the decoding side: redrawing the viewfinder,
 * posting through its Handler, returning results and receiving a decoded Result with its bitmap.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.quaronia.common.zxing.view.ViewfinderView;

/**
 * 二次元コードのインタフェースを捕まえます
 */
public interface CaptureView {
    void drawViewfinder();

    Handler getHandler();

    void setResult(int resultCode, Intent data);

    void startActivity(Intent intent);

    ViewfinderView getViewfinderView();

    void handleDecode(Result result, Bitmap barcode);

    void finish();
}
