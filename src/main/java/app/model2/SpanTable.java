/*
 * Holds one span's index bounds and four short-valued tables, and compares and hashes them by
 * content. The constructor reads both bounds as unsigned bytes and derives the span length from
 * them. The arrays are stored by reference and returned by the getters, so changes made through
 * them also change equality and the hash.
 */
package app.model2;

import org.bouncycastle.pqc.crypto.rainbow.util.RainbowUtil;
import org.bouncycastle.util.Arrays;

public class SpanTable {
    private int startIndex;
    private int endIndex;
    private int spanLength;
    private short[][][] tableA;
    private short[][][] tableB;
    private short[][] matrix;
    private short[] values;
    
    public SpanTable(byte startIndex, byte endIndex, short[][][] tableA, short[][][] tableB, short[][] matrix, short[] values) {
        // Masking with 0xFF reads the byte as unsigned in the range 0–255, so byte -2 becomes 254.
        this.startIndex = (int) startIndex & 0xFF;
        this.endIndex = (int) endIndex & 0xFF;
        // For example, start 3 and end 7 give a length of 4. If end is below start, the length
        // comes out negative, since the order is not checked.
        spanLength = this.endIndex - this.startIndex;
        this.tableA = tableA;
        this.tableB = tableB;
        this.matrix = matrix;
        this.values = values;
    }
    
    public short[][][] getTableA() {
        return tableA;
    }
    
    public short[][][] getTableB() {
        return tableB;
    }
    
    public short[] getValues() {
        return values;
    }
    
    public short[][] getMatrix() {
        return matrix;
    }
    
    public int getSpanLength() {
        return spanLength;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null || (!(o instanceof SpanTable))) {
            return false;
        }
        
        SpanTable other = (SpanTable) o;
        
        // Tables are compared element by element with RainbowUtil.equals. Two instances built from
        // separate but equal arrays are therefore equal.
        return (startIndex == other.getStartIndex())
            && (endIndex == other.getEndIndex())
            && (spanLength == other.getSpanLength())
            && (RainbowUtil.equals(tableA, other.getTableA()))
            && (RainbowUtil.equals(tableB, other.getTableB()))
            && (RainbowUtil.equals(matrix, other.getMatrix()))
            && (RainbowUtil.equals(values, other.getValues()));
    }
    
    public int getStartIndex() {
        return startIndex;
    }
    
    public int getEndIndex() {
        return endIndex;
    }
    
    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 37 before each one is
        // added; overflow simply wraps. Bouncy Castle's Arrays.hashCode works on contents, so
        // equal tables give equal hashes, as equals requires.
        int hash = startIndex;
        hash *= 37;
        hash += endIndex;
        hash *= 37;
        hash += spanLength;
        hash *= 37;
        hash += Arrays.hashCode(tableA);
        hash *= 37;
        hash += Arrays.hashCode(tableB);
        hash *= 37;
        hash += Arrays.hashCode(matrix);
        hash *= 37;
        hash += Arrays.hashCode(values);
        
        return hash;
    }
    
}
