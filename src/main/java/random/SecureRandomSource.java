/*
 * Turns a SecureRandom into a factory of entropy sources of a chosen bit strength. Each source
 * returns chunks of (bits + 7) / 8 bytes, rounded up, so 256 bits gives 32 bytes and 100 bits
 * gives 13. For a SeedingRandom the bytes come from nextBytes; for any other SecureRandom they
 * come from generateSeed.
 */
package random;

import java.security.SecureRandom;

public class SecureRandomSource implements SeedSourceFactory {
    private final SecureRandom random;
    private final boolean predictionResistant;

    public SecureRandomSource(SecureRandom random, boolean predictionResistant) {
        this.random = random;
        this.predictionResistant = predictionResistant;
    }

    @Override
    public EntropySource get(int bits) {
        return new EntropySource() {
            @Override
            public byte[] nextEntropy() {
                // A SeedingRandom is read through nextBytes rather than generateSeed.
                if (!(SecureRandomSource.this.random instanceof SeedingRandom)) {
                    SecureRandom source = SecureRandomSource.this.random;
                    return SecureRandomSource.this.random.generateSeed((bits + 7) / 8);
                } else {
                    byte[] bytes = new byte[(bits + 7) / 8];
                    SecureRandomSource.this.random.nextBytes(bytes);
                    return bytes;
                }
            }

            @Override
            public int getEntropyBits() {
                // The strength reported is the bits passed to get, which EntropyUtil uses to size
                // its chunks.
                return bits;
            }
        };
    }
}
