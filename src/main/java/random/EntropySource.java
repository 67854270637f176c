/*
 * Source of entropy bytes that also reports its strength in bits.
 */
package random;

public interface EntropySource {
    byte[] nextEntropy();

    int getEntropyBits();
}
