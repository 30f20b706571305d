/*
 * Rx consumer that appends recommended subjects to IdentifyCardActivity's list and refreshes its
 * adapter.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.identifycard.IdentifyCardActivity;
import com.quaronia.gokudeli.main.home.data.RecommendData;

public final class IdentifyCardRecommendConsumer implements Consumer {
    private final IdentifyCardActivity activity;

    @Override
    public final void accept(Object value) {
        RecommendData.DataBeanX.DataBean data = (RecommendData.DataBeanX.DataBean)value;
        // A null item, or a null or empty subjects list, leaves the list alone and skips the
        // refresh. Items are appended rather than replaced, so repeated deliveries add up.
        if (data != null) {
            if (data.subjects != null && !data.subjects.isEmpty()) {
                this.activity.subjects.addAll(data.subjects);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }

    public IdentifyCardRecommendConsumer(IdentifyCardActivity activity) {
        this.activity = activity;
    }
}
