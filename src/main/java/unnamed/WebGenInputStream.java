package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

public class WebGenInputStream extends BaseFilterInputStream implements Cloneable {

    // object states
    private static final int NORMAL = 0;
    private static final int WAITING_PUSH = 1;
    private static final int WAITING_POP = 2;
    private static final int REMOVE_REQUESTED = 3;

    // parse states
    private static final int PLAIN = 0;
    private static final int BEF_META = 1;
    private static final int IN_META = 2;
    private static final int BEF_FIL_N = 3;
    private static final int IN_FIL_N = 4;
    private static final int BEF_FIL_SEP = 5;
    private static final int IN_FIL_SEP = 6;
    private static final int BEF_PAR = 7;
    private static final int IN_PAR = 8;

    private static final int LOOK_AHEAD_WINDOW = 60;

    // tag name that marks a filter
    private static final String tagWord = "zgw";

    private int state = NORMAL;
    private boolean error = false;
    private CharQueue buffer = new CharQueue();
    private int parseState = PLAIN;
    private int lineCount = 0;
    private StringBuffer filterName = new StringBuffer();
    private StringBuffer filterParams = new StringBuffer();
    private int matchIndex = 0;
    private boolean inFilter = false;
    public int chunkLimit = LOOK_AHEAD_WINDOW;
    /**
     * CONSTRUCTOR
     */
    public WebGenInputStream(final InputStream src, final Properties p) {
        super(src, "", p);
        super.streamName = "MARY";
        super.streamType = "WebGen";
    }//end ctor

    @Override
    public synchronized void mark(final int readlimit) {
        super.source.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return super.source.markSupported();
    }

    @Override
    public synchronized void reset() throws IOException {
        super.source.reset();
    }
    public WebGenInputStream(final InputStream src, String param, final Properties p) {
        super(src, "", p);
        super.streamName = param;
        super.streamType = "WebGen";
    }

    @Override
    public Object clone() {
        final WebGenInputStream copy = new WebGenInputStream(super.source, "", super.properties);

        //now transfer fields
        copy.buffer.chars.addAll(this.buffer.chars);
        copy.error = this.error;
        copy.state = this.state;
        copy.parseState = this.parseState;
        copy.chunkLimit = this.chunkLimit;
        copy.properties = super.properties;
        return copy;

    }

    @Override
    public int read(final byte b[], final int off, final int len) throws IOException {
        int retval = 0;
        switch (state) {
            case WAITING_PUSH:
                retval = readBuffered(b, off, len);
                if (retval == 0) {
                    applyFilter(filterName.toString().trim(), filterParams.toString().trim());
                }
                break;
            case REMOVE_REQUESTED:
                throw new FilterStreamException("Remove Requested on a WebGenInputStream");
            case NORMAL:
                retval = readBuffered(b, off, len);
                if (retval == 0) {
                    retval = readRaw(b, off, len);
                }
        }
        return retval;
    }

    private int readBuffered(final byte b[], final int off, final int len) throws IOException {
        byte retval = 0;
        if (error) {
            final byte ch = (byte) buffer.take();
            if (ch != 0) {
                retval = 1;
                b[off] = ch;
            } else {
                retval = ch;
                if (ch == 0) {
                    resetBuffer();
                }
            }
        } else {
            retval = 0;
        }

        return retval;
    }

    private int readRaw(final byte b[], final int off, final int len) throws IOException {
        int retval = 0;

        final int ch = parseChar();
        if (ch != '\uffff' && ch != 0) {
            retval = 1;
            b[off] = (byte) ch;
        } else {
            retval = ch == 0 ? 0 : -1;
        }

        return retval;
    }

    private void setState(final int newState) {
        String s = "";
        switch (newState) {
            case NORMAL:
                s = s + "NORMAL";
                break;

            case WAITING_PUSH:
                s = s + "WAITING_PUSH";
                break;

            case WAITING_POP:
                s = s + "WAITING_POP";
                break;
        }
        this.state = newState;
    }//end set state

    private void finishTag() {
        if (this.matchIndex == tagWord.length()) {
            if (inFilter) {
                try {
                    requestRemoval();
                } catch (final FilterStreamException e) {
                    e.printStackTrace();
                }
            } else {
                applyFilter(filterName.toString().trim(), this.filterParams.toString().trim());
            }
        }
    }

    private boolean matchChar(final char ch) {
        boolean retval = false;
        if (this.matchIndex >= tagWord.length()) {
            this.matchIndex++;
        }
        if (this.matchIndex < tagWord.length() && ch == tagWord.charAt(this.matchIndex)) {
            this.matchIndex++;
            retval = true;
        } else {
            this.matchIndex = 0;
        }
        return retval;
    }

    private void resetTagState() {
        this.matchIndex = 0;
        setInFilter(false);
        filterName = new StringBuffer();
        this.filterParams = new StringBuffer();
        setParseState(PLAIN);
    }

    private void setInFilter(final boolean value) {
        inFilter = value;
        matchIndex = 0;
    }

    //PARSER METHODS

    public int parseChar() throws IOException {
        char retval = 0;
        final int intch = super.source.read();
        final char ch = (char) intch;
        if (intch == -1 && parseState != PLAIN) {
            resetTagState();
            error = true;
            return retval;
        }
        if (ch == '\r' || ch == '\u000e') {
            lineCount++;
        }

        switch (parseState) {
            case PLAIN:
                if (ch == '<') {
                    setParseState(BEF_META);
                    buffer.append(ch);
                } else {
                    retval = ch;
                }
                break;
            case BEF_META:
                buffer.append(ch);
                if (ch == '/') {
                    setInFilter(true);
                    setParseState(IN_META);
                } else {
                    if (!Character.isWhitespace(ch)) {
                        if (!matchChar(ch)) {
                            error = true;
                            resetTagState();
                        } else {
                            setParseState(IN_META);
                        }
                    }
                }
                break;
            case IN_META:
                buffer.append(ch);
                if (ch == '>') {
                    finishTag();
                    resetBuffer();
                    resetTagState();
                } else {
                    if (!Character.isWhitespace(ch)) {
                        if (!matchChar(ch)) {
                            resetTagState();
                            error = true;
                        }
                    } else {
                        if (this.matchIndex == tagWord.length()) {
                            setParseState(BEF_FIL_N);
                        } else {
                            resetTagState();
                            error = true;
                        }
                    }
                }
                break;
            case BEF_FIL_N:
                buffer.append(ch);
                if (ch == '>') {
                    finishTag();
                    resetBuffer();
                    resetTagState();
                } else {
                    if (!Character.isWhitespace(ch)) {
                        setParseState(IN_FIL_N);
                        filterName.append(ch);
                    }
                }
                break;
            case IN_FIL_N:
                buffer.append(ch);
                if (ch == '>') {
                    finishTag();
                    resetBuffer();
                    resetTagState();
                } else {
                    if (ch == '=') {
                        setParseState(BEF_PAR);
                    } else {
                        if (!Character.isWhitespace(ch)) {
                            filterName.append(ch);
                        } else {
                            setParseState(BEF_FIL_SEP);
                        }
                    }
                }
                break;
            case BEF_FIL_SEP:
                buffer.append(ch);
                if (ch == '>') {
                    finishTag();
                    resetBuffer();
                    resetTagState();
                } else {
                    if (ch == '=') {
                        setParseState(BEF_PAR);
                    }
                }
                break;
            case IN_FIL_SEP:
                break;
            case BEF_PAR:
                buffer.append(ch);
                if (ch == '>') {
                    finishTag();
                    resetBuffer();
                    resetTagState();
                } else {
                    if (!Character.isWhitespace(ch)) {
                        setParseState(IN_PAR);
                        filterParams.append(ch);
                    }
                }
                break;
            case IN_PAR:
                buffer.append(ch);
                if (ch == '>') {
                    finishTag();
                    resetBuffer();
                    resetTagState();
                } else {
                    {
                        filterParams.append(ch);
                    }
                }
                break;
        }
        return retval;
    }//end of ParseChar

    private void setParseState(final int newState) {
        String s = "";
        switch (newState) {
            case PLAIN:
                s = s + "IN_PLAINTEXT";
                break;
            case BEF_META:
                s = s + "BEFORE_META";
                break;
            case IN_META:
                s = s + "inMETA";
                break;
            case BEF_FIL_N:
                s = s + "BEFORE_FILTER_NAME";
                break;
            case IN_FIL_N:
                s = s + "IN_FILTER_NAME";
                break;
            case BEF_FIL_SEP:
                s = s + "BEFORE_FILTER_SEPARATORs";
                break;
            case IN_FIL_SEP:
                s = s + "IN_FILTER_SEPARATOR";
                break;
            case BEF_PAR:
                s = s + "BEFORE_PARAMS";
                break;
            case IN_PAR:
                s = s + "IN_PARAMS";
                break;
        }
        this.parseState = newState;
    }

    private BaseFilterInputStream createFilter(final String aDefaultPackage, final String aName, final InputStream aStm, final String aProps) throws ClassNotFoundException {
        BaseFilterInputStream retval = null;
        final String fullName = aDefaultPackage + "." + aName + "FilterInputStream";
        Class c = null;
        try {
            c = Class.forName(fullName);
        } catch (final Throwable cnf) {
            throw new ClassNotFoundException(cnf.getMessage());
        }
        Constructor constr = null;
        try {
            constr = c.getConstructor(new Class[]{InputStream.class, String.class, Properties.class});
        } catch (final NoSuchMethodException e) {
            System.err.println(fullName + " does not have a constructor with parameters (java.io.InputStream, Java.lang.String, java.util.Properties)");
            e.printStackTrace();
            return retval;
        }
        try {
            retval = (BaseFilterInputStream) constr.newInstance(new Object[]{aStm, aProps, super.properties});
        } catch (final IllegalAccessException e) {
            System.err.println(fullName + " does not have a PUBLIC constructor with parameters (java.io.InputStream, Java.lang.String, java.util.Properties)");
            e.printStackTrace();
            return retval;
        } catch (final InstantiationException e) {
            System.err.println(fullName + " is an interface or abstract class and cannot be instantiated");
            e.printStackTrace();
            return retval;
        } catch (final InvocationTargetException e) {
            System.err.println(fullName + "(java.io.InputStream, Java.lang.String, java.util.Properties) threw an exception");
            e.printStackTrace();
            return retval;
        }
        return retval;
    }

    @Override
    public void resume() throws FilterStreamException {
        setState(NORMAL);
    }

    private void applyFilter(final String aName, final String aProps) {
        chunkLimit++;
        final String fqprefix = "com.zerog.ia.designer.build.webgen.dynamic";

        if (super.outer == null) {//then theres no outer wrapper stream
            //so replicate self and modify it
            final WebGenInputStream copy = (WebGenInputStream) clone();
            //now wrap it with desired
            BaseFilterInputStream f = null;
            try {
                f = createFilter(fqprefix, aName, (copy), aProps);
            } catch (final ClassNotFoundException cnf) {
                System.err.println("Could not find instance of " + fqprefix + "." + aName + "FilterInputStream");
            } catch (final Exception e) {
                e.printStackTrace();
            }
            if (f == null) {
                System.err.println("Requested filter could not be instantiated. Using PlaceboFilterInputStream instead");
                f = new PlaceboFilterInputStream(copy);
            }
            resetAll();
            copy.setOuter(f);
            f.setOuter(this);
            super.source = f;

            //reset all the copy's state flags
            copy.setState(NORMAL);
            copy.setParseState(PLAIN);
        }
        else {// there is an outer stream: insert the filter between it and this stream
            BaseFilterInputStream f = null;
            try {
                f = createFilter(fqprefix, aName, this, aProps);
            } catch (final ClassNotFoundException cnf) {
                System.err.println("Could not find instance of " + fqprefix + "." + aName + "FilterInputStream");
                cnf.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            if (f == null) {
                System.err.println("Requested filter could not be instantiated. Using PlaceboFilterInputStream instead");
                f = new PlaceboFilterInputStream(this);
            }
            f.setOuter(outer);
            if (hasFilteredOuter) {
                ((FilteredInputStream) outer).setInner(f);
            }
            setOuter(f);
        }
        setState(NORMAL);
    }//end of ApplyFilter

    private void requestRemoval() throws FilterStreamException {
        if (hasFilteredOuter)
        {
            setState(WAITING_POP);
            ((FilteredInputStream) super.outer).requestRemove(this);
        }
    }//end request removal

    //utils

    private void resetBuffer() {
        buffer.clear();
        error = false;
    }

    private void resetAll() {
        resetBuffer();
        setState(NORMAL);
        setParseState(PLAIN);
        chunkLimit = LOOK_AHEAD_WINDOW;
    }//end reset all

    class CharQueue {

        public Vector chars = new Vector();

        public CharQueue() {
        }

        public void append(final char ch) {
            chars.addElement(new Character(ch));
        }

        public char take() {
            char retval = 0;
            try {
                retval = (Character) chars.firstElement();
                chars.removeElementAt(0);
            } catch (final NoSuchElementException nsee) {
                retval = 0;
            }

            return retval;
        }

        public void clear() {
            chars.removeAllElements();
        }
    }
}
