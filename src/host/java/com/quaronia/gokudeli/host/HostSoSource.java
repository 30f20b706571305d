package com.quaronia.gokudeli.host;

import android.os.StrictMode;

import com.facebook.soloader.SoSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Where SoLoader finds native libraries on the JVM host: the stand-ins built into java.library.path
 * (target/native). Each sandbox loads its own copy, since a library binds to one class loader.
 */
public class HostSoSource extends SoSource {

    @Override
    public int loadLibrary(String soName, int loadFlags, StrictMode.ThreadPolicy threadPolicy) throws IOException {
        File library = unpackLibrary(soName);
        if (library == null) {
            return LOAD_RESULT_NOT_FOUND;
        }
        File copy = File.createTempFile("host-", "-" + soName);
        copy.deleteOnExit();
        Files.copy(library.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.load(copy.getAbsolutePath());
        return LOAD_RESULT_LOADED;
    }

    @Override
    public File unpackLibrary(String soName) {
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File file = new File(dir, soName.startsWith("lib") ? soName : System.mapLibraryName(soName));
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }
}
