package app.crypto.kdf;

import org.bouncycastle.crypto.Digest;

/**
 * Feeds values to a digest in big-endian byte order, most significant byte first.
 */
class ByteWriters {
    static void writeBytes(byte[] v, Digest targetDigest) {
        targetDigest.update(v, 0, v.length);
    }

    static void writeShort(short v, Digest targetDigest) {
        targetDigest.update((byte) (v >>> 8));
        targetDigest.update((byte) v);
    }

    static void writeInt(int v, Digest targetDigest) {
        targetDigest.update((byte) (v >>> 24));
        targetDigest.update((byte) (v >>> 16));
        targetDigest.update((byte) (v >>> 8));
        targetDigest.update((byte) v);
    }
}
