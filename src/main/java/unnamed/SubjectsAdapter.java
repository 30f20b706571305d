/*
 * BaseAdapter over a list of SubjectsBean. Each cell shows its packageBean's picture and name. A
 * tap passes the package id to the public itemListener field, which is read at click time and so
 * can be set after the views are bound.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.home.data.RecommendData;

import java.util.List;

/**
 * Grid of recommended packages on the activate screen (item_subject: picture and name). A tap
 * hands the package id to itemListener.
 */
public final class SubjectsAdapter extends BaseAdapter {
    private final Context context;
    private final List<RecommendData.DataBeanX.DataBean.SubjectsBean> subjects;
    public ItemClickListener itemListener;

    public SubjectsAdapter(Context context, List<RecommendData.DataBeanX.DataBean.SubjectsBean> subjects) {
        this.context = context;
        // The list is kept by reference, not copied, so later changes to it reach the adapter.
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids don't stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so every field below is set again to clear the
        // previous row's state.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_subject, parent, false);
        final RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean pkg = subjects.get(position).packageBean;
        RemoteDraweeView pic = (RemoteDraweeView) view.findViewById(R.id.img_pic);
        if (pkg != null && !TextUtils.isEmpty(pkg.pictureUrl)) {
            pic.setVisibility(View.VISIBLE);
            pic.setUri(Uri.parse(pkg.pictureUrl));
        } else {
            // INVISIBLE rather than GONE keeps the picture's space, so cells without a picture
            // keep the same layout.
            pic.setVisibility(View.INVISIBLE);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(pkg != null ? pkg.packageName : null);
        // A new listener is set on each bind and captures this row's pkg, replacing the listener
        // of whatever row the view showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cells without a packageBean ignore taps.
                if (itemListener != null && pkg != null) {
                    itemListener.onItemClick(pkg.packageId);
                }
            }
        });
        return view;
    }

    public interface ItemClickListener {
        void onItemClick(String id);
    }
}
