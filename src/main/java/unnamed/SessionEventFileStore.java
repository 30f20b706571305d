/*
 * File store for analytics session events. Each file name carries an "sa_" prefix, a random UUID
 * and the current time from timeProvider. Retention limits come from settings when it is set,
 * otherwise from the FileStore defaults.
 */
package unnamed;

import android.content.Context;

import com.crashlytics.android.answers.SessionEvent;

import java.io.IOException;
import java.util.UUID;

final class SessionEventFileStore extends FileStore<SessionEvent> {
    /**
     * Null until assigned; while null, both limits come from the superclass.
     */
    StoreSettings settings;

    SessionEventFileStore(Context context, Directory firstLevelDirectory, TimeProvider timeProvider, FileLimiter fileLimiter) throws IOException {
        super(context, firstLevelDirectory, timeProvider, fileLimiter, 100);
    }

    @Override
    protected final String generateFileName() {
        // The UUID keeps names unique even when two files get the same timestamp.
        return "sa_" + UUID.randomUUID().toString() + "_" + timeProvider.now() + ".tap";
    }

    @Override
    protected final int getMaxFilesToKeep() {
        return this.settings == null ? super.getMaxFilesToKeep() : this.settings.maxFilesToKeep;
    }

    @Override
    protected final int getMaxFilesInStore() {
        return this.settings == null ? super.getMaxFilesInStore() : this.settings.maxFilesInStore;
    }
}
