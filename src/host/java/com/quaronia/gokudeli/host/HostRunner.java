package com.quaronia.gokudeli.host;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric, the app's host on this machine: the real application from the manifest, with the
 * stand-in API server running, the JNI class loaded once for all sandboxes, and Fresco's SoLoader
 * finding its native libraries in java.library.path (the stand-ins built into target/native).
 * HttpURLConnection is OkHttp's, as on Android (the JDK's refuses a GET that asks for chunked streaming,
 * as the Facebook SDK's requests do), and names under .localhost are this machine; the Facebook SDK's
 * Graph API is the stand-in that the setting goku.facebook.domain names.
 */
public class HostRunner extends RobolectricTestRunner {

    static {
        Dns localhost = name -> name.endsWith(".localhost") ? Arrays.asList(InetAddress.getAllByName("localhost")) : Dns.SYSTEM.lookup(name);
        URL.setURLStreamHandlerFactory(new OkUrlFactory(new OkHttpClient.Builder().dns(localhost).build()));
    }

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StubServer.ensureRunning();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.quaronia.gokudeli.helpers.utils.NiceSignUtils")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Class<?> soLoader = loader.loadClass("com.facebook.soloader.SoLoader");
        soLoader.getMethod("setInTestMode").invoke(null);
        soLoader.getMethod("prependSoSource", loader.loadClass("com.facebook.soloader.SoSource"))
                .invoke(null, loader.loadClass("com.quaronia.gokudeli.host.HostSoSource").newInstance());
        // each test is a fresh start of the app: no event bus subscribers of an earlier one's screens
        Field bus = loader.loadClass("org.greenrobot.eventbus.EventBus").getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        loader.loadClass("com.facebook.FacebookSdk").getMethod("setFacebookDomain", String.class)
                .invoke(null, StubServer.FACEBOOK_DOMAIN);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // the normal permissions of the manifest, which a device grants as it installs the app
        loader.loadClass("com.quaronia.gokudeli.host.HostPermissions").getMethod("grantInstallTime").invoke(null);
        // The app's crash reporters end the process on an uncaught exception; on the host that would
        // end every later test too, so the host reports it instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.println("Uncaught in " + thread + " during " + method.getName());
            error.printStackTrace();
        });
    }

    /**
     * The app's onTerminate shuts its task pool down, but a request still running there would hand its
     * answer to the main thread later, into this test's screens while the next test's app starts (with
     * Fresco shut down in between). Such requests end here, and their answers go with this test's main looper.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        try {
            Field pool = bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("unnamed.TaskExecutor").getDeclaredField("pool");
            pool.setAccessible(true);
            // a task handed on after onTerminate's shutdown starts a new pool, which ends here too
            for (ExecutorService tasks; (tasks = (ExecutorService) pool.get(null)) != null && !tasks.isTerminated(); ) {
                tasks.shutdown();
                if (!tasks.awaitTermination(20, TimeUnit.SECONDS)) {
                    throw new IllegalStateException("the app's background tasks still run after " + method.getName());
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
