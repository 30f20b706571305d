/*
 * Staggers entry animations of RecyclerView items so each newly reached position fades in after a
 * delay. Positions animate only in increasing order: a call at or below lastAnimatedPosition is
 * ignored. The first accepted call fixes firstAnimatedPosition and startTime, from which later
 * delays are scheduled. Callers can reset the public position fields, or clear enabled, to control
 * replays.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public final class StaggeredItemAnimator {
	@NonNull
	private final RecyclerView recyclerView;
	public int lastAnimatedPosition;
	@NonNull
	public final SparseArray<Animator> animators;
	private int baseDelay;
	private int itemDelay;
	private int duration;
	public int firstAnimatedPosition;
	public boolean enabled;
	private long startTime;

	public StaggeredItemAnimator(@NonNull RecyclerView recyclerView) {
		this.animators = new SparseArray<>();
		this.baseDelay = 150;
		this.itemDelay = 100;
		this.duration = 300;
		this.enabled = true;
		this.startTime = -1L;
		this.firstAnimatedPosition = -1;
		this.lastAnimatedPosition = -1;
		this.recyclerView = recyclerView;
	}

	public final void animateView(int position, @NonNull View view, @NonNull Animator[] animators, @NonNull Animator.AnimatorListener animatorListener, int duration) {
		if (this.enabled && position > this.lastAnimatedPosition) {
			int delay;
			if (this.firstAnimatedPosition == -1) {
				this.firstAnimatedPosition = position;
			}

			if (this.startTime == -1L) {
				this.startTime = SystemClock.uptimeMillis();
			}

			view.setAlpha(0.0F);
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.playTogether(animators);
			// The layout manager must be a LinearLayoutManager or a subclass such as
			// GridLayoutManager; any other type throws ClassCastException.
			int i = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
			int j = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
			if (this.lastAnimatedPosition > i) {
				i = this.lastAnimatedPosition;
			}

			// Compares the completely visible span, stretched to lastAnimatedPosition, with how
			// far this position lies past the first animated one. Beyond that span an item gets a
			// flat itemDelay, plus position % spanCount times itemDelay in a grid, e.g. 3 spans at
			// position 7 give 200 ms.
			if (i - j + 1 < position - 1 - this.firstAnimatedPosition) {
				delay = this.itemDelay;
				if (this.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
					int spanCount = ((GridLayoutManager) this.recyclerView.getLayoutManager()).getSpanCount();
					delay += position % spanCount * this.itemDelay;
					StringBuilder sb = new StringBuilder();
					sb.append("Delay[").append(position).append("]=*").append(i).append("|").append(j).append("|");
				}

			} else {
				int offset = (position - this.firstAnimatedPosition) * this.itemDelay;
				delay = offset + this.baseDelay;
				// Otherwise the delay is timed from startTime. Position 2 with first 0 wants 150 +
				// 200 = 350 ms after the start, so a call made 50 ms after the start waits 300 ms;
				// a deadline already past clamps to 0.
				delay = (int) (-SystemClock.uptimeMillis() + this.startTime + (long) delay);
				if (delay < 0) {
					delay = 0;
				}
			}
			StringBuilder sb = new StringBuilder();
			sb.append("Delay[").append(position).append("]=").append(delay).append("|");
			sb.append(i).append("|");
			sb.append(j).append("|");
			animatorSet.setStartDelay((long) delay);
			if (animatorListener != null) {
				animatorSet.addListener(animatorListener);
			}

			animatorSet.setDuration((long) duration);
			animatorSet.start();
			// Sets are keyed by the view's hashCode, so a recycled view replaces its earlier
			// entry.
			this.animators.put(view.hashCode(), animatorSet);

			this.lastAnimatedPosition = position;
		}
	}
}
