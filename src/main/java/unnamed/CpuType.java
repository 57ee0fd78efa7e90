/*
 * Maps Mach-O CPU type numbers to enum constants with display names, and provides lookup by number
 * or by display name plus a space-separated listing of all names.
 */
package unnamed;

/**
 * Enumerates the CpuTypes used in Mach-o
 *
 */
public enum CpuType {
	any (-1,"ANY"),
	i386 (7,"i386"),
	x86_64(16777223,"x86_64"),
	arm(12,"arm"),
	ppc(18,"ppc"),
	ppc_64(16777234,"ppc_64");
	
	private int cpuId=-1;
	private String cpuName="";

	CpuType(final int aID, final String aName)
	{
		cpuId = aID;
		cpuName=aName;
	}
	
	/**
	 * Returns null when no constant carries the given id.
	 */
	public static CpuType fromId(final int aId)
	{
		for(CpuType x : values())
		{
			if(x.getId()==aId){ return x; }
		}
		return null;
	}
	
	/**
	 * Matches against the display name, not the constant name: fromName("ANY") finds any, but
	 * fromName("any") returns null.
	 */
	public static CpuType fromName(final String aName)
	{
		for(CpuType x : values())
		{
			if(x.toString().equals(aName)){ return x; }
		}
		return null;
	}
	
	public static String listNames()
	{
		StringBuilder sb = new StringBuilder();
		for(CpuType x : values())
		{
			sb.append(" "+x.toString());
		}
		return sb.toString();
	}
	
	public int getId()
	{
	   return cpuId;
	}
	
	public String toString()
	{
		return cpuName;
	}
	
	
}
