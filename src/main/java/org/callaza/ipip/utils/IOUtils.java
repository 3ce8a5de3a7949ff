package org.callaza.ipip.utils;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closeables;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IOUtils {

    private IOUtils() {
    }

    /**
     * Reads the whole stream as UTF-8 text. The stream is left open.
     */
    public static String toString(InputStream is) throws IOException {
        return CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8));
    }

    /**
     * Closes the stream, ignoring a null stream and any IOException.
     */
    public static void closeQuietly(InputStream is) {
        Closeables.closeQuietly(is);
    }
}
