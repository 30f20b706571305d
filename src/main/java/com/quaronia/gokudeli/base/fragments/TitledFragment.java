/*
 * Handles title-bar clicks by view id. The return button goes back through the host activity, and
 * the action and next buttons only log.
 */
package com.quaronia.gokudeli.base.fragments;

import android.view.View;

import com.quaronia.gokudeli.R;

import unnamed.ErrorReporter;
import unnamed.Logger;

public class TitledFragment extends BaseFragment implements
		View.OnClickListener {

	public void onPressedBackBtn() {
		try {
			// getActivity() is null once the fragment is detached, and the exception this causes
			// is reported instead of thrown.
			getActivity().onBackPressed();
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.titlebar_return) {
			onPressedBackBtn();
		} else if (id == R.id.titlebar_action_btn) {
			Logger.debug("TitledFragment", "title bar btn click");
		} else if (id == R.id.titlebar_next_btn) {
			Logger.debug("TitledFragment", "onNextBtnClick");
		}
	}
}
