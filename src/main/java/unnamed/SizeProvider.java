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
}
