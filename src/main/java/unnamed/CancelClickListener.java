/*
 * Click handler for the cancel button of the Context-built dialog in DialogHelper.Builder.show. It
 * runs the builder's negative listener when one is set, then dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
  private final DialogHelper.Builder builder;
  private final AlertDialog          dialog;

  CancelClickListener(DialogHelper.Builder builder, AlertDialog alertDialog)
  {
    this.builder = builder;
    this.dialog = alertDialog;
  }

  @Override
  public void onClick(final View v)
  {
    // If the listener throws, dismiss is skipped and the dialog stays open.
    try
    {
      if (builder.negativeListener != null)
      {
        builder.negativeListener.onClick(v);
      }
      dialog.dismiss();
    }
    catch (Exception e)
    {
      ErrorReporter.report(e);
    }
  }
}
