/*
 * Base for fragments that show an adapter in a RecyclerView and load pages as the user scrolls.
 * The root layout is inflated in onCreateView, and the list is wired to a layout manager and
 * scroll listener in onViewCreated. In onActivityCreated the subclass's adapter is attached and,
 * if it is empty, a first load starts. Every refresh runs the same sequence: setRefreshing(true),
 * then the subclass's onRefresh reset, then loadMore. Scrolling near the end calls loadMore only
 * when the subclass's onLoadMore check returns true.
 */
package com.quaronia.gokudeli.base.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.gokudeli.R;

import unnamed.EndlessScrollListener;
import unnamed.ErrorReporter;
import unnamed.Logger;

public abstract class AdapterRecyclerFragment<T extends RecyclerView.Adapter> extends BaseFragment {

	private static final String TAG = AdapterRecyclerFragment.class
			.getSimpleName();

	/**
	 * Forwards the listener's events to this fragment's overridable hooks, so subclasses never
	 * override the listener itself.
	 */
	protected EndlessScrollListener scrollListener = new EndlessScrollListener() {

		@Override
		public final void onLoadMore() {
			onLoadMoreInternal();
		}

		@Override
		public final void onFirstVisibleItem(int firstVisibleItem) {
			AdapterRecyclerFragment.this.onFirstVisibleItem(firstVisibleItem);
		}

		@Override
		public final void onScrollStateChanged(RecyclerView view, int newState) {
			super.onScrollStateChanged(view, newState);
			onScrollChanged();
		}
	};

	protected View rootView;
	protected RecyclerView recyclerView;
	protected RelativeLayout emptyViewHolder;
	protected T adapter;

	public abstract boolean onLoadMore();

	public abstract void loadMore();

	public abstract void onRefresh();

	public abstract RecyclerView.LayoutManager getLayoutManager();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Attaching is left to the parent, so attachToRoot is false.
		rootView = inflater.inflate(R.layout.fragment_recycler_base, container,
				false);
		View view = rootView;
		// onRefresh runs here before any views exist, and runs again in refreshData when the first
		// load starts.
		onRefresh();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewGroup v = (ViewGroup) view;
		try {
			recyclerView = (RecyclerView) v.findViewById(android.R.id.list);
			emptyViewHolder = (RelativeLayout) v
					.findViewById(R.id.empty_view_holder);
			recyclerView.setLayoutManager(getLayoutManager());
			// A null animator turns off item change animations.
			recyclerView.setItemAnimator(null);
			recyclerView.addOnScrollListener(scrollListener);
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The subclass must have assigned adapter by now, because it is used without a null check.
		recyclerView.setAdapter(adapter);
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				// Whenever the adapter reports a change, the scroll listener's scroll handling
				// runs again with a zero delta, without waiting for the user to scroll.
				scrollListener.onScrolled(recyclerView, 0, 0);
			}
		});
		// A first load starts only when the adapter is empty, so an adapter that already holds
		// items is not reloaded.
		if (adapter.getItemCount() == 0) {
			beforeInitialLoad();
			refreshData();
		}
	}

	// 列表为空、首次加载之前调用
	protected void beforeInitialLoad() {

	}

	public void onRefreshStarted(View view) {
		refreshData();
	}

	public void reload() {
		reload(true);
	}

	public RecyclerView getListView() {
		return recyclerView;
	}

	public void reload(boolean toTop) {
		try {
			if (toTop) {
				// Posting the scroll delays it until the list has handled its pending work,
				// instead of running it during this call.
				getListView().post(new Runnable() {

					@Override
					public void run() {
						try {
							getListView().scrollToPosition(0);
						} catch (Exception e) {
							ErrorReporter.report(e);
						}
					}
				});
			}
			refreshData();
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}

	protected void setRefreshing(boolean refreshing) {
		Logger.debug(TAG, "setRefreshing " + refreshing);
	}

	public void onFirstVisibleItem(int firstVisibleItem) {

	}

	public void onLoadMoreInternal() {
		// onLoadMore acts as the gate, and loadMore only fetches when it returns true.
		if (onLoadMore()) {
			loadMore();
		}
	}

	protected static void onScrollChanged() {

	}

	private void refreshData() {
		setRefreshing(true);
		onRefresh();
		loadMore();
	}

}
