/*
 * Starts a LaunchAnywhere application from a launcher executable, reading launcher properties
 * stored inside the .EXE passed as the first argument and merging them into the system properties.
 * main builds an instance and calls launch(). Any Throwable from construction or launch is
 * reported on System.err and ends the process with status 3000. addProperties overrides the LAX
 * hook and does nothing unless the first argument ends in .EXE.
 */
package com.zerog.lax;

import com.zerog.common.java.util.PropertiesUtil;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import unnamed.Flexeraab9;
import unnamed.Flexeraaca;

public class AllInOneLAX extends LAX {
    /**
     * Sentinel arrays and the offset are passed unchanged to the stream helpers; the begin array
     * goes to the search call, the end array to the stream wrapper.
     */
    private static int[] lax_file_sentinel_begin = {33, 67, 75, 64, 67, 66, 66, 67, 66, 93, 74, 63, 86, 93, 68, 71, 74, 67, 93, 64, 67, 69, 71, 76};
    private static int lax_file_sentinel_offset = 2;
    private static int[] lax_file_sentinel_end = {35, 69, 77, 66, 69, 68, 68, 69, 68, 95, 76, 65, 88, 95, 70, 73, 76, 69, 95, 69, 78, 68};
    private Thread waitThread;

    // Loads the lax properties embedded in the launcher executable between the sentinels.
    @Override
    public void addProperties(String[] args) throws IOException {
        // The check ignores case, so "setup.exe" also matches. An empty args array throws
        // ArrayIndexOutOfBoundsException here.
        if (args[0].toUpperCase().endsWith(".EXE")) {
            Properties properties = new Properties();
            BufferedInputStream stream = null;

            try {
                // Buffering matters: reset() at 39 works on the BufferedInputStream, which needs a
                // prior mark. If opening fails, stream stays null.
                stream = new BufferedInputStream(new Flexeraab9(new FileInputStream(args[0]), lax_file_sentinel_end));
            } catch (FileNotFoundException e) {
                System.err.println("LAX: Could not find the application.");
            }

            // Null only after FileNotFoundException, so that case prints both messages and merges
            // an empty Properties.
            if (stream == null) {
                System.err.println("LAX: Error opening the lax file.");
            } else {
                // -1L is the only result treated as not found; any other value leads to reset()
                // and loading from the stream.
                if (Flexeraaca.aa(stream, lax_file_sentinel_begin, lax_file_sentinel_offset) != -1L) {
                    try {
                        // A failed reset is ignored, and loading then goes on from the stream's
                        // current position.
                        stream.reset();
                    } catch (IOException e) {
                    }

                    properties.load(stream);
                } else {
                    System.err.println("LAX: Could not find the lax file in the application.");
                }

                try {
                    stream.close();
                } catch (IOException e) {
                }
            }

            // Runs on every .EXE path, including failures, where properties is still empty.
            PropertiesUtil.mergeIntoProps(System.getProperties(), properties);
        }

    }

    public AllInOneLAX(String[] args) throws Throwable {
        super(args);
    }

    public static void main(String[] args) {
        try {
            (new AllInOneLAX(args)).launch();
        } catch (Throwable e) {
            // Catching Throwable also covers Errors such as ClassFormatError, not only exceptions.
            System.err.println("LAX: Internal LaunchAnywhere Application Error:");
            e.printStackTrace(System.err);
            System.err.println("LAX: exiting.");
            System.exit(3000);
        }
    }
}
