package org.callaza.ipip.xml;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeBuilder;

/**
 * Reads a model of type {@code T} from an XML resource.
 */
public class XmlModelReader<T> {

    /**
     * A single Persister is shared by all readers.
     */
    private static final Persister persister = new Persister();

    private final Class<T> clz;

    public XmlModelReader(Class<T> clz) {
        this.clz = clz;
    }

    /**
     * file is an XML resource name without extension. Any parse or lookup failure comes back as an
     * unchecked RuntimeException.
     */
    public T read(Context context, String file) {
        try (InputStream xml = getXml(context, file)) {
            InputNode node = NodeBuilder.read(xml);
            return persister.read(clz, node);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static InputStream getXml(Context context, String fname) {

        if (fname == null) {
            throw new NullPointerException();
        }

        try {
            Resources resources = context.getResources();
            // getIdentifier returns 0 for an unknown name, and openRawResource then throws
            // NotFoundException. That exception is rethrown carrying the name.
            return resources.openRawResource(resources.getIdentifier(fname, "raw",
                    context.getApplicationContext().getPackageName()));
        } catch (Resources.NotFoundException e) {
            throw new IllegalArgumentException(fname);
        }
    }
}
