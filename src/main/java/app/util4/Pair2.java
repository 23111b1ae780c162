/*
 * Immutable pair of two nullable values. Two pairs are equal when their classes match and each
 * element matches by equals, with two nulls counting as a match. hashCode combines the two element
 * hashes, so equal pairs hash alike.
 */
package app.util4;

public final class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(A t, B t2) {
        this.first = t;
        this.second = t2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Pair2 pair2 = (Pair2) obj;
        A a = this.first;
        if (a == null) {
            if (pair2.first != null) {
                return false;
            }
        } else if (!a.equals(pair2.first)) {
            return false;
        }
        B b = this.second;
        if (b == null) {
            if (pair2.second != null) {
                return false;
            }
        } else if (!b.equals(pair2.second)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        A a = this.first;
        int i = 0;
        // A null element counts as hash 0. For example, a first hashing to 2 and a second hashing
        // to 5 give (2 + 31) * 31 + 5 = 1028.
        int hashCode = ((a == null ? 0 : a.hashCode()) + 31) * 31;
        B b = this.second;
        if (b != null) {
            i = b.hashCode();
        }
        return hashCode + i;
    }
}
