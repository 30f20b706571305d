/*
 * Click handler for the OK button of the Context-built dialog in DialogHelper.Builder.show. It
 * runs the builder's positive listener when one is set, then dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{
  private final DialogHelper.Builder builder;
  private final AlertDialog          dialog;

  ConfirmClickListener(DialogHelper.Builder builder, AlertDialog dialog)
  {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View v)
  {
    // If the listener throws, dismiss is skipped and the dialog stays open.
    try
    {
      if (builder.positiveListener != null)
      {
        builder.positiveListener.onClick(v);
      }
      dialog.dismiss();
    }
    catch (Exception e)
    {
      ErrorReporter.report(e);
    }
  }
}
