package unnamed;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Reads the channel entries written into the APK signing block as one JSON object. */
public final class ChannelFileParser {
    private ChannelFileParser() {
    }

    /** Returns null when the APK carries no channel block or it isn't a JSON object. */
    public static Map<String, String> parse(File apkFile) {
        String json = ApkChannelReader.getChannelName(apkFile, 0);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
