/*
 * Reads an input stream to its end on a separate thread, printing each line with the bracketed
 * name in front when echoOutput is set, then closes the stream. Read errors are printed rather
 * than thrown.
 */
package com.mirebex.ia.vi.vmware.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * StreamHandler
 * 
 */
public class ProcessStreamHandler extends Thread
{
	// handle any streams
	public Thread thread;
	public String name;
	public InputStream stream;
	public boolean echoOutput = false;
	
	public ProcessStreamHandler(String name, InputStream stream, boolean echoOutput)
	{
		this.name = name;
		this.stream = stream;
		this.echoOutput = echoOutput;
	}
	
	@Override
	public void start()
	{
		// This object's run() executes on a new inner Thread kept in the thread field, not on this
		// Thread object itself.
		thread = new Thread(this);
		thread.start();
	}
	
	@Override
	public void run()
	{
		try
		{
           InputStreamReader inputStreamReader = new InputStreamReader(this.stream);
           BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
     
           // Lines are read even when echo is off, so the stream is drained until readLine returns
           // null.
           do{
               String line = bufferedReader.readLine();
               if (line == null) 
                   break;
               if(this.echoOutput)
               {
            	   System.out.println("[" + this.name + "] " + line);
               }
           }while(true);
           
           this.stream.close();
           return;
		}
       	catch (Exception e)
       	{
       		 System.out.println("Problem reading stream " + this.name + "... :" + e);
       		 e.printStackTrace();
       	}
    }
}
