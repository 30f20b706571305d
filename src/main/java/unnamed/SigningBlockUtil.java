/*
 * Locates the APK Signing Block by working back from the end of the file. It finds the ZIP End of
 * Central Directory record, reads the Central Directory offset from it, checks the 24-byte footer
 * just before that offset, then reads the whole block whose size the footer gives.
 * readIdValuePairs splits such a block into length-prefixed id-value entries. Every buffer from
 * read() is little-endian, as these fields require.
 */
package unnamed;

import android.util.Pair;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads the APK Signing Block (the one before the ZIP central directory) and its id-value pairs. */
public final class SigningBlockUtil {
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private SigningBlockUtil() {
    }

    /** The block (size fields and magic included) and its offset in the file. */
    public static Pair<ByteBuffer, Long> readSigningBlock(FileChannel channel) throws IOException, SignatureNotFoundException {
        long fileSize = channel.size();
        // 22 bytes is the smallest End of Central Directory record, one with an empty comment.
        if (fileSize < 22) {
            throw new SignatureNotFoundException("APK too small for ZIP End of Central Directory");
        }
        // The End of Central Directory record ends the file, followed by a comment of up to 65535 bytes.
        int tail = (int) Math.min(fileSize, 22 + 0xffff);
        // Reads at most the last 65557 bytes (22 + 65535); a 1000-byte file is read whole.
        ByteBuffer end = read(channel, fileSize - tail, tail);
        int eocd = -1;
        // Scans backwards from the latest possible record start. A signature counts only when the
        // record's comment-length field equals the bytes after the record; e.g. at i = tail - 22
        // the length must be 0.
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == 0x06054b50 && (end.getShort(i + 20) & 0xffff) == tail - 22 - i) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            throw new SignatureNotFoundException("No ZIP End of Central Directory record");
        }
        // Bytes 16 to 19 of the record hold the Central Directory offset, read as an unsigned
        // value.
        long cdOffset = end.getInt(eocd + 16) & 0xffffffffL;
        // 32 bytes is the least room for a block: its leading 8-byte size plus the 24-byte footer.
        if (cdOffset < 32) {
            throw new SignatureNotFoundException("No room for an APK Signing Block");
        }
        // The footer is an 8-byte size followed by the two magic halves, and it ends right where
        // the Central Directory starts.
        ByteBuffer footer = read(channel, cdOffset - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before the Central Directory");
        }
        // The size counts everything after the leading size field, so the block starts blockSize +
        // 8 bytes before the Central Directory; e.g. blockSize 4096 and cdOffset 100000 give
        // offset 95896.
        long blockSize = footer.getLong(0);
        long offset = cdOffset - blockSize - 8;
        // The upper bound keeps blockSize + 8 within an int for the buffer allocation.
        if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8 || offset < 0) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + blockSize);
        }
        ByteBuffer block = read(channel, offset, (int) blockSize + 8);
        // The leading size field must repeat the footer's size.
        if (block.getLong(0) != blockSize) {
            throw new SignatureNotFoundException("APK Signing Block sizes differ");
        }
        return Pair.create(block, offset);
    }

    /** The pairs of a block from readSigningBlock, by id; each value is a view of the block. */
    public static Map<Integer, ByteBuffer> readIdValuePairs(ByteBuffer block) throws SignatureNotFoundException {
        Map<Integer, ByteBuffer> pairs = new LinkedHashMap<>();
        // Pairs start after the leading 8-byte size and stop before the 24-byte footer.
        int pos = 8;
        int endOfPairs = block.capacity() - 24;
        while (pos < endOfPairs) {
            if (endOfPairs - pos < 8) {
                throw new SignatureNotFoundException("Truncated id-value pair");
            }
            long length = block.getLong(pos);
            // Each pair is an 8-byte length, then a 4-byte id and length - 4 value bytes. The
            // length must at least hold the id and must fit in what remains.
            if (length < 4 || length > endOfPairs - pos - 8) {
                throw new SignatureNotFoundException("Id-value pair length out of range: " + length);
            }
            int id = block.getInt(pos + 8);
            // duplicate() leaves the block's own position and limit untouched. The slice shares
            // the block's bytes and starts big-endian, so a caller reading numbers from a value
            // must set little-endian again.
            ByteBuffer value = block.duplicate();
            value.position(pos + 12).limit(pos + 8 + (int) length);
            // A repeated id keeps the later value but the first one's place in the map's order.
            pairs.put(id, value.slice());
            // E.g. a pair of length 12 at pos 8 moves pos to 28.
            pos += 8 + (int) length;
        }
        return pairs;
    }

    private static ByteBuffer read(FileChannel channel, long position, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        // A read may fill only part of the buffer, so the loop continues at the file position that
        // matches the buffer's current fill.
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new IOException("Unexpected end of file");
            }
        }
        // Flipping sets the limit to the bytes read and the position to 0 for the callers' reads.
        buffer.flip();
        return buffer;
    }
}
