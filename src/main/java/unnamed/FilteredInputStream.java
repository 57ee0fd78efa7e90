package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * One stream of a chain of filters: it reads from its source (the inner stream) and is read by
 * its outer stream. A filter can be put in or taken out of the chain while it is read.
 */
public abstract class FilteredInputStream extends InputStream {
	protected InputStream source;
	protected InputStream outer;
	/**
	 * True only when the outer stream is itself a filter; only then can it be given a new inner
	 * stream.
	 */
	protected boolean hasFilteredOuter;
	protected String streamName;
	protected String streamType;

	public FilteredInputStream(InputStream source) {
		this.source = source;
	}

	public int read() throws IOException {
		return source.read();
	}

	public void close() throws IOException {
		source.close();
	}

	public void setOuter(InputStream outer) {
		this.outer = outer;
		this.hasFilteredOuter = outer instanceof FilteredInputStream;
	}

	public void setInner(FilteredInputStream inner) {
		this.source = inner;
	}

	/** Takes this filter out of the chain: the outer stream reads the inner one from now on. */
	public void requestRemove(FilteredInputStream inner) throws FilterStreamException {
		// Only a filter outer stream is re-pointed to the inner one; a plain outer stream is left
		// as it is.
		if (hasFilteredOuter) {
			((FilteredInputStream) outer).setInner(inner);
		}
		inner.setOuter(outer);
		// Called last, once both links are set, so the inner stream resumes inside the new chain.
		inner.resume();
	}

	/** Called when the chain around this stream has changed. */
	public void resume() throws FilterStreamException {
	}
}
