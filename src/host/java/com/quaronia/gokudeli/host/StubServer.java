package com.quaronia.gokudeli.host;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Starts the stand-in API server (and Graph API) of stubs/server on this machine, unless one already listens on its port. */
public final class StubServer {

    /** The port of goku.api.host, the setting that points the app at this server. */
    public static final int PORT = Integer.parseInt(System.getProperty("goku.api.host", "127.0.0.1:18080").replaceAll(".*:", ""));
    /** goku.facebook.domain, the setting that points the Facebook SDK at this server's Graph API (on its port). */
    static final String FACEBOOK_DOMAIN = System.getProperty("goku.facebook.domain", "localhost:18443");
    private static Process process;

    private StubServer() {
    }

    public static synchronized void ensureRunning() {
        if (listening()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        try {
            process = new ProcessBuilder(java, "stubs/server/ApiServer.java", String.valueOf(PORT), "stubs/server/data.json", FACEBOOK_DOMAIN.replaceAll(".*:", ""))
                    .redirectErrorStream(true)
                    .redirectOutput(new File("target/stub-server.log"))
                    .start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stubs/server", e);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 300 && !listening(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        if (!listening()) {
            throw new IllegalStateException("stubs/server did not start: see target/stub-server.log");
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
