package unnamed;

import java.util.Map;
import java.util.Properties;
import java.util.Stack;

/**
 * Extends Java's Properties object to provide method of accessing "nested" Properties.
 * ie, if there is a key "foo.bar" and a key "foo", and value assicoated with the key "foo" is a Map, 
 * then calling getProperty with the argument "foo.bar" will recursively search keys 
 * and return the value found under "bar" in the Map of "foo" if possible.
 */
public class NestedProperties extends Properties {

    /*
     * @see java.util.Properties#getProperty(java.lang.String)
     */
    @Override
    public String getProperty(String key) {
        // Plain string values, and keys that have no value, use normal Properties lookup. Anything
        // else goes through the nested search.
        if ((contains(key) && get(key) == null) || (get(key) instanceof String)) {
            return super.getProperty(key);
        }
        return lookupNested(key);
    }

    /**
     * Tries to find the nested property that <code>key</code> represents.
     * @param key The "." delimited name of the property ie, a.b.c.d
     * @return The <code>toString()</code> value of the value associated with <code>key</code>
     */
    public String lookupNested(String key) {
        String primaryKey = key;
        String[] keyparts = StringSplitter.split(key, ".");
        int level = keyparts.length;
        // Drops trailing parts until an existing key is found. For "a.b.c" it tries "a.b.c", then
        // "a.b", then "a". The loop stops at one part, so level never reaches 0 here.
        while (!containsKey(primaryKey) && level > 1) {
            level--;
            primaryKey = joinParts(".", keyparts, level);
        }
        if (level == 0) {
            return "";
        }
        if (containsKey(primaryKey)) {
            // we have found an entry
            Stack pathStack = new Stack();
            // The remaining parts are pushed in reverse so that pops return them in key order. For
            // "a.b.c" found at "a", "b" pops before "c".
            for (int i = keyparts.length - 1; i >= level; i--) {
                pathStack.push(keyparts[i]);
            }
            Object o = lookupPath(get(primaryKey), pathStack);
            if (o != null) {
                return o.toString();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Walks the path of keys in <code>path</code> and returns the value at the node designated by <code>path</code>
     * @param node The object to start walking from, usually a java.util.Map
     * @param path A stack of keys that must be popped off in order to reach the return value.  if <code>path</code> is empty, returns <code>node</code>
     * @return The value at <code>path</code>
     */
    private Object lookupPath(Object node, Stack path) {
        Object current = null;
        if (path.empty()) {
            return node;
        }
        if (node instanceof Map) {
            Map currentMap = (Map) node;
            String currentKey = (String) path.pop();
            // A part that is not itself a Map key is joined with the next one. This lets map keys
            // that contain dots, such as "b.c", still match.
            while (!(currentMap.containsKey(currentKey) && (currentMap.get(currentKey) instanceof Map)) && !path.empty()) {
                currentKey = currentKey + "." + (String) path.pop();
            }
            if (currentMap.containsKey(currentKey)) {
                return lookupPath(currentMap.get(currentKey), path);
            }
        }
        // Returns null when the node is not a Map or the key is absent.
        return current;
    }

    /**
     * Joins the first <code>end</code> parts, separated by a delimiter.
     * @param delim the delimiter to use
     * @param parts the array of parts to join
     * @param end the number of parts to join
     * @return a string with the parts joined together, with <code>delim</code> as the delimiter
     */
    public static String joinParts(String delim, String[] parts, int end) {
        StringBuffer out = new StringBuffer();
        int i = 0;
        for (i = 0; i < end - 1; i++) {
            out.append(parts[i]);
            out.append(delim);
        }
        // end must be between 1 and parts.length. With end 0, parts[-1] throws.
        out.append(parts[end - 1]);
        return out.toString();
    }

}
