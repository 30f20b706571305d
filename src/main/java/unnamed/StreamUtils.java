/*
 * Reads input streams into byte arrays or strings, writes bytes and strings to output streams,
 * copies between streams, and gzips strings in memory. readString goes through readBytes, which
 * refuses to run on the main thread and fills a growable buffer through copyStream.
 */
package unnamed;

import android.os.NetworkOnMainThreadException;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import okio.BufferedSink;
import okio.Okio;

@SuppressWarnings("unused")
public final class StreamUtils {

    @WorkerThread
    private static byte[] readBytes(InputStream inputStream) throws Exception {
        // available() only sizes the initial buffer. The stream is then read to the end regardless
        // of that number.
        int size = inputStream.available();

        if (AppUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
        copyStream(inputStream, baos);

        return baos.toByteArray();
    }

    @WorkerThread
    public static String readString(InputStream inputStream) throws Exception {
        byte[] bt = readBytes(inputStream);
        // Decodes with the platform default charset.
        return new String(bt);
    }

    @WorkerThread
    public static String readString(InputStream inputStream, String encoding) throws Exception {
        byte[] bt = readBytes(inputStream);
        return new String(bt, encoding);
    }

    /**
     * Matches any string beginning with "http", so "https" URLs also match.
     */
    public static final Pattern httpUrlPattern = Pattern.compile("^http.*$");
    public static final Pattern androidResourcePattern = Pattern.compile("^android.resource.*$");

    public static void writeBytes(OutputStream output, byte[] content) throws IOException {
        // Closing the sink flushes the bytes and also closes the given output stream.
        BufferedSink bufferedSink = Okio.buffer(Okio.sink(output));
        bufferedSink.write(content);
        bufferedSink.close();
    }

    public static void writeString(OutputStream output, String content) throws IOException {
        byte[] bytes = content.getBytes();
        writeBytes(output, bytes);
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 and returns the total byte count. Neither
     * stream is closed here.
     */
    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int count;
        long size = 0;
        while (true) {
            if (-1 == (count = in.read(buffer))) {
                break;
            }
            out.write(buffer, 0, count);
            size += count;
        }
        return size;
    }

    public static byte[] gzipString(String string) {
        // Returns null for null or empty input. Otherwise the string is encoded with the default
        // charset before compressing.
        if (TextUtils.isEmpty(string)) {
            return null;
        }

        return gzipBytes(string.getBytes());
    }

    private static byte[] gzipBytes(byte[] data) {
        byte[] result = null;

        try {
            if (data != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                GZIPOutputStream gos = new GZIPOutputStream(baos);
                gos.write(data);
                // close must come before toByteArray because it finishes the gzip stream and
                // writes its trailer. Any failure returns null.
                gos.close();
                result = baos.toByteArray();
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }

        return result;
    }
}
