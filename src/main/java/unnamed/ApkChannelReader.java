/*
 * Reads one string value out of an APK's signing block. readIdValuePairs opens the file read-only,
 * lets SigningBlockUtil locate the block and split it into ID-to-buffer pairs, then closes the
 * file. getChannelName picks one ID from that map and decodes its bytes as UTF-8. An IOException
 * or SignatureNotFoundException while reading, or an absent ID, yields null rather than an
 * exception.
 */
package unnamed;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class ApkChannelReader {

    public static String getChannelName(File file, int msgFlag) {
        String channelStr;
        // A null map means the file could not be read or has no signing block; either way the
        // method returns null.
        Map<Integer, ByteBuffer> idValuePairs = readIdValuePairs(file);
        byte[] channelArray = null;
        if (idValuePairs != null) {
            // id of the value to read from the signing block
            ByteBuffer byteBuffer = idValuePairs.get(1903654775);
            if (byteBuffer != null) {
                byte[] array = byteBuffer.array();
                int arrayOffset = byteBuffer.arrayOffset();
                // Copies only the buffer's remaining window, not the whole backing array: with
                // arrayOffset 4, position 2 and limit 10, array indices 6 up to 14 (exclusive) are
                // taken.
                channelArray = Arrays.copyOfRange(array, byteBuffer.position() + arrayOffset, arrayOffset + byteBuffer.limit());
            }
        }
        try {
            if (channelArray == null) {
                channelStr = null;
            } else {
                channelStr = new String(channelArray, "UTF-8");
            }
            return channelStr;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the Java platform, so this branch is not expected to
            // run; if it does, the error is reported and null returned.
            ErrorReporter.report(e);
            return null;
        }
    }

    private static Map<Integer, ByteBuffer> readIdValuePairs(File file) {
        FileChannel fileChannel = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            fileChannel = randomAccessFile.getChannel();
            // The block buffer is the pair's first element; the parsed map is returned before the
            // finally block closes the file.
            return SigningBlockUtil.readIdValuePairs(SigningBlockUtil.readSigningBlock(fileChannel).first);
        } catch (IOException | SignatureNotFoundException e) {
            return null;
        } finally {
            // Channel and file are closed in separate try blocks, each ignoring its own failure,
            // so one failed close does not stop the other or replace the result.
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
