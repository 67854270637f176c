/*
 * Static factory methods that each construct a new instance of one of five binder classes and hand
 * it back as the Binder interface, so callers never name the concrete class. Nothing is cached or
 * shared, so every call returns a fresh object.
 */
package app.factory;

import binders.DefaultBinderOne;
import binders.DefaultBinderTwo;
import binders.DefaultBinderThree;
import binders.DefaultBinderFour;
import binders.DefaultBinderFive;

import binder.Binder;

public final class ViewFactories {
    public static Binder createDefaultBinderOne() {
        return new DefaultBinderOne();
    }

    public static Binder createDefaultBinderTwo() {
        return new DefaultBinderTwo();
    }

    public static Binder createDefaultBinderThree() {
        return new DefaultBinderThree();
    }

    public static Binder createDefaultBinderFour() {
        return new DefaultBinderFour();
    }

    public static Binder createDefaultBinderFive() {
        return new DefaultBinderFive();
    }
}
