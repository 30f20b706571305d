/*
 * Keeps the state and geometry of a list's section index overlay and animates its fade between
 * hidden and visible. setState moves through four states. In the two fading states a Handler eases
 * progress toward 1 or 0 every 10 ms and invalidates the ListView so it redraws. Section titles
 * and the indexer come from the list's adapter when it implements SectionIndexer, and
 * getSectionForY maps a touch position inside bounds to a section index. Pixel sizes are derived
 * once from the display density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import java.lang.ref.WeakReference;

public final class FastScroller {
    public final int colorDark = Color.parseColor("#c5c5c5");

    public final int colorLight = Color.parseColor("#f2f2f2");

    public float density;

    public float scaledDensity;

    public float largeTextPx;

    public float mediumTextPx;

    public float smallTextPx;

    public float paddingPx;

    public boolean visible;

    public int selectedIndex = -1;

    public int touchX;

    public int touchY;

    /**
     * Fade amount from 0 (hidden) to 1 (fully shown), changed only by the handler and by setState.
     */
    float progress;

    private Handler handler;

    public int state;

    /**
     * Overlay rectangle; while it is null, contains returns false and getSectionForY returns 0.
     */
    public RectF bounds;

    public WeakReference<Context> contextRef;

    public ListView listView;

    // ietm view 显示名称
    public String[] sections;

    // 数据适配器
    public SectionIndexer indexer;

    public boolean pressed;

    private static final int STATE_HIDDEN = 0;

    private static final int STATE_FADING_IN = 1;

    private static final int STATE_VISIBLE = 2;

    private static final int STATE_FADING_OUT = 3;

    private final int largeTextSize = 28;

    private final int mediumTextSize = 24;

    private final int selectedTextSize = 27;

    private final int smallTextSize = 16;

    private final int tinyTextSize = 14;

    private final int minTextSize = 12;

    /**
     * The anonymous Handler binds to the calling thread's Looper, so construct this on a thread
     * that has one, such as the main thread.
     */
    public FastScroller(Context context, ListView listView) {
        // Drives the fade-in / fade-out animation step by step
        handler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                switch (state) {
                    case STATE_FADING_IN:
                        // Closes 20% of the remaining gap each step: 0, 0.2, 0.36, 0.488 and so
                        // on, passing 0.9 after 11 steps and then snapping to 1.
                        progress = (float) (progress + (1.0f - progress) * 0.2);
                        if (progress > 0.9) {
                            progress = 1.0f;
                            setState(STATE_VISIBLE);
                        }
                        FastScroller.this.listView.invalidate();
                        // Once the state turns visible this still posts a message, but the next
                        // call falls to the default branch and the ticks stop.
                        scheduleAnimation(10);
                        break;

                    case STATE_FADING_OUT:
                        // Loses 20% per step, so from 1 it drops below 0.1 after 11 steps and then
                        // snaps to 0.
                        progress = (float) (progress - progress * 0.2);
                        if (progress < 0.1) {
                            progress = 0.0f;
                            setState(STATE_HIDDEN);
                        }
                        FastScroller.this.listView.invalidate();
                        scheduleAnimation(10);
                        break;

                    default:
                        break;
                }
            }
        };
        contextRef = new WeakReference<Context>(context);
        // The context must still be reachable here, because get() is dereferenced right away.
        density = contextRef.get().getResources().getDisplayMetrics().density;
        scaledDensity = contextRef.get().getResources().getDisplayMetrics().scaledDensity;
        this.listView = listView;
        Adapter adapter = this.listView.getAdapter();
        setAdapter(adapter);
        // Sizes are in dp times density; for example, density 2 gives 48 px for the medium size
        // and 10 px of padding.
        largeTextPx = largeTextSize * density;
        mediumTextPx = mediumTextSize * density;
        smallTextPx = smallTextSize * density;
        paddingPx = 5 * density;

    }

    public final boolean contains(float x, float y) {
        // Only the left, top and bottom edges are tested, so any x at or right of the left edge
        // counts.
        return bounds != null && x >= bounds.left && y >= bounds.top && y <= bounds.top + bounds.height();
    }

    /**
     * Fading states are left alone, so a toggle during an animation has no effect.
     */
    public final void toggle() {
        if (state == STATE_HIDDEN) {
            setState(STATE_FADING_IN);
        } else if (state == STATE_VISIBLE) {
            setState(STATE_FADING_OUT);
        }
    }

    public final void setAdapter(Adapter adapter) {
        if (adapter instanceof SectionIndexer) {
            this.indexer = (SectionIndexer) adapter;
            // The cast requires getSections to return an actual String array; an adapter that is
            // not a SectionIndexer leaves the previous sections and indexer unchanged.
            this.sections = (String[]) indexer.getSections();
        }
    }

    public int getSectionForY(float y) {
        // A band of medium text height is reserved at the top and at the bottom; y in the top band
        // gives section 0, and y in the bottom band gives the last section.
        if (sections == null || sections.length == 0 || bounds == null) {
            return 0;
        } else if (y < bounds.top + mediumTextPx) {
            return 0;
        } else if (y >= bounds.top + bounds.height() - mediumTextPx) {
            return sections.length - 1;
        } else {
            // Example: top 0, height 500, medium 48 px and 26 sections give bands of (500 - 96) /
            // 26 ≈ 15.5 px, so y 100 gives (100 - 48) / 15.5 ≈ 3.3, which is section 3.
            float sectionHeight = (bounds.height() - 2 * mediumTextPx) / sections.length;
            return (int) ((y - bounds.top - mediumTextPx) / sectionHeight);
        }
    }

    public void setState(int newState) {
        // Values outside 0..3 are ignored and leave the state unchanged.
        if (newState < STATE_HIDDEN || newState > STATE_FADING_OUT) {
            return;
        }
        state = newState;
        switch (state) {
            case STATE_HIDDEN:
                handler.removeMessages(0);
                return;

            case STATE_FADING_IN:
                // A fade always restarts from an end value, so reversing in the middle of a fade
                // makes progress jump.
                progress = 0.0f;
                scheduleAnimation(0);
                return;

            case STATE_VISIBLE:
                handler.removeMessages(0);
                return;

            case STATE_FADING_OUT:
                progress = 1.0f;
                scheduleAnimation(0);
                return;

            default:
                return;
        }
    }

    void scheduleAnimation(long delay) {
        // Removing any pending message 0 first keeps at most one animation tick queued.
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }
}
