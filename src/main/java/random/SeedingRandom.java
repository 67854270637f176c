/*
 * SecureRandom whose output comes from an SP 800-90 DRBG that the SeedExpander builds on the first
 * nextBytes call. generateSeed skips the DRBG and reads straight from the entropy source through
 * EntropyUtil. setSeed goes only to the separate seedRandom and never reaches the DRBG. nextBytes
 * and setSeed lock on this, so the lazy creation and generate calls do not interleave.
 */
package random;

import java.security.SecureRandom;

import org.bouncycastle.crypto.prng.drbg.SP80090DRBG;

public class SeedingRandom extends SecureRandom {
    private SP80090DRBG drbg;
    private final SecureRandom seedRandom;
    private final EntropySource entropySource;
    private final SeedExpander seedFactory;
    private final boolean predictionResistant;

    SeedingRandom(SecureRandom seedRandom, EntropySource entropySource, SeedExpander seedFactory, boolean predictionResistant) {
        this.seedRandom = seedRandom;
        this.entropySource = entropySource;
        this.seedFactory = seedFactory;
        this.predictionResistant = predictionResistant;
    }

    @Override
    public byte[] generateSeed(int length) {
        // Example: a 256-bit source and length 32 gives a single call to nextEntropy.
        return EntropyUtil.collectEntropy(this.entropySource, length);
    }

    @Override
    public void nextBytes(byte[] bytes) {
        synchronized(this) {
            // Creating the DRBG inside the lock means concurrent first callers build only one
            // DRBG.
            if (this.drbg == null) {
                this.drbg = this.seedFactory.create(this.entropySource);
            }

            // a negative result asks for a reseed before generating again
            if (this.drbg.generate(bytes, null, this.predictionResistant) < 0) {
                // Null means no additional input for the reseed; the request is then generated
                // again with the same flag.
                this.drbg.reseed(null);
                this.drbg.generate(bytes, null, this.predictionResistant);
            }

        }
    }

    @Override
    public void setSeed(long seed) {
        synchronized(this) {
            // With a null seedRandom, setSeed does nothing.
            if (this.seedRandom != null) {
                this.seedRandom.setSeed(seed);
            }

        }
    }

    @Override
    public void setSeed(byte[] seed) {
        synchronized(this) {
            if (this.seedRandom != null) {
                this.seedRandom.setSeed(seed);
            }

        }
    }
}
