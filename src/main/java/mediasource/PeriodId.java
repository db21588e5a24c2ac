/*
 * A media period key whose equals and hashCode depend only on uid, which must not be null, so
 * periods with equal uids match as map keys.
 */
package mediasource;

/** Names one media period. */
public final class PeriodId {
    public final Object uid;

    public PeriodId(Object uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PeriodId && uid.equals(((PeriodId) other).uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }
}
