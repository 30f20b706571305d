/*
 * Horizontal image pager on a NiceRecyclerView that moves one page per gesture. setImageData wraps
 * each Image in an ImageItem for the adapter and jumps to the starting index. dispatchTouchEvent
 * sees every touch before the children and, on release, moves currentIndex by one using the swipe
 * distance when the photo is unzoomed or scrollDirection when it is zoomed, then smooth-scrolls
 * there. Each index change goes through onPageChanged, which posts a ShowPhotoHiddenChangedEvent
 * for the page being left. Setting the view to GONE clears the adapter.
 */
package com.quaronia.gokudeli.ui;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.gokudeli.data.enumerable.Image;
import com.quaronia.gokudeli.data.events.ShowPhotoHiddenChangedEvent;
import com.quaronia.gokudeli.shopdetail.ShowMultiRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.ImageItem;
import unnamed.Logger;

public class MultiImgDetailView extends RelativeLayout {

    /**
     * Static, so shared by every instance; it is created once, and setImageData only resets keys
     * it already holds.
     */
    public static SparseBooleanArray positionFlags;

    public int currentIndex = 0;

    /**
     * -1 means no direction; dispatchTouchEvent reads 1 as next and 0 as previous for a zoomed
     * photo and resets it to -1 after one use. Nothing in this class sets it to 1 or 0.
     */
    public int scrollDirection = -1;

    public ArrayList<String> imageUrls;

    protected int originIndex = 0;

    public ShowMultiRecyclerViewAdapter adapter;
    private ArrayList<Image> images;
    /**
     * recyclerView 显示的数据，与images不一样
     */
    private List<ImageItem> photoItems;
    private WeakReference<Context> contextRef;
    private NiceRecyclerView recyclerView;
    private boolean touching;
    private float downX = 0;
    /**
     * Index last reported through onPageChanged; -1 until setImageData runs.
     */
    private int lastIndex = -1;

    public MultiImgDetailView(Context context) {
        this(context, null);
    }

    public MultiImgDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImgDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<Context>(context);
        recyclerView = new NiceRecyclerView(context, attrs);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(layoutParams);
        addView(recyclerView);

        // Setup failures are reported and swallowed so construction still completes.
        try {
            recyclerView.addItemDecoration(new ZeroOffsetDecoration());

            LinearLayoutManager layoutManager = new LinearLayoutManager(contextRef.get(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setItemAnimator(getItemAnimator());

            recyclerView.setHasFixedSize(true);
            recyclerView.setLongClickable(false);
            recyclerView.setFlingPercentage(0.55);
            recyclerView.setResolveScrollConflict(true);

            adapter = new ShowMultiRecyclerViewAdapter(contextRef.get());
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public final void setImageData(ArrayList<Image> images, ArrayList<String> imageUrls, int index) {
        this.images = images;
        this.imageUrls = imageUrls;
        originIndex = index;
        currentIndex = index;
        // The index fields and the adapter's origin change before the empty check, so a null or
        // empty list moves the indexes but leaves the adapter's items untouched.
        adapter.setOriginIndex(index);

        if (images == null || images.size() == 0)
            return;

        photoItems = new ArrayList<ImageItem>();
        for (int i = 0; i < images.size(); i++) {
            ImageItem photoItem = new ImageItem();
            photoItem.image = images.get(i);
            photoItem.names = imageUrls;
            // count is the item's position, so the third image gets count 2; every item shares the
            // same imageUrls list.
            photoItem.count = i;
            photoItems.add(photoItem);
        }

        adapter.removeAll();
        adapter.update(photoItems);

        // When scroll state changes, such as a fling ending, the list is pulled back to
        // currentIndex so it rests on a whole page. A new listener is added on each call to
        // setImageData.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.smoothScrollToPosition(currentIndex);
            }
        });

        // The capacity hint only applies the first time; later calls reuse the shared array.
        if (positionFlags == null) {
            positionFlags = new SparseBooleanArray(images.size());
        }
        // j is the current entry count and false is written at keys 0 to j-1; on a new, empty
        // array the loop does not run.
        for (int i = 0, j = positionFlags.size(); i < j; i++) {
            positionFlags.put(i, false);
        }

        // Jumps without animation to the start page; lastIndex is set to match so the first page
        // change reports this page as the one left.
        recyclerView.scrollToPosition(originIndex);
        lastIndex = originIndex;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking drops the pointer index bits so multi-touch actions compare correctly.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only gestures that began with ACTION_DOWN are handled; ACTION_POINTER_UP clears
                // touching, so lifting a second finger stops paging for that gesture.
                if (touching) {
                    try {
                        if (adapter == null || adapter.getItemView(currentIndex) == null) {
                            break;
                        }
                        // A scale of exactly 1.0 means the photo is not zoomed, so the swipe
                        // distance decides the page.
                        if (adapter.getItemView(currentIndex).photoView.getScale() == 1.0F) {
                            // The threshold is a sixteenth of the screen width: on a 1080-pixel
                            // screen, a leftward move of more than about 67 pixels goes to the
                            // next page, a rightward one to the previous, and shorter moves stay.
                            if (downX - ev.getX() > DisplayUtils.getScreenWidth()/16) {
                                // Clamped at the last image; at either end the index stays and no
                                // event is posted.
                                if (currentIndex < images.size() - 1) {
                                    currentIndex++;
                                    onPageChanged(lastIndex, currentIndex);
                                }
                            } else if (downX - ev.getX() < -DisplayUtils.getScreenWidth()/16) {
                                if (currentIndex > 0) {
                                    currentIndex--;
                                    onPageChanged(lastIndex, currentIndex);
                                }
                            }
                        } else {
                            // While zoomed, scrollDirection decides instead; with -1 nothing
                            // changes.
                            if (scrollDirection == 1) {
                                if (currentIndex < images.size() - 1) {
                                    currentIndex++;
                                    onPageChanged(lastIndex, currentIndex);
                                }
                                scrollDirection = -1;
                            } else if (scrollDirection == 0) {
                                if (currentIndex > 0) {
                                    currentIndex--;
                                    onPageChanged(lastIndex, currentIndex);
                                }
                                scrollDirection = -1;
                            }
                        }
                        // Runs even when the index did not change, which re-centres the current
                        // page.
                        recyclerView.smoothScrollToPosition(currentIndex);
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touching = false;
                break;
        }
        // Events always continue to the children; this method only observes them.
        return super.dispatchTouchEvent(ev);
    }

    private void onPageChanged(int lastIndex, int currentIndex) {
        try {
            // The first change after setImageData, or a change to the same index, only records the
            // index without posting.
            if (lastIndex == -1 || lastIndex == currentIndex) {
                this.lastIndex = currentIndex;
                return;
            }

            // The event carries the image being left, not the one arriving.
            EventBus.getDefault().post(new ShowPhotoHiddenChangedEvent(images.get(lastIndex)));
            this.lastIndex = currentIndex;
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    protected RecyclerView.ItemAnimator getItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE, not INVISIBLE, triggers the adapter's removeAll.
        if (visibility == GONE && adapter != null) {
            Logger.error("MultiImgDetailView", "removeAll");
            adapter.removeAll();
        }
    }

    /**
     * Sets zero spacing around every item so pages sit edge to edge.
     */
    public static final class ZeroOffsetDecoration extends RecyclerView.ItemDecoration {

        public ZeroOffsetDecoration() {
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
