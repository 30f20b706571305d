/*
 * On click, opens the dialer with the contact's number filled in, using the KefuItem view's
 * context to start the activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaronia.gokudeli.main.mine.view.KefuItem;

public final class KefuDialClickListener implements View.OnClickListener {
    private final KefuItem kefuItem;
    private final KefuContactInfo contact;

    public KefuDialClickListener(KefuItem kefuItem, KefuContactInfo contact) {
        this.kefuItem = kefuItem;
        this.contact = contact;
    }

    @Override
    public final void onClick(View v) {
        KefuItem kefuItem = this.kefuItem;
        // The number is read at click time, so a change to contact.phone after construction is
        // picked up.
        String phone = contact.phone;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        kefuItem.getContext().startActivity(intent);
    }
}
