/*
 * Reacts to the update APK download. On success it reports completion to the checker's listener,
 * then on a background thread copies the temp file to the final APK path, deletes the temp file
 * and queues the installer on the main thread. On failure it only clears the downloading flag, and
 * progress percentages are forwarded to the listener.
 */
package unnamed;

public final class ApkDownloadListener extends DownloadListener2 {
    final UpdateChecker checker;
    final String apkPath;
    final String tempPath;

    public ApkDownloadListener(UpdateChecker checker, String apkPath, String tempPath) {
        super();
        this.checker = checker;
        this.apkPath = apkPath;
        this.tempPath = tempPath;
    }

    @Override
    public final void onSuccess() {
        this.checker.listener.write(this.apkPath);
        this.checker.isDownloading = false;
        Runnable r = new Runnable() {
            @Override
            public final void run() {
                try {
                    // The install is queued only after both the copy and the delete succeed; if
                    // either throws, the error is reported and nothing is installed.
                    FileUtils.copyFile(tempPath, apkPath);
                    FileUtils.deleteFile(tempPath);

                    Runnable r = new Runnable() {
                        @Override
                        public final void run() {
                            UpdateChecker.installApk(checker.context, apkPath);
                        }
                    };

                    TaskExecutor.executeOnMainThread(r);
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                }
            }
        };
        TaskExecutor.executeInBackground(r);
    }

    @Override
    public final void onFailure() {
        this.checker.isDownloading = false;
    }

    @Override
    public final void onProgress(int progress) {
        Logger.debug("UpdatesDataPrvdr", "onProgress " + progress);
        this.checker.listener.writeWithLevel(this.apkPath, progress);
    }
}
