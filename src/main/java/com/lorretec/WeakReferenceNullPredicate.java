/*
 * One shared Predicate that is true when a WeakReference's get returns null; the argument must be
 * a WeakReference.
 */
package com.lorretec;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class WeakReferenceNullPredicate implements Predicate {
    public static final WeakReferenceNullPredicate INSTANCE = new WeakReferenceNullPredicate();

    @Override
    public final boolean test(Object reference) {
        return ((WeakReference) reference).get() == null;
    }
}
