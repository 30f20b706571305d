package unnamed;

/**
 * 幅と高さを提供するインタフェース
 */
public interface SizeProvider {
    /**
     * These signatures match View's, so a View subclass satisfies them without extra code.
     */
    public int getWidth();
    public int getHeight();
    /** Adapter position a fling should end on (a snapping layout manager's choice). */
    int getFlingTargetPosition();
    /** Adapter position to settle on when a touch ends with no scroll running. */
    int getSnapTargetPosition();
}
