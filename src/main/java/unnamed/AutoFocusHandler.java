/*
 * Relays a camera auto-focus result to a Handler as a message delayed 1.5 seconds. setHandler must
 * be called before each focus request, because onAutoFocus clears the handler after one delivery.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * オートフォーカスの結果をHandlerへ遅延送信するコールバック
 */
public final class AutoFocusHandler implements Camera.AutoFocusCallback {

    private static final String tag = AutoFocusHandler.class.getSimpleName();
    private Handler handler;
    private int messageId;

    AutoFocusHandler() {
    }

    public final void setHandler(Handler handler, int msgId) {
        this.handler = handler;
        this.messageId = msgId;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (this.handler != null) {
            Message message = this.handler.obtainMessage(messageId, success);
            this.handler.sendMessageDelayed(message, 1500L);
            // Clearing the handler makes each setHandler good for one callback. A second callback
            // is logged and not posted.
            this.handler = null;
            return;
        } else {
            Logger.debug(tag, "Got auto-focus callback, but no handler for it");
            return;
        }
    }
}
