package app.crypto.kdf;

import org.bouncycastle.crypto.Digest;

class DigestFinalizer {
    private final byte[] seed;
    private final byte[] salt;
    private final Digest digest;
    private int segmentIndex;
    private int sliceIndex;


    public DigestFinalizer(byte[] secret, byte[] salt, Digest digest) {
        this.seed = secret;
        this.salt = salt;
        this.digest = digest;
    }

    /**
     * The slice index advances after this call unless isNotLast is false, so the next call hashes
     * the next slice.
     */
    public void updateSegment(byte[] target, boolean isNotLast, int offset) {
        finalizeInto(target, offset);
        if (isNotLast) {
            ++(this.sliceIndex);
        }
    }

    /**
     * Hashes seed, then the 4-byte segment index, then the 2-byte slice index (low 16 bits only),
     * a 0xFF separator, and the salt, in that order. Changing this order changes every derived
     * value.
     */
    public byte[] finalizeInto(byte[] target, int offset) {
        // The check covers only the total length; with a nonzero offset the result can still
        // overrun the array.
        if (target.length < digest.getDigestSize()) {
            throw new IllegalArgumentException("target length is less than digest size.");
        }

        digest.update(this.seed, 0, this.seed.length);
        digest.update((byte) (this.segmentIndex >>> 24));
        digest.update((byte) (this.segmentIndex >>> 16));
        digest.update((byte) (this.segmentIndex >>> 8));
        digest.update((byte) this.segmentIndex);
        digest.update((byte) (this.sliceIndex >>> 8));
        digest.update((byte) (this.sliceIndex));

        digest.update((byte) 0xFF);

        digest.update(this.salt, 0, this.salt.length);

        digest.doFinal(target, offset);
        return target;
    }

    public void setSliceIndex(int sliceIndex) {
        this.sliceIndex = sliceIndex;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }
}
