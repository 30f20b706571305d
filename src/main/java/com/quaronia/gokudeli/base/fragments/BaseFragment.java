/*
 * Common base for the app's fragments. It keeps weak references to the host, reports page names
 * and analytics page start/end events to the host activity, handles permission results, and holds
 * RxJava subscriptions so they can be disposed when the fragment is destroyed. Page tracking
 * assumes the host is an AbsActivity and does nothing otherwise.
 */
package com.quaronia.gokudeli.base.fragments;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.quaronia.common.analytics.activities.AbsActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.PermissionHelper;

public class BaseFragment extends Fragment {

	/**
	 * Weak references do not keep the host alive, and onDetach clears them.
	 */
	protected WeakReference<Activity> activityRef;
	protected WeakReference<Context> contextRef;
	public boolean isCurrentIndex = false;
	private CompositeDisposable disposables;
	private boolean primary = false;
	private boolean permissionsGranted = true;

	@Override
	public void onAttach(Context context) {
		contextRef = new WeakReference<>(context);
		// The attached context must be an Activity, or this cast throws a ClassCastException.
		activityRef = new WeakReference<>((Activity) context);
		super.onAttach(context);
		reportCurrentPage();
	}

	@Override
	public void onDetach() {
		if (activityRef != null) {
			activityRef.clear();
		}
		if (contextRef != null) {
			contextRef.clear();
		}
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		reportCurrentPage();
		String className = getClass().getCanonicalName();
		// Each onPageStart here is paired with onPageEnd in onPause, both using the same canonical
		// class name.
		MobclickAgent.onPageStart(className);
		AppLogger
				.log(Log.ERROR, "BaseFragment", "Fragment onResume " + className);
	}

	@Override
	public void onPause() {
		super.onPause();
		isCurrentIndex = false;
		if (getActivity() instanceof AbsActivity) {
			// The page name is the simple class name with its underscores removed, so
			// DialogAlertFragment_ is reported as DialogAlertFragment.
			String previousPage = getClass().getSimpleName().replace("_", "");

			if (getActivity() instanceof AbsActivity) {
				((AbsActivity) getActivity()).setPreviousPage(previousPage);
			}
		}
		String className = getClass().getCanonicalName();
		MobclickAgent.onPageEnd(className);
		AppLogger.log(Log.ERROR, "BaseFragment",
				"Fragment onPause " + className);
	}

	protected void onPermissionGranted() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unDisposable();
	}

	@Override
	public void startActivity(Intent intent) {
		// When attached, the intent starts from the host activity, and it falls back to the
		// fragment's own startActivity when detached.
		if (getActivity() != null) {
			getActivity().startActivity(intent);
		} else {
			super.startActivity(intent);
		}
	}

	public boolean isPrimary() {
		return primary;
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// An empty permissions array returns early, with no logging or dialog.
		if (permissions.length == 0) {
			return;
		}
		Logger.error("BaseFragment", "onRequestPermissionResult " + requestCode + " " + grantResults.length);
		List<Pair<String, Boolean>> permissionResults = new ArrayList<>();
		List<String> noPermissions = new ArrayList<>();
		// An empty grantResults array already counts as a refusal. The loop reads grantResults at
		// each permissions index, so the two arrays must be the same length.
		boolean requestResult = grantResults.length != 0;
		for (int i = 0; i < permissions.length; i++) {
			String permission = permissions[i];
			int grant = grantResults[i];
			Logger.error("BaseFragment", "permission " + permission + " " + grant);
			permissionResults.add(new Pair<>(permission, grant == PackageManager.PERMISSION_GRANTED));
			if (grant != PackageManager.PERMISSION_GRANTED) {
				noPermissions.add(permission);
				requestResult = false;
			}
		}
		if (getActivity() != null) {
			// For example, if CAMERA is granted and STORAGE is denied, requestResult becomes false
			// and the dialog lists only STORAGE.
			if (!requestResult) {
				PermissionHelper.PermissionDialogListener listener = new PermissionHelper.PermissionDialogListener() {
					@Override
					public void onConfirm() {
						// Confirm only calls the overridable hook and leaves permissionsGranted
						// unchanged.
						onPermissionGranted();
					}

					@Override
					public void onCancel() {
						permissionsGranted = true;
					}
				};
				Context context = getContext();
				// When showPermissionDialog returns false, meaning no dialog is shown, the flag is
				// set as if the permissions had been granted.
				if (!PermissionHelper.showPermissionDialog(DialogHelper.createBuilder(context),
						context, noPermissions, listener)) {
					permissionsGranted = true;
				}
			} else {
				permissionsGranted = true;
			}

		}
	}

	private void reportCurrentPage() {
		// The current page is reported unless the fragment is marked as the current index, and is
		// always reported when it is primary.
		if (!isCurrentIndex || isPrimary()) {
			String currentPage = getClass().getSimpleName().replace("_", "");
			if (getActivity() instanceof AbsActivity) {
				((AbsActivity) getActivity()).setCurrentPage(currentPage);
			}
		}
	}

	public void addDisposable(Disposable subscription) {
		// A disposed CompositeDisposable disposes anything added to it right away, so a new one is
		// created after a previous unDisposable call.
		if (disposables == null || disposables.isDisposed()) {
			disposables = new CompositeDisposable();
		}
		disposables.add(subscription);
	}

	public void unDisposable() {
		if (disposables != null && !disposables.isDisposed()) {
			disposables.dispose();
		}
	}
}
