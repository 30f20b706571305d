package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.ui.inviteuser.InviteUserShareDomesticView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Makes the invite share image (the QR view) into a JPEG file in the cache and emits that file. */
public final class DomesticShareImageSource implements SingleOnSubscribe<File> {
    private final InviteUserShareDomesticView view;

    public DomesticShareImageSource(InviteUserShareDomesticView view) {
        this.view = view;
    }

    @Override
    public void subscribe(SingleEmitter<File> emitter) throws Exception {
        emitter.onSuccess(render(view, view.getPhotoName()));
    }

    /** Draws the whole content of a share view on the main thread (laid out to the screen width while
     *  it is hidden) and writes it as a JPEG named after the photo name. */
    static File render(final ViewGroup view, String name) throws Exception {
        FutureTask<Bitmap> draw = new FutureTask<>(() -> {
            View content = view.getChildCount() > 0 ? view.getChildAt(0) : view;
            if (content.getWidth() == 0 || content.getHeight() == 0) {
                int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
                content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            content.draw(canvas);
            return bitmap;
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            draw.run();
        } else {
            new Handler(Looper.getMainLooper()).post(draw);
        }
        Bitmap bitmap = draw.get(10, TimeUnit.SECONDS);
        File dir = view.getContext().getExternalCacheDir();
        File file = new File(dir != null ? dir : view.getContext().getCacheDir(), name.replace('/', '_') + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            bitmap.recycle();
        }
        return file;
    }
}
