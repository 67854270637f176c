package app.crypto.kdf;

import app.crypto.algorithm.Algorithm;
import app.crypto.registry.Algorithms;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed key-derivation presets. Each preset pairs a type id with a hash length, memory cost and
 * algorithm; only the memory cost differs between them.
 */
public class KdfVariant {
    public static final KdfVariant low;
    public static final KdfVariant medium;
    public static final KdfVariant standard;
    public static final KdfVariant high;
    public static final KdfVariant maximum;
    /**
     * Keyed by the boxed Integer type id, so lookups must pass an int or Integer; a Long key with
     * the same value would not match.
     */
    private static Map<Object, KdfVariant> BY_ID;

    static {
        // The variants must be built before the table below, since the table reads their type ids.
        low = new KdfVariant(5, 32, 5, Algorithms.DEFAULT);
        medium = new KdfVariant(6, 32, 10, Algorithms.DEFAULT);
        standard = new KdfVariant(7, 32, 15, Algorithms.DEFAULT);
        high = new KdfVariant(8, 32, 20, Algorithms.DEFAULT);
        maximum = new KdfVariant(9, 32, 25, Algorithms.DEFAULT);
        // The lookup table is filled only after every variant exists
        BY_ID = new HashMap<Object, KdfVariant>() {
            {
                put(low.typeId, low);
                put(medium.typeId, medium);
                put(standard.typeId, standard);
                put(high.typeId, high);
                put(maximum.typeId, maximum);
            }
        };
    }

    private final int typeId;
    private final int hashLength;
    private final int memoryCost;
    private final Algorithm algorithm;

    protected KdfVariant(int typeId, int hashLength, int memoryCost, Algorithm algorithm) {
        this.typeId = typeId;
        this.hashLength = hashLength;
        this.memoryCost = memoryCost;
        this.algorithm = algorithm;
    }

    /**
     * Returns null for an id with no preset; callers must handle that.
     */
    static KdfVariant fromId(int id) {
        return BY_ID.get(id);
    }

    public Algorithm getAlgorithm() {
        return algorithm;
    }

    public int getMemoryCost() {
        return memoryCost;
    }

    public int getHashLength() {
        return hashLength;
    }

    public int getTypeId() {
        return typeId;
    }
}
