package app.crypto.kdf;

import org.bouncycastle.crypto.Digest;
import app.crypto.util.ByteOps;

class BlockDeriver {
    /**
     * Derives one key for the given block index. The digest argument is passed to DigestFinalizer
     * as its salt. params.getSegmentLength() must not exceed the digest size, because each segment
     * is read from the digest output area of zeroBlock.
     */
    static byte[] deriveKey(KdfParams params, byte[] masterSecret, int index, byte[] digest) {

        Digest targetDigest = DigestFactory.create(params.getAlgorithm());

        // Header bytes 0..21 that open the target digest; the shown builder calls are the only
        // description of their layout here.
        byte[] initialENC = BufferBuilder.builder()
            .input(masterSecret)
            .index(index)
            .flags(-32640)
            .range(0, 16 + 6)
            .build();


        targetDigest.update(initialENC, 0, initialENC.length);

        Digest digest1 = DigestFactory.create(params.getAlgorithm());
        // Working buffer: a 23-byte prefix (bytes 20..21 hold the segment number, byte 22 the
        // cycle counter) followed by room for one digest output at offset 23.
        byte[] zeroBlock = BufferBuilder.builder()
            .input(masterSecret)
            .index(index)
            .range(0, 16 + 7 + digest1.getDigestSize())
            .build();

        byte[] key;

        DigestFinalizer digestFinalizer = new DigestFinalizer(masterSecret, digest, DigestFactory.create(params.getAlgorithm()));
        digestFinalizer.setSegmentIndex(index);
        digestFinalizer.setSliceIndex(0);
        int segmentCount = params.getSegmentCount();
        int segmentLength = params.getSegmentLength();
        // A cycle count of 2^bits - 1; for example, 4 bits gives 15 chaining rounds per segment.
        int cycleCount = (1 << params.getIterationBits()) - 1;

        int shift = (16 + 7);
        // Each pass reseeds the buffer, chains the digest cycleCount times, and then feeds
        // segmentLength bytes of the result into the key digest.
        for(int c = 0; c < segmentCount; c++) {
            // Writes a fresh finalizer hash at offset 23. The slice index advances after every
            // segment except the last.
            digestFinalizer.updateSegment(zeroBlock, c < segmentCount - 1, shift);
            // The segment number is stored as a short, so only its low 16 bits are distinct.
            ByteOps.writeShortAt( (short) c, zeroBlock, 16 + 4);
            for(int index1 = 0; index1 < cycleCount; index1++) {
                // Only the low byte of the counter is stored; if cycleCount exceeds 256, counter
                // values repeat.
                zeroBlock[16 + 6] = (byte) index1;
                digest1.update(zeroBlock, 0, zeroBlock.length);
                // Each round overwrites its own input tail, so every round depends on the one
                // before it.
                digest1.doFinal(zeroBlock, shift);
            }
            targetDigest.update(zeroBlock, shift, segmentLength);
        }

        key = new byte[targetDigest.getDigestSize()];
        targetDigest.doFinal(key, 0);
        return key;
    }
}
