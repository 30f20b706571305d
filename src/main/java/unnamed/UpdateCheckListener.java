/*
 * Handles the server's reply to an update check. It clears the checker's checking flag, and when
 * the code is 0 and a vid is present it copies the store address, update notes and version. It
 * then asks UpdateChecker which update event to emit. Errors take the same decision path using
 * whatever version the checker already holds.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

public final class UpdateCheckListener extends AsyncHttpTaskJSONListener {
    final UpdateChecker checker;
    final boolean useFlush;

    public UpdateCheckListener(UpdateChecker checker, boolean useFlush) {
        super();
        this.checker = checker;
        this.useFlush = useFlush;
    }

    @Override
    public final void onComplete(String url, JSONObject object) {
        Logger.debug("UpdatesDataPrvdr", "onComplete");
        this.checker.isChecking = false;
        try {
            JSONObject json = object.getJSONObject("data");
            Logger.error("UpdatesDataPrvdr", "update " + object.toString());
            // A missing "data", "store_address" or "update_content" field throws and skips
            // handleUpdateCheck, so that reply produces no update event.
            if (object.getInt("code") == 0 && json.has("vid")) {
                this.checker.storeAddress = json.getString("store_address");
                this.checker.updateContent = json.getString("update_content");
                this.checker.latestVersion = json.getString("vid");
            }
            UpdateChecker.handleUpdateCheck(this.checker, this.useFlush);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public final void onError(Throwable e) {
        ErrorReporter.report(e);
        this.checker.isChecking = false;
        UpdateChecker.handleUpdateCheck(this.checker, this.useFlush);
    }
}
