/*
 * A thread that reads a stream line by line until it ends, printing each line to standard output
 * with its label and ">" in front, and copying it to an optional output stream. UpdateFacade
 * starts one for each pipe of a child process so the pipes keep being read.
 */
package com.zerog.ia.designer.update;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

public class UpdateFacadeStreamMonitor extends Thread {
    public InputStream input = null;
    public OutputStream output = null;
    public String label;

    public UpdateFacadeStreamMonitor(InputStream input, String label) {
        this(input, label, null);
    }

    public UpdateFacadeStreamMonitor(InputStream inputStream, String label2, OutputStream outputStream) {
        this.input = inputStream;
        this.label = label2;
        this.output = outputStream;
    }

    /**
     * The copy writer is flushed only once the input ends, and the output stream is never closed
     * here. An IOException prints its trace and ends the thread.
     */
    public void run() {
        try {
            PrintWriter pw = null;
            if (this.output != null) {
                pw = new PrintWriter(this.output);
            }
            InputStreamReader inRead = new InputStreamReader(this.input);
            BufferedReader buffRead = new BufferedReader(inRead);
            String inLine = null;
            while (true) {
                inLine = buffRead.readLine();
                if (inLine == null) {
                    break;
                }
                if (pw != null) {
                    pw.println(inLine);
                }
                System.out.println(this.label + ">" + inLine);
            }
            if (pw != null) {
                pw.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
