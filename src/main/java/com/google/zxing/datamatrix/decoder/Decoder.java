package com.google.zxing.datamatrix.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import unnamed.CodewordBlock;
import unnamed.MatrixCodewordReader;

/**
 * The main class which implements Data Matrix Code decoding -- as
 * opposed to locating and extracting the Data Matrix Code from an image.
 */
public final class Decoder {

  private final ReedSolomonDecoder rsDecoder;

  public Decoder() {
    // Data Matrix Reed-Solomon codes work over GF(256), so one decoder instance serves every block
    // of every symbol.
    rsDecoder = new ReedSolomonDecoder(GenericGF.DATA_MATRIX_FIELD_256);
  }

  /**
   * <p>Convenience method that can decode a Data Matrix Code represented as a 2D array of booleans.
   * "true" is taken to mean a black module.</p>
   *
   * @param image booleans representing white/black Data Matrix Code modules
   * @return text and bytes encoded within the Data Matrix Code
   * @throws FormatException if the Data Matrix Code cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  public final DecoderResult decode(boolean[][] image) throws FormatException, ChecksumException {
    // The image is taken to be square; only image.length is used for both sides, so extra columns
    // in a row are ignored.
    int dimension = image.length;
    BitMatrix bits = new BitMatrix(dimension);
    for (int i = 0; i < dimension; i++) {
      for (int j = 0; j < dimension; j++) {
        if (image[i][j]) {
          // BitMatrix takes (x, y), so column j comes first and row i second.
          bits.set(j, i);
        }
      }
    }
    return decode(bits);
  }

  /**
   * <p>Decodes a Data Matrix Code represented as a {@link BitMatrix}. A 1 or "true" is taken
   * to mean a black module.</p>
   *
   * @param bits booleans representing white/black Data Matrix Code modules
   * @return text and bytes encoded within the Data Matrix Code
   * @throws FormatException if the Data Matrix Code cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  public final DecoderResult decode(BitMatrix bits) throws FormatException, ChecksumException {

    // Construct a parser and read version, error-correction level
    MatrixCodewordReader matrixCodewordReader = new MatrixCodewordReader(bits);
    Version version = matrixCodewordReader.version;
    // The array is sized from the version, so a placement walk that yields more or fewer codewords
    // is rejected at the count check after the loop.
    byte[] codewords = new byte[version.getTotalCodewords()];
    
    int resultOffset = 0;

    // Placement starts at row 4, column 0 and zig-zags diagonally across the matrix, following the
    // Data Matrix module placement order.
    int row = 4;
    int column = 0;
    
    int numRows = matrixCodewordReader.matrix.getHeight();
    int numColumns = matrixCodewordReader.matrix.getWidth();
    boolean corner1Read = false;
    boolean corner2Read = false;
    boolean corner3Read = false;
    boolean corner4Read = false;

    // Read all of the codewords
    do {
      // Check the four corner cases
      if ((row == numRows) && (column == 0) && !corner1Read) {
        int currentByte = 0;
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(numRows - 1, 1, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(numRows - 1, 2, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0);
        codewords[resultOffset++] = (byte) currentByte;
        // After a corner codeword, the position moves as if a normal codeword had just been
        // placed, so the following sweep continues from there.
        row -= 2;
        column += 2;
        corner1Read = true;
      } else if ((row == numRows - 2) && (column == 0) && ((numColumns & 0x03) != 0) && !corner2Read) {
        int currentByte = 0;
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(0, numColumns - 4, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
        codewords[resultOffset++] = (byte) currentByte;
        row -= 2;
        column += 2;
        corner2Read = true;
      } else if ((row == numRows + 4) && (column == 2) && ((numColumns & 0x07) == 0) && !corner3Read) {
        int currentByte = 0;
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(numRows - 1, numColumns - 1, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(1, numColumns - 3, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(1, numColumns - 2, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
        codewords[resultOffset++] = (byte) currentByte;
        row -= 2;
        column += 2;
        corner3Read = true;
      } else if ((row == numRows - 2) && (column == 0) && ((numColumns & 0x07) == 4) && !corner4Read) {
        int currentByte = 0;
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0);
        currentByte = (currentByte << 1) | (matrixCodewordReader.readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0);
        codewords[resultOffset++] = (byte) currentByte;
        row -= 2;
        column += 2;
        corner4Read = true;
      } else {
        // Sweep upward diagonally to the right
        do {
          // Positions outside the matrix, or whose module is already marked in mappingBits, are
          // stepped over without producing a codeword.
          if ((row < numRows) && (column >= 0) && !matrixCodewordReader.mappingBits.get(column, row)) {
            codewords[resultOffset++] = (byte) matrixCodewordReader.readByte(row, column, numRows, numColumns);
          }
          row -= 2;
          column += 2;
        } while ((row >= 0) && (column < numColumns));
        // The last step overshot by (-2, +2); moving (+1, +3) from there places the start of the
        // downward sweep.
        row += 1;
        column += 3;

        // Sweep downward diagonally to the left
        do {
          if ((row >= 0) && (column < numColumns) && !matrixCodewordReader.mappingBits.get(column, row)) {
            codewords[resultOffset++] = (byte) matrixCodewordReader.readByte(row, column, numRows, numColumns);
          }
          row += 2;
          column -= 2;
        } while ((row < numRows) && (column >= 0));
        // As above, this moves from the overshoot of the downward sweep to the start of the next
        // upward sweep.
        row += 3;
        column += 1;
      }
    } while ((row < numRows) || (column < numColumns));

    // Every placement position must yield exactly one codeword for this version.
    if (resultOffset != version.getTotalCodewords()) {
      throw FormatException.getFormatInstance();
    }

    // Separate into data blocks
    Version.ECBlocks ecBlocks = version.ecBlocks;
    Version.ECB[] ecBlockArray = ecBlocks.ecBlocks;

    // Count total number of data blocks
    int totalBlocks = 0;
    for (Version.ECB ecBlock : ecBlockArray) {
       totalBlocks += ecBlock.count;
    }

    // Now establish DataBlocks of the appropriate size and number of data codewords
    CodewordBlock[] codewordBlocks = new CodewordBlock[totalBlocks];
    // Despite its name, this counts blocks; after the loop it equals totalBlocks.
    int numResultCodewords = 0;
    for (Version.ECB ecBlock : ecBlockArray) {
      for (int i = 0; i < ecBlock.count; i++) {
        int numDataCodewords = ecBlock.dataCodewords;
        int numBlockCodewords = ecBlocks.ecCodewords + numDataCodewords;
        codewordBlocks[numResultCodewords++] = new CodewordBlock(numDataCodewords, new byte[numBlockCodewords]);
      }
    }

    // All blocks have the same amount of data, except that the last n
    // (where n may be 0) have 1 more byte. Figure out where these start.
    int longerBlocksTotalCodewords = codewordBlocks[0].codewords.length;

    // Example: a block of 8 data and 10 EC codewords has length 18, giving longer = 8 and shorter
    // = 7 data codewords.
    int longerBlocksNumDataCodewords = longerBlocksTotalCodewords - ecBlocks.ecCodewords;
    int shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1;
    // Read position within the raw codewords
    int rawCodewordsOffset = 0;
    // The last elements of result may be 0 padding and should be ignored
    // The first shorterBlocksNumDataCodewords codewords of result are all
    // data codewords
    for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
      // The raw stream is interleaved: codeword i of block 0, then codeword i of block 1, and so
      // on.
      for (int j = 0; j < numResultCodewords; j++) {
        codewordBlocks[j].codewords[i] = codewords[rawCodewordsOffset++];
      }
    }
    // The last longerBlocksNumDataCodewords - shorterBlocksNumDataCodewords
    // codewords of result are all data codewords as well
    boolean specialVersion = version.getVersionNumber() == 24;
    // For version 24, only the first 8 blocks get a codeword at the last data position. For every
    // other version, every block does.
    int numLongerBlocks = specialVersion ? 8 : numResultCodewords;
    for (int j = 0; j < numLongerBlocks; j++) {
      codewordBlocks[j].codewords[longerBlocksNumDataCodewords - 1] = codewords[rawCodewordsOffset++];
    }

    // Now add in error correction blocks
    int max = codewordBlocks[0].codewords.length;
    for (int i = longerBlocksNumDataCodewords; i < max; i++) {
      for (int j = 0; j < numResultCodewords; j++) {
        // For version 24, EC codewords are filled starting at block 8 and wrap around. With 10
        // blocks, j = 0 goes to block 8 and j = 2 goes to block 0.
        int jOffset = specialVersion ? (j + 8) % numResultCodewords : j;
        // Blocks after index 7 have one data codeword fewer, so their EC part starts one position
        // earlier.
        int iOffset = specialVersion && jOffset > 7 ? i - 1 : i;
        codewordBlocks[jOffset].codewords[iOffset] = codewords[rawCodewordsOffset++];
      }
    }

    // All raw codewords must have been distributed to blocks.
    if (rawCodewordsOffset != codewords.length) {
      throw new IllegalArgumentException();
    }

    // Decode the contents of each data block
    int dataBlocksCount = 0;
    for (CodewordBlock codewordBlock : codewordBlocks) {
       dataBlocksCount += codewordBlock.dataLength;
    }
    byte[] resultBytes = new byte[dataBlocksCount];
    int j = 0;
    for (CodewordBlock codewordBlock : codewordBlocks) {
      byte[] codewordBytes = codewordBlock.codewords;
      int numDataCodewords = codewordBlock.dataLength;
      correctErrors(codewordBytes, numDataCodewords);
      for (int k = 0; k < numDataCodewords; k++) {
        // This undoes the interleaving of data codewords. With 3 blocks, data codeword 2 of block
        // 1 lands at index 2 * 3 + 1 = 7.
        resultBytes[k * totalBlocks + j] = codewordBytes[k];
      }
      j++;
    }
    
    return DecodedBitStreamParser.decode(resultBytes);
  }

  /**
   * <p>Given data and error-correction codewords received, possibly corrupted by errors, attempts to
   * correct the errors in-place using Reed-Solomon error correction.</p>
   *
   * @param codewordBytes data and error correction codewords
   * @param numDataCodewords number of codewords that are data bytes
   * @throws ChecksumException if error correction fails
   */
  private void correctErrors(byte[] codewordBytes, int numDataCodewords) throws ChecksumException {
    int numCodewords = codewordBytes.length;
    // First read into an array of ints
    int[] codewordsInts = new int[numCodewords];
    for (int i = 0; i < numCodewords; i++) {
      // Java bytes are signed; masking gives 0..255, so -1 becomes 255.
      codewordsInts[i] = codewordBytes[i] & 0xFF;
    }
    try {
      // The number of EC symbols is the block length minus its data length. Correction happens in
      // place on codewordsInts.
      rsDecoder.decode(codewordsInts, codewordBytes.length - numDataCodewords);
    } catch (ReedSolomonException ignored) {
      // Any Reed-Solomon failure is reported to callers as a checksum failure.
      throw ChecksumException.getChecksumInstance();
    }
    // Copy back into array of bytes -- only need to worry about the bytes that were data
    // We don't care about errors in the error-correction codeword bytes
    for (int i = 0; i < numDataCodewords; i++) {
      codewordBytes[i] = (byte) codewordsInts[i];
    }

  }

}
