package unnamed;

/** Set on a snapping list that observes its centre position; the list then records it when idle. */
public interface OnMarkLastReadListener {
}
