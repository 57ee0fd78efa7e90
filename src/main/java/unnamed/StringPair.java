/*
 * Mutable holder of two strings, each null until its setter is called; it defines no equals,
 * hashCode or toString.
 */
package unnamed;

public class StringPair {
    private String first;
    private String second;

    public StringPair() {
        super();
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
