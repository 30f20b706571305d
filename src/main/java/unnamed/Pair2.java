/*
 * Pair with final fields, compared and hashed by both elements with nulls allowed; only first can
 * be read by other classes.
 */
package unnamed;

final class Pair2<A, B> {
    final A first;
    private final B second;

    Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Computes (hash(first) + 31) * 31 + hash(second), with null counting as 0: hashes 1 and 2
        // give 32 * 31 + 2 = 994, and two nulls give 961.
        int hashCode2 = ((this.first == null ? 0 : this.first.hashCode()) + 31) * 31;
        if (this.second != null) {
            i = this.second.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        // Equal only to an object of exactly the same class whose first and second are both equal;
        // two null elements count as equal.
        if (this != obj) {
            if (obj == null) {
                z = false;
            } else if (getClass() != obj.getClass()) {
                z = false;
            } else {
                Pair2 pair2 = (Pair2) obj;
                if (this.first == null) {
                    if (pair2.first != null) {
                        return false;
                    }
                } else if (!this.first.equals(pair2.first)) {
                    return false;
                }
                if (this.second == null) {
                    if (pair2.second != null) {
                        z = false;
                    }
                } else if (!this.second.equals(pair2.second)) {
                    z = false;
                }
            }
        }
        return z;
    }
}
