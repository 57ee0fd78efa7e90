/*
 * Holds the description of one architecture slice of a fat binary: CPU type and subtype, file
 * offset, size and alignment exponent. It also keeps a flag and a path that record that the slice
 * has been written out to a separate file. The offset can be changed after construction, either
 * through setOffset or through the public field.
 */
package unnamed;

/**
 * 
 * Each slip in a Fat binary represents an architecture defined by cpuType and
 * cpuSubtype
 * 
 *
 */
public class FatArch  {

	private CpuType cpuType;
	private int cpuSubType;
	public int offset;
	/**
	 * alignment is an exponent: a value of 12 means 2^12 = 4096-byte alignment, which is how
	 * toString prints it.
	 */
	public int size, alignment;
	private boolean cached = false;
	private String cachedPath = "";

	public FatArch(final CpuType aCpuType, final int aCpuSubType,
			final int aOffset, final int aSize, final int aAlignment) {
		cpuType = aCpuType;
		cpuSubType = aCpuSubType;
		offset = aOffset;
		size = aSize;
		alignment = aAlignment;
	}

	public CpuType getCpuType() {
		return cpuType;
	}

	public int getCpuSubType() {
		return cpuSubType;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(final int aOffset) {
		offset = aOffset;
	}

	public int getSize() {
		return size;
	}

	public int getAlignment() {
		return alignment;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("CPU Type =" + cpuType + "\n\tCPU SubType =" + cpuSubType
				+ "\n\toffset=" + offset + "\n\tsize=" + size + "\n\talignment=2^" + alignment);

		// The cached path is shown only after setCached(true) has been called.
		if (cached) {
			sb.append("\n\tCached Binary at " + cachedPath);
		}
		return sb.toString();
	}

	public boolean isCached() {
		return cached;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public String getCachedPath() {
		return cachedPath;
	}

	public void setCachedPath(String cachedPath) {
		this.cachedPath = cachedPath;
	}

}
