/*
 * Holds one package-visible boolean flag, first set by the constructor.
 */
package app.flags;

public class FlagHolder {
    boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
