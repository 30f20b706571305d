package unnamed;

import com.quaronia.gokudeli.R;

/**
 * Stand-in R name used by the scanner and RemoteDraweeView: each member is the generated R's.
 */
public final class ShareResources {
    public static final class color {
        public static final int mask_color = R.color.mask_color;
        public static final int result_view = R.color.result_view;
        public static final int possible_result_points = R.color.possible_result_points;
    }

    public static final class drawable {
        public static final int ic_sacnning_line = R.drawable.ic_sacnning_line;
    }

    public static final class dimen {
        public static final int sp12 = R.dimen.sp12;
    }

    public static final class string {
        public static final int scan_text = R.string.scan_text;
    }

    public static final class id {
        public static final int quit = R.id.quit;
        public static final int decode_succeeded = R.id.decode_succeeded;
        public static final int decode_failed = R.id.decode_failed;
    }

    public static final class styleable {
        public static final int[] RemoteDraweeView = R.styleable.RemoteDraweeView;
        public static final int RemoteDraweeView_uri = R.styleable.RemoteDraweeView_uri;
    }
}
