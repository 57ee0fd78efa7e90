/*
 * Callback through which a search-path editor hands back its edited lists.
 */
package com.zerog.ia.designer.customizers;

import java.util.Vector;

public interface VMListSearchData
{
	public void setVmSearchPaths(Vector searchPaths);
	
	public void setVmSearchExePatterns(Vector exePatterns);
}
