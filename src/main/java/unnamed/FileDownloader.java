/*
 * Downloads a URL to a file path on whichever thread runs downloadTask and reports back to
 * DownloadListener2 on the main thread. The task creates the parent directory, replaces any
 * existing file, streams the body in 1 KB chunks and posts ProgressNotifier updates along the way.
 * At the end it posts a CompletionNotifier with the path on success or an empty string on failure,
 * which becomes onSuccess or onFailure. listener must be set before the task runs, because both
 * notifiers call it without a null check.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FileDownloader {
    /**
     * Greedy match up to the last slash; group 1 is everything before it, so "/a/b/c.bin" gives
     * "/a/b".
     */
    private static final Pattern parentPathPattern = Pattern.compile("(.+)\\/");
    public DownloadListener2 listener;

    public String url = "";

    public String path = "";

    public FileDownloader(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public Runnable downloadTask = new Runnable() {
        public final void run() {
            Matcher matcher = FileDownloader.parentPathPattern.matcher(FileDownloader.this.path);
            // The path must contain a slash with at least one character before it, otherwise group
            // throws before the download starts.
            matcher.find();
            String group = matcher.group(1);
            Logger.info("AsyncDownload", "parentPath " + group);

            String result;
            File file = new File(group);

            if (!file.exists()) {
                file.mkdirs();
            }

            InputStream inputStream = null;
            OutputStream output = null;
            try {
                URL url = new URL(FileDownloader.this.url);
                File targetFile = new File(FileDownloader.this.path);
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                targetFile.createNewFile();
                URLConnection openConnection = url.openConnection();
                inputStream = openConnection.getInputStream();
                output = new FileOutputStream(FileDownloader.this.path);
                byte[] buffer = new byte[1024];
                long loaded = 0;
                // Declared length, which is -1 when the server sends none; percent is then
                // negative, so no progress is posted and the length check below passes.
                long contentLength = openConnection.getContentLength();
                long currentTimeMillis = System.currentTimeMillis();
                int lastProgress = 0;
                System.currentTimeMillis();
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    loaded += read;
                    output.write(buffer, 0, read);
                    // Example: 512000 of 1024000 bytes gives 50.
                    int percent = (int) ((((float) loaded) / ((float) contentLength)) * 100.0f);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // Report progress at most once per second and only when it grows
                    if (currentTimeMillis2 - currentTimeMillis > 1000 && percent > lastProgress) {
                        TaskExecutor.executeOnMainThread(new ProgressNotifier(percent));
                        currentTimeMillis = currentTimeMillis2;
                        lastProgress = percent;
                    }
                }
                output.flush();
                output.close();
                inputStream.close();
                // A body shorter than the declared length counts as a failure and reaches the
                // catch, which sets an empty result.
                if (loaded < contentLength) {
                    AppLogger.log("the current loaded = " + loaded + ",the total = " + contentLength);
                    AppLogger.logException(new Exception("download not complete"));
                    throw new Exception("download not complete");
                }
                result = FileDownloader.this.path;
            } catch (Exception e) {
                result = "";
                ErrorReporter.report(e);
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception ignored) {
                }
            }
            // Reached on both success and failure, after the streams are closed.
            TaskExecutor.executeOnMainThread(new CompletionNotifier(result));
        }
    };

    final class CompletionNotifier implements Runnable {
        private String path;

        public CompletionNotifier(String path) {
            this.path = path;
        }

        public final void run() {
            // An empty path is the failure marker set in the download's catch block.
            if (this.path.isEmpty()) {
                DownloadListener2 downloadListener = FileDownloader.this.listener;
                new Exception();
                downloadListener.onFailure();
            } else {
                FileDownloader.this.listener.onSuccess();
            }
        }
    }

    public final class ProgressNotifier implements Runnable {

        private int progress;

        public ProgressNotifier(int progress) {
            this.progress = progress;
        }

        public final void run() {
            FileDownloader.this.listener.onProgress(progress);
        }
    }
}
