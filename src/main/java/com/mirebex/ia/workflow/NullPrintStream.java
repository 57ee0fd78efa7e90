/*
 * A PrintStream over System.out whose two write methods drop their bytes, so text written to it is
 * discarded.
 */
package com.mirebex.ia.workflow;

import java.io.PrintStream;

public class NullPrintStream extends PrintStream {

	public NullPrintStream() {
		super(System.out);
	}
	
	public synchronized void write(byte buf[], int off, int len) {
        
    }

    public synchronized void write(int b) {
        return;
    }
}
