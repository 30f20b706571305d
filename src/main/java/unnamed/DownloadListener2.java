/*
 * No-op base listener; subclasses override the success, failure and progress callbacks.
 */
package unnamed;

public class DownloadListener2 {

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onProgress(int progress) {
    }
}
