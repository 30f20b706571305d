/*
 * Pages through a shop's package list from VipCardApi into a pull-to-refresh list, using cursor as
 * the offset of the next page. Refreshing clears pending requests and resets the cursor and flags.
 * Each loadMore call made while no request is in flight fetches one page, maps its items, replaces
 * the list for the first page or appends later pages, and advances the cursor. The loading,
 * noMoreData and cursor fields are shared by these callbacks, and both the success path and
 * onLoadError clear loading.
 */
package com.quaronia.gokudeli.main.order;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.gokudeli.main.order.adapter.TastedPackageAdapter;
import com.quaronia.gokudeli.main.order.data.PackageListData;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import unnamed.ErrorReporter;
import unnamed.PackageFragmentReloadConsumer;
import unnamed.PackageItemMapper;
import unnamed.ToastHelper;
import unnamed.VipCardApi;

@EFragment
public class TastedPackageFragment extends PullToRefreshRecyclerFragment<TastedPackageAdapter> {

    @FragmentArg
    public String shopId;

    /**
     * An empty cursor marks the first page: the request starts from the beginning and its result
     * replaces the adapter's items.
     */
    private String cursor = "";
    private boolean noMoreData = false;
    private boolean loading = false;
    private CompositeDisposable disposables = new CompositeDisposable();

    @AfterViews
    protected final void refreshData() {
        adapter = new TastedPackageAdapter();
    }

    @Override
    public void onRefresh() {
        // Clearing pending requests before the reset keeps a late response for an earlier page
        // from landing on the fresh list.
        disposables.clear();
        cursor = "";
        noMoreData = false;
        loading = false;
    }

    @Override
    public final boolean onLoadMore() {
        // Paging continues until a page comes back shorter than its limit.
        return !noMoreData;
    }

    @Override
    public final void loadMore() {
        // Only one request runs at a time; further calls are ignored until the success path or
        // onLoadError resets loading.
        if (!loading) {
            loading = true;
            Disposable subscription = VipCardApi.getPackageList(cursor, shopId).subscribe((PackageListData food) -> {
                try {
                    // The mapping runs synchronously over the page's items, so the list is
                    // complete before the adapter is touched.
                    List packageItemDataList = (List) Observable.fromIterable(food.listBeans).map(new PackageItemMapper(TastedPackageFragment.this)).toList().blockingGet();
                    // A null or empty later page changes no items. The cursor below still advances.
                    if (TextUtils.isEmpty(cursor)) {
                        adapter.update(packageItemDataList);
                    } else if (packageItemDataList != null && packageItemDataList.size() > 0) {
                        adapter.append(packageItemDataList);
                    }
                    // A short page is the last one, so scrolling asks no further.
                    noMoreData = packageItemDataList == null || packageItemDataList.size() < food.limit;
                    loading = false;
                    // The next cursor is limit plus offset; for example, offset 20 with limit 10
                    // gives "30".
                    cursor = String.valueOf(food.limit + food.offset);
                    setRefreshing(false);
                    if (noMoreData) {
                        adapter.getItemCount();
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    loading = false;
                    setRefreshing(false);
                }
            }, new PackageFragmentReloadConsumer(this));

            disposables.add(subscription);
        }
    }

    public final void onLoadError() throws Exception {
        try {
            loading = false;
            setRefreshing(false);
            ToastHelper.makeText(getContext(), R.string.network_error, 0).show();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }
}
