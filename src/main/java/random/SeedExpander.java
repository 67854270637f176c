package random;

import db.b_2;

/**
 * Builds a db.b_2 generator seeded from the given entropy source.
 */
interface SeedExpander {
    b_2 create(EntropySource entropySource);
}
