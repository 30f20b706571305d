package unnamed;

/**
 * Stand-in R name read by SwipeMenuLayout: its styleable is the generated R's.
 */
public final class SwipeMenuResources {
    public static final class Styleable {
        public static final int[] SwipeMenuLayout = com.quaronia.gokudeli.R.styleable.SwipeMenuLayout;
    }
}
