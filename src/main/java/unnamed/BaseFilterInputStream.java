package unnamed;

import java.io.InputStream;
import java.util.Properties;

/**
 * BaseFilterInputStream is WebGenInputStream's base class.  It adds several
 * basic functions which are shared by the filter streams.
 *
 * @see WebGenInputStream
 */
public abstract class BaseFilterInputStream extends FilteredInputStream {

    /**
     * Properties from page that's being processed
     */
    public Properties properties;
    public boolean debugEnabled = false;

    /**
     * Constructor
     *
     * @param src Inout stream to filter.
     */
    public BaseFilterInputStream(InputStream src, String param, Properties props) {
        super(src);
        String japc = "zg.html.debug";
        // Debug logging is enabled only when the system property is exactly the string "true". It
        // is read once, per instance, at construction.
        String debugstr = System.getProperties().getProperty(japc);
        String truepas = "true";
        if (truepas.equals(debugstr)) {
            debugEnabled = true;
        }
        this.properties = props;
    }

    /**
     * Constructor
     *
     * @param src Input stream to filter.
     */
    public BaseFilterInputStream(InputStream src) {
        // Creates the stream with no properties, so the properties field stays null.
        this(src, null, null);
    }

    public void debugLog(String msg) {
        if (debugEnabled) {
            System.err.println(msg);
        }
    }
}
