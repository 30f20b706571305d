/*
 * Builds and shows a confirm-style alert from public fields set on a Builder. With a
 * FragmentManager, show copies the fields into a DialogAlertFragment and shows it under the tag
 * "fragment_alert". With only a Context, it builds a plain AlertDialog, sets a custom layout and
 * wires the buttons to CancelClickListener and ConfirmClickListener, which read their listeners
 * back from the same Builder. Callers set the fields first and call show last. show returns false
 * when the activity is finishing or destroyed, or when any step throws.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.fragments.DialogAlertFragment;
import com.quaronia.gokudeli.base.fragments.DialogAlertFragment_;

public final class DialogHelper
{
  public static Builder createBuilder(FragmentManager fm)
  {
    return new Builder(fm);
  }

  public static Builder createBuilder(Context context)
  {
    return new Builder(context);
  }

  /**
   * Each constructor sets only one of fragmentManager and context; the other stays null.
   */
  public final static class Builder
  {
    private FragmentManager           fragmentManager;
    private Context                   context;
    public String                     title;
    public boolean                    titleVisible;
    public String                     message;
    public String                     positiveText;
    public String                     negativeText;
    /**
     * Both default to true, so the dialog closes on back press and on outside taps unless a caller
     * turns them off.
     */
    public boolean                    canceledOnTouchOutside = true;
    public boolean                    cancelable             = true;
    public View.OnClickListener       positiveListener;
    public View.OnClickListener       negativeListener;
    private int                       gravity;
    public View.OnClickListener       dismissListener;

    public Builder(FragmentManager fragmentManager)
    {
      this.fragmentManager = fragmentManager;
    }

    public Builder(Context context)
    {
      this.context = context;
    }

    public boolean show()
    {
      // These checks apply only when the context is an Activity: a finishing or destroyed one
      // returns false before anything is built.
      if (context instanceof Activity && ((Activity) context).isFinishing()) return false;
      if (context instanceof Activity && ((Activity) context).isDestroyed()) return false;

      try
      {
        // The fragment path is taken whenever fragmentManager is set, so the constructor used
        // decides which kind of dialog appears.
        if (fragmentManager != null)
        {
          // A null or empty title or message becomes "" here, while the button texts are passed
          // through as given.
          DialogAlertFragment
              dialogFragment =
              DialogAlertFragment_.builder().setTitle(TextUtils.isEmpty(title) ? "" : title).setOnlyTitle(titleVisible).setContent(TextUtils.isEmpty(message) ? "" : message).setPositiveText
                  (positiveText).setNegativeText(negativeText).setCanceledOnTouchOutside(canceledOnTouchOutside).setGravity(gravity)
                  .build();
          // The listeners are assigned to public fields of the fragment after it is built, not
          // passed through its builder.
          dialogFragment.positiveListener = positiveListener;
          dialogFragment.negativeListener = negativeListener;
          dialogFragment.dismissListener = dismissListener;
          dialogFragment.setCancelable(cancelable);
          dialogFragment.show(fragmentManager, "fragment_alert");
        }
        else if (context != null)
        {
          // The width and the custom layout are applied after show, and the views below are looked
          // up in the window only once that layout is set.
          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          AlertDialog
              alertDialog =
              builder.create();
          alertDialog.show();

          // Example: if getScreenWidth returns 1080 and dpToPx(80) returns 240, the dialog width
          // becomes 840.
          WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
          //确认框需要内缩进,
          params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(80);
          alertDialog.getWindow().setAttributes(params);

          alertDialog.setContentView(R.layout.dialog_context_alert);

          TextView txtTitle = (TextView) alertDialog.getWindow().findViewById(R.id.txt_title);
          TextView content = (TextView) alertDialog.getWindow().findViewById(R.id.txt_content);
          View divider = alertDialog.getWindow().findViewById(R.id.divider);

          //没有标题时把内容作为标题显示
          if (TextUtils.isEmpty(title))
          {
            // With no title, the message moves into the title slot; message is then empty, so the
            // content view is hidden. This rewrites the Builder's own title and message fields.
            title = message;
            message = "";
          }
          if (TextUtils.isEmpty(message))
          {
            content.setVisibility(View.GONE);
          }

          txtTitle.setText(title);
          // The content gravity set next treats 0 as unset and maps it to horizontal centering;
          // any other value is used as given.
          content.setText(message);
          //对于没设gravity的情况设置为水平居中
          content.setGravity(gravity == 0 ? Gravity.CENTER_HORIZONTAL : gravity);

          Button btnOk = (Button) alertDialog.getWindow().findViewById(R.id.btn_ok);
          Button btnCancel = (Button) alertDialog.getWindow().findViewById(R.id.btn_cancel);

          //如果没有监听按钮就不可见
          btnOk.setVisibility(positiveListener != null ? View.VISIBLE : View.GONE);
          // A button shows only when its listener is set. With only a positive listener, there is
          // one OK button and no divider; with neither listener, no buttons show.
          btnCancel.setVisibility(negativeListener != null ? View.VISIBLE : View.GONE);
          divider.setVisibility(negativeListener != null && positiveListener != null ? View.VISIBLE : View.GONE);

          //没有取消按钮单独设置确认框的背景
          if (btnCancel.getVisibility() != View.VISIBLE)
          {
            // When the cancel button is hidden, the OK button switches to a separate background
            // drawable.
            btnOk.setBackgroundResource(R.drawable.background_dialog_button_right_two_corner);
          }

          //有自定义文字时重设按钮文字
          if (!TextUtils.isEmpty(positiveText))
          {
            btnOk.setText(positiveText);
          }
          if (!TextUtils.isEmpty(negativeText))
          {
            btnCancel.setText(negativeText);
          }

          // Both handlers read the listeners from this Builder at click time, so changing its
          // fields after show changes what a click runs.
          btnCancel.setOnClickListener(new CancelClickListener(this, (alertDialog)));
          btnOk.setOnClickListener(new ConfirmClickListener(this, (alertDialog)));
          alertDialog.setCancelable(cancelable);
          alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
          // Every dismissal, whether from a button click, back press or outside tap, runs
          // dismissListener with a null view.
          alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
          {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
              if (dismissListener != null)
              {
                dismissListener.onClick(null);
              }
            }
          });
        }
      }
      catch (Exception e)
      {
        // Any exception on either path is reported, and show returns false.
        ErrorReporter.report(e);
        return false;
      }
      return true;
    }
  }

  /**
   * A listener that does nothing: set as positiveListener, it makes the OK button visible, and a
   * tap only closes the dialog.
   */
  public final static class EmptyClickListener implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
    }
  }
}
