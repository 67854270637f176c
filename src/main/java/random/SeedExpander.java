package random;

import org.bouncycastle.crypto.prng.drbg.SP80090DRBG;

/**
 * Builds a DRBG that draws its entropy from the given source.
 */
interface SeedExpander {
    SP80090DRBG create(EntropySource entropySource);
}
