/*
 * Supplies one cell per emojicon of an emoji grid, reusing recycled cells. Each cell is a centred
 * NiceEmojiTextView at 26sp showing the emojicon's text.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.views.NiceEmojiTextView;

import java.util.List;

/** Cells of an emoji grid: one emoji text view per emojicon of the list (shown live, not copied). */
public class EmojiAdapter extends ArrayAdapter<Emojicon> {
    private final boolean useSystemDefault;

    public EmojiAdapter(Context context, List<Emojicon> emojicons, boolean useSystemDefault) {
        super(context, 0, emojicons);
        this.useSystemDefault = useSystemDefault;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NiceEmojiTextView view = (NiceEmojiTextView) convertView;
        // Gravity, size and the system-default flag are set only on a new view. A recycled view
        // keeps them and gets only new text, so the flag chosen at construction holds for every
        // cell.
        if (view == null) {
            view = new NiceEmojiTextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            view.setUseSystemDefault(useSystemDefault);
        }
        view.setText(getItem(position).text);
        return view;
    }
}
