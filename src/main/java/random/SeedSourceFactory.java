package random;

/**
 * Creates an entropy source that reports the requested number of bits.
 */
public interface SeedSourceFactory {
    EntropySource get(int bits);
}
