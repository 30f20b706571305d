/*
 * Static helpers that check, delete and copy files given by path string; a null path makes exists
 * and delete return false instead of throwing.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File steps by path. */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean delete(String path) {
        // File.delete reports a missing or undeletable file by returning false, not by throwing.
        return path != null && new File(path).delete();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    /** Copies from to to, replacing it. */
    public static void copyFile(String from, String to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1; n may be smaller than the buffer.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The nested finally blocks close the output first, and close the input even if
                // opening the output throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
