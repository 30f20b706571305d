/*
 * Holds one list item's adapter index, its view, and two state flags. Only the view has a getter,
 * and toString prints all four values.
 */
package com.quaronia.common.visibility_utils.items;

import android.app.LauncherActivity;
import android.view.View;

/**
 * 存放列表中的一项数据
 */
public class ListItemData {
    private static final String TAG = LauncherActivity.ListItem.class.getSimpleName();

    /**
     * 当前列表项在适配器中的索引
     */
    private Integer     indexInAdapter;
    /**
     * 该条目对应的视图对象
     */
    private View      view;
    /**
     * 标识最可见项有没有改变
     */
    private boolean isMostVisibleItemChanged;
    /**
     * 标识是否是活动的
     */
    private boolean isActive = false;

    public View getView() {
        return view;
    }

    @Override
    public String toString() {
        // The printed keys carry an m prefix, unlike the field names. The index prints as null
        // until it is set, because it is a boxed Integer.
        return "ListItemData{" +
                "mIndexInAdapter=" + indexInAdapter +
                ", mView=" + view +
                ", mIsMostVisibleItemChanged=" + isMostVisibleItemChanged +
                ", mIsActive=" + isActive +
                '}';
    }
}
