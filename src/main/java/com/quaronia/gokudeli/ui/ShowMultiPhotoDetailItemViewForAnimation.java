/*
 * Shows one photo of a multi-photo viewer page and animates it between its thumbnail and
 * full-screen size. Binding parses the thumbnail's position and size from the list entry at the
 * current index and works out scale factors and offsets for the screen-width image. It then either
 * plays an enter animation from the thumbnail or, on later binds, resets the view's transforms. A
 * tap plays the reverse exit animation from the same fields and then posts
 * HideMultiImgDetailViewEvent. While attached, the view listens on EventBus for
 * ShowPhotoHiddenChangedEvent to zoom its own photo back out, and setFirstAnimator(true) must come
 * before bindData for the enter animation to run.
 */
package com.quaronia.gokudeli.ui;

import org.greenrobot.eventbus.EventBus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.gokudeli.data.enumerable.Image;
import com.quaronia.gokudeli.data.events.HideMultiImgDetailViewEvent;
import com.quaronia.gokudeli.data.events.ShowPhotoHiddenChangedEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BuyVipViewHolder;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.ImageItem;
import unnamed.Logger;
import unnamed.TaskExecutor;

@EViewGroup
public class ShowMultiPhotoDetailItemViewForAnimation extends RelativeLayout implements BuyVipViewHolder.ItemBinder<ImageItem> {
    @ViewById
    public PhotoView photoView;
    @ViewById
    protected ProgressBar loadingView;
    @ViewById
    protected TextView counterView;

    @ViewById
    protected View backdrop;

    WeakReference<Context> contextRef;

    /**
     * Set on each bind; the entry at currentIndex supplies the geometry, and currentIndex plus one
     * is the number shown in the counter.
     */
    ArrayList<String> photoUrls;
    int currentIndex = 0;
    private Image image;

    /**
     * Thumbnail top-left corner: where the exit animation ends and where the enter animation
     * starts.
     */
    private float startX, startY;
    /**
     * Thumbnail size over fitted-image size. For example, a 270 wide thumbnail on a 1080 wide
     * screen gives scaleX 0.25.
     */
    private float scaleX, scaleY;


    /**
     * Height of the image when fitted to screen width, e.g. 1080 / 1.5 = 720 for imageRatio 1.5.
     */
    private float scaledHeight;
    /**
     * Cast to int before halving, so an odd leftover space loses its half: 1141 becomes 570.
     */
    private float offsetY;

    private float scaledWidth;
    private float targetHeight;

    /**
     * When true, the next bind loads the image at once and plays the enter animation; that bind
     * clears it.
     */
    private boolean firstAnimator = false;

    public ShowMultiPhotoDetailItemViewForAnimation(Context context) {
        super(context, null);
    }

    public ShowMultiPhotoDetailItemViewForAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bindData(ImageItem model) {
        this.setTotalData(model);
    }


    /**
     * The spinner appears when a request is submitted and hides on any result, intermediate or
     * final, success or failure. The listener is set again on every bind.
     */
    void setupImageListener() {
        this.photoView.setBaseControllerListener(new BaseControllerListener() {
            @Override
            public final void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                ShowMultiPhotoDetailItemViewForAnimation.this.loadingView.setVisibility(View.GONE);
            }

            @Override
            public final void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                ShowMultiPhotoDetailItemViewForAnimation.this.loadingView.setVisibility(View.GONE);
            }

            @Override
            public final void onFailure(String id, Throwable throwable) {
                ShowMultiPhotoDetailItemViewForAnimation.this.loadingView.setVisibility(View.GONE);
            }

            @Override
            public final void onIntermediateImageFailed(String id, Throwable throwable) {
                ShowMultiPhotoDetailItemViewForAnimation.this.loadingView.setVisibility(View.GONE);
            }

            @Override
            public final void onSubmit(String i, Object o) {
                ShowMultiPhotoDetailItemViewForAnimation.this.loadingView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * For currentIndex 2 in a list of 5, the counter reads "3/5". An empty or null list clears the
     * text but leaves visibility as it was. Errors are reported, not thrown.
     */
    public final void updateCounter() {
        try {
            if (this.photoUrls != null && this.photoUrls.size() > 0) {
                int pos = this.currentIndex + 1;
                int total = this.photoUrls.size();
                this.counterView.setText(pos + "/" + total);
                this.counterView.setVisibility(View.VISIBLE);
            } else {
                this.counterView.setText("");
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public final void startExitAnimation(ArrayList<String> photoUrls, int currentIndex) {
        try {

            // Runs only when currentIndex is below the list size and that entry is non-empty;
            // otherwise the tap does nothing.
            if (photoUrls != null && currentIndex < photoUrls.size() && !TextUtils.isEmpty(photoUrls.get(currentIndex))) {
                // A top-left pivot makes the shrink keep the top-left corner in place, so the
                // translation alone decides where that corner lands.
                photoView.setPivotX(0);
                photoView.setPivotY(0);

                //倒走
                float endX = startX;
                // Shrinking by scaleY also shrinks the empty band above the centered image. For
                // example, 1920 screen height, 60 status bar and 720 image height give offsetY
                // 570. At scaleY 0.5, 285 is taken off startY so the picture's top meets the
                // thumbnail's top.
                float endY = startY - offsetY * scaleY;

                AnimatorSet set = new AnimatorSet();
                // All five animators start from the at-rest state (no translation, full scale,
                // opaque backdrop) and run together for 200 ms.
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(photoView, "translationX", 0, endX).setDuration(200);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(photoView, "translationY", 0, endY).setDuration(200);
                ObjectAnimator objectAnimatorSX = ObjectAnimator.ofFloat(photoView, "scaleX", 1.0f, scaleX).setDuration(200);
                ObjectAnimator objectAnimatorSY = ObjectAnimator.ofFloat(photoView, "scaleY", 1.0f, scaleY).setDuration(200);
                ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(backdrop, "alpha", 1.0f, 0.0f).setDuration(200);
                set.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorSX, objectAnimatorSY, objectAnimatorAlpha);
                set.setInterpolator(new AccelerateInterpolator());
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        photoView.clearAnimation();
                        // Hiding the viewer is left to whoever subscribes to this event, and
                        // happens only after the animation ends.
                        EventBus.getDefault().post(new HideMultiImgDetailViewEvent());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }
                });
                set.start();
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check keeps a repeated attach from registering the same view twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before the detach completes stops events reaching a view that is off
        // screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    private void setTotalData(ImageItem itemNew) {
        if (itemNew != null) {
            setupImageListener();
            ArrayList<String> names = itemNew.names;
            int position = itemNew.count;
            Image item = itemNew.image;
            if (item != null && names != null) {
                Logger.error("ShowMultiPhotoDetailIte", "setData");
                photoUrls = names;
                currentIndex = position;
                image = item;
                // A ratio of 0 is replaced by 1 so the scaledHeight division below never divides
                // by zero.
                if (image.imageRatio == 0) {
                    image.imageRatio = 1;
                }
                try {
                    // During the first, animated bind the URI is set right away. Otherwise the
                    // call is queued through TaskExecutor for the main thread.
                    if (firstAnimator) {
                        photoView.setImageUri(item.picUrl);
                    } else {
                        TaskExecutor.executeOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                photoView.setImageUri(item.picUrl);
                            }
                        });
                    }


                    scaledHeight = DisplayUtils.getScreenWidth() / item.imageRatio;
                    offsetY = (int) (DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight() - scaledHeight) / 2;

                    // A missing entry, a short entry or a non-numeric field throws. The catch
                    // reports it, and the geometry fields keep their previous values.
                    if (photoUrls != null && photoUrls.get(currentIndex) != null) {
                        // Each entry holds the thumbnail's "x y width height"
                        String[] values = photoUrls.get(currentIndex).split(" ");
                        startX = Float.valueOf(values[0]);
                        startY = Float.valueOf(values[1]);

                        scaledWidth = Float.valueOf(values[2]);
                        targetHeight = Float.valueOf(values[3]);

                        scaleX = scaledWidth / DisplayUtils.getScreenWidth();
                        // For example, a 360 high thumbnail over a 720 scaledHeight gives scaleY
                        // 0.5.
                        scaleY = targetHeight / scaledHeight;

                        // The tap listener reads photoUrls and currentIndex when tapped, so it
                        // always uses the latest bind.
                        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                            @Override
                            public void onViewTap(View view, float x, float y) {
                                startExitAnimation(photoUrls, currentIndex);
                            }
                        });
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }

            if (firstAnimator) {
                //入场动画
                try {
                    //这么转真蛋疼...
                    float middleX = startX - (1 - scaleX) * DisplayUtils.getScreenWidth() / 2;
                    // Subtracts half of the space left around targetHeight within screen height
                    // less status bar, so the shrunk picture's top starts at startY.
                    float middleY = startY - (DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight() - targetHeight)/2;

                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(photoView, "translationX", middleX, 0).setDuration(200);
                    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(photoView, "translationY", middleY, 0).setDuration(200);
                    ObjectAnimator objectAnimatorSX = ObjectAnimator.ofFloat(photoView, "scaleX", scaleX, 1.0f).setDuration(200);
                    ObjectAnimator objectAnimatorSY = ObjectAnimator.ofFloat(photoView, "scaleY", scaleY, 1.0f).setDuration(200);
                    ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(backdrop, "alpha", 0.0f, 1.0f).setDuration(200);
                    set.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorSX, objectAnimatorSY, objectAnimatorAlpha);
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);


                            TaskExecutor.executeOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The counter only appears once the picture has reached full size.
                            TaskExecutor.executeOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ShowMultiPhotoDetailItemViewForAnimation.this.updateCounter();
                                }
                            });
                        }
                    });
                    set.setInterpolator(new DecelerateInterpolator());
                    set.start();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                // Cleared even if the animation threw, so only one bind ever animates per
                // setFirstAnimator(true).
                this.firstAnimator = false;
            } else {
                // A reused view may still carry an exit animation's offset, scale and backdrop
                // fade, so position, scale and backdrop alpha are reset before showing.
                backdrop.setAlpha(1f);
                // setX and setY place the view's left and top edges at the parent's origin,
                // undoing any leftover translation.
                photoView.setX(0);
                photoView.setY(0);
                photoView.setScaleX(1f);
                photoView.setScaleY(1f);

                // No animation runs on this path, so the counter is shown at once.
                updateCounter();
            }
        }
    }

    /**
     * Only the page showing the same imageId reacts. If it is zoomed past its minimum scale, it
     * animates back to the minimum; other pages ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPhotoHiddenChangedEvent e) {

        try {
            Image image = e.image;

            if (image != null && this.image != null) {
                if (photoView != null) {
                    if (image.imageId == this.image.imageId) {
                        if (photoView.getScale() > photoView.getMinimumScale()) {
                            photoView.setScale(photoView.getMinimumScale(), true);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }

    /**
     * Must be called before bindData to take effect. The flag applies to one bind only.
     */
    public void setFirstAnimator(boolean firstAnimator) {
        this.firstAnimator = firstAnimator;
    }
}
