/*
 * Backoff wrapper that multiplies each delay of the wrapped Backoff by a random factor drawn
 * uniformly from [1 - jitterPercent, 1 + jitterPercent).
 */
package unnamed;

import java.util.Random;

final class JitteredBackoff implements Backoff {
    final Backoff backoff;
    final double jitterPercent;
    final Random random;

    public JitteredBackoff(Backoff backoff, double jitterPercent) {
        this(backoff, jitterPercent, new Random());
    }

    private JitteredBackoff(Backoff backoff, double jitterPercent, Random random) {
        // jitterPercent is checked before backoff, so when both are invalid the
        // IllegalArgumentException is thrown.
        if (jitterPercent < 0.0d || jitterPercent > 1.0d) {
            throw new IllegalArgumentException("jitterPercent must be between 0.0 and 1.0");
        } else if (backoff == null) {
            throw new NullPointerException("backoff must not be null");
        } else {
            this.backoff = backoff;
            this.jitterPercent = jitterPercent;
            this.random = random;
        }
    }

    @Override
    public final long getDelayMillis(int i) {
        double d = 1.0d - this.jitterPercent;
        // The factor is (1-j) + 2j*r, where r comes from nextDouble in [0,1). For example, with j
        // 0.2 and a base of 1000 ms, r 0.5 gives 1000 ms and r 0 gives 800 ms; the long cast
        // truncates any fraction.
        return (long) (((d + ((((1.0d + this.jitterPercent) - d) * this.random.nextDouble()) * ((double) 1))) * ((double) this.backoff.getDelayMillis(i))));
    }
}
