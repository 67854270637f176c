/*
 * Fills a buffer of the requested length from an entropy source: one call to the source when its
 * bit strength covers the whole buffer, otherwise by joining successive chunks.
 */
package random;

public class EntropyUtil {
    public static byte[] collectEntropy(EntropySource source, int length) {
        byte[] result = new byte[length];
        if (length * 8 <= source.getEntropyBits()) {
            // The single chunk must hold at least length bytes, or arraycopy throws.
            System.arraycopy(source.nextEntropy(), 0, result, 0, length);
        } else {
            // Example: with 256 bits and length 40, chunkSize is 32, so the loop runs at offsets 0
            // and 32, and the second pass copies only the 8 remaining bytes.
            int chunkSize = source.getEntropyBits() / 8;

            for(int offset = 0; offset < length; offset += chunkSize) {
                byte[] chunk = source.nextEntropy();
                int chunkLength = chunk.length;
                int remaining = length - offset;
                if (chunkLength <= remaining) {
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                } else {
                    System.arraycopy(chunk, 0, result, offset, remaining);
                }
            }
        }

        return result;
    }
}
