// Stand-in for Fabric (Fabric and Crashlytics are not served): keeps the kits and executor it is
// built with; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.concurrency.PriorityThreadPoolExecutor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The first instance passed to with() becomes the singleton; unlike Fabric, which initializes its
 * kits at that point, nothing is started here.
 */
public class Fabric {
    private static final Logger LOGGER = new Logger() {
    };
    static volatile Fabric singleton;

    final List<Kit> kits;
    final PriorityThreadPoolExecutor executor;

    Fabric(List<Kit> kits, PriorityThreadPoolExecutor executor) {
        this.kits = kits;
        this.executor = executor;
    }

    public static Fabric with(Fabric fabric) {
        if (singleton == null) {
            singleton = fabric;
        }
        return singleton;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static class Builder {
        public PriorityThreadPoolExecutor threadPoolExecutor;
        private List<Kit> kits = Collections.emptyList();

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
        }

        public Builder kits(Kit... kits) {
            this.kits = Arrays.asList(kits);
            return this;
        }

        public Fabric build() {
            return new Fabric(kits, threadPoolExecutor);
        }
    }
}
