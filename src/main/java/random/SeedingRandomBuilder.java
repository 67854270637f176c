/*
 * Collects settings and builds a SeedingRandom backed by a Bouncy Castle HashSP800DRBG. The
 * constructor wraps the given SecureRandom in a SecureRandomSource. Each build takes a 256-bit
 * entropy source from it, along with a factory holding the digest, personalization, current nonce
 * and 256-bit strength. The DRBG itself is not created until the first nextBytes call. setNonce
 * must come before build to take effect, and the nonce stays null if it is never set.
 */
package random;

import java.security.SecureRandom;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.prng.drbg.HashSP800DRBG;
import org.bouncycastle.crypto.prng.drbg.SP80090DRBG;
import org.bouncycastle.util.Arrays;

public class SeedingRandomBuilder {
    private final SecureRandom random;
    private final SeedSourceFactory sourceFactory;
    private byte[] nonce;
    /**
     * Strength passed to the DRBG; this class never changes it from 256.
     */
    private int seedBits = 256;
    /**
     * Bits requested from the entropy source per chunk, giving 32-byte chunks.
     */
    private int drbgBits = 256;

    public SeedingRandomBuilder(SecureRandom random, boolean predictionResistant) {
        this.random = random;
        // This prediction flag goes to the entropy source, which is separate from the flag that
        // build passes to SeedingRandom.
        this.sourceFactory = new SecureRandomSource(random, predictionResistant);
    }

    public SeedingRandom build(Digest entropyProvider, byte[] personalization, boolean predictionResistant) {
        // The same SecureRandom also becomes the SeedingRandom's seedRandom, so setSeed calls
        // reach it.
        return new SeedingRandom(this.random, this.sourceFactory.get(this.drbgBits), new SeedingRandomBuilder.DrbgSeedFactory(entropyProvider, personalization, this.nonce, this.seedBits), predictionResistant);
    }

    public SeedingRandomBuilder setNonce(byte[] nonce) {
        // Cloned so that later changes to the caller's array do not alter builds made afterwards.
        this.nonce = Arrays.clone(nonce);
        return this;
    }

    private static class DrbgSeedFactory implements SeedExpander {
        private final Digest entropyProvider;
        private final byte[] personalization;
        private final byte[] nonce;
        private final int bits;

        public DrbgSeedFactory(Digest entropyProvider, byte[] personalization, byte[] nonce, int bits) {
            this.entropyProvider = entropyProvider;
            this.personalization = personalization;
            this.nonce = nonce;
            this.bits = bits;
        }

        @Override
        public SP80090DRBG create(EntropySource entropySource) {
            // Each call makes a fresh DRBG; SeedingRandom calls this once and then keeps the
            // result.
            return new HashSP800DRBG(this.entropyProvider, this.bits, entropySource, this.nonce, this.personalization);
        }
    }
}
