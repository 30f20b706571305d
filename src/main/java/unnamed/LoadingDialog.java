/*
 * Transparent-themed dialog that shows an image rotated by the loading_roate animation. The layout
 * is inflated and the animation started in the constructor, before the dialog is shown; onCreate
 * then turns cancellation off.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.quaronia.gokudeli.R;

public class LoadingDialog extends AppCompatDialog {
  private Context context;
  private Animation rotateAnimation;

  public LoadingDialog(Context context) {
    this(context, R.style.MyDialogTransparent);
  }

  private LoadingDialog(Context context, int themeResId) {
    super(context, R.style.MyDialogTransparent);
    this.context = context;
    this.rotateAnimation = AnimationUtils.loadAnimation(this.context, R.anim.loading_roate);
    // A LinearInterpolator keeps the rotation speed constant instead of easing at the start and
    // end of each cycle.
    this.rotateAnimation.setInterpolator(new LinearInterpolator());
    // Inflating with a null root means no parent applies the layout params declared on the XML
    // root view.
    View contentView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.dialog_loading, null);
    ((ImageView) contentView.findViewById(R.id.iv_loading_circle)).startAnimation(this.rotateAnimation);
    setContentView(contentView);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // With both flags off, neither the back key nor a touch outside the window closes the dialog;
    // it stays until code dismisses it.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }
}
