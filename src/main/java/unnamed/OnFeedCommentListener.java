package unnamed;

/** Set on a snapping list whose pages hold a comment input; the list logs when a drag starts. */
public interface OnFeedCommentListener {
}
