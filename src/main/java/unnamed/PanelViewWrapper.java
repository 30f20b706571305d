/*
 * Keeps a single View, given at construction, in a final field.
 */
package unnamed;

import android.view.View;

public final class PanelViewWrapper {
    private final View view;

    public PanelViewWrapper(View view) {
        this.view = view;
    }
}
