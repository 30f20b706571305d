package unnamed;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.login.fragments.ForgetPasswordFragment;

/**
 * One tick of the resend countdown: counts a second down and schedules the next tick; at zero
 * the get-code button is enabled again. Stops when the page is gone.
 */
public final class ShowCountdownTask implements Runnable {
    private final ForgetPasswordFragment fragment;

    public ShowCountdownTask(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ForgetPasswordFragment f = fragment;
        if (!f.isAdded() || f.getCodeButton == null) return;
        if (--f.countdownSeconds > 0) {
            f.getCodeButton.setText(String.format(f.getString(R.string.resend_code), String.valueOf(f.countdownSeconds)));
            f.scheduleCountdownTick();
        } else {
            f.countdownSeconds = 60;
            f.getCodeButton.setEnabled(true);
            f.getCodeButton.setTextColor(f.getResources().getColor(R.color.white_alpha_60));
            f.getCodeButton.setText(R.string.get_code);
        }
    }
}
