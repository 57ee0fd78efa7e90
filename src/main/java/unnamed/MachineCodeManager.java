/*
 * Produces a per-user code from the user name and a built key, stores it escaped in a file in the
 * home directory, and reads it back. getMachineCode drives the flow: it writes the file only when
 * absent, then always reads and decodes its first line, so an existing file is reused rather than
 * regenerated.
 */
package unnamed;

import com.zerog.common.java.lang.StringUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Creates and reads the per-user machine code kept in a file in the user's
 * home directory. If the file doesn't exist a new one is written first.
 */
public class MachineCodeManager
{

   private static MachineCodeManager instance = null;
   /**
    * Read on every file lookup, so reassigning it changes which file later writes and reads use.
    */
   public static String userPropertiesFileName = ".installanywhere.user.properties";

   private MachineCodeManager()
   {
   }

   public static MachineCodeManager getInstance()
   {
      if (instance == null)
      {
         instance = new MachineCodeManager();
      }
      return instance;
   }

   private static LocalFile getUserPropertiesFile()
   {
      return new LocalFile(System.getProperty("user.home"), userPropertiesFileName);
   }

   private static boolean userPropertiesExist()
   {
      return getUserPropertiesFile().exists();
   }

   private static String buildMachineCode()
   {
      // Build the key, build the machine code, send it back
      String key = KeyBuilder.buildKey("InstallAnywhere");
      // The user name is combined with the key by StringUtil.xor, then escaped so the result can
      // be written as a single text line.
      String unencodedMachineCode = StringUtil.xor(System.getProperty("user.name"), key);
      String encodedMachineCode = StringUtil.convertToEscapedUnicode(unencodedMachineCode);
      return encodedMachineCode;
   }

   private static String decodeMachineCode(String encodedMachineCode)
   {
      String unencodedMachineCode = StringUtil.convertFromEscapedUnicode(encodedMachineCode);
      // Undoes the escaping, then applies xor with the user name again, taken from the same
      // user.name property as the build step.
      unencodedMachineCode = StringUtil.xor(System.getProperty("user.name"), unencodedMachineCode);
      return unencodedMachineCode;
   }

   public static String getMachineCode()
   {
      String machineCode = null;

      try
      {
         if (!userPropertiesExist())
         {
            writeMachineCode();
         }
         machineCode = readMachineCode();
      }
      catch (IOException e)
      {
         System.err.println("WAS UNABLE TO CREATE UNIQUE MACHINE CODE");
         System.err.println(e);
         e.printStackTrace();
         // FileNotFoundException from either writing or reading is an IOException, so any file
         // failure ends here and the caller gets null.
         return null;
      }

      return machineCode;
   }

   private static void writeMachineCode() throws FileNotFoundException
   {
      String machineCode = buildMachineCode();
      PrintWriter pw = new PrintWriter(new FileOutputStream(getUserPropertiesFile()));
      pw.println(machineCode);
      pw.flush();
      pw.close();
   }

   private static String readMachineCode() throws FileNotFoundException, IOException
   {
      BufferedReader br = new BufferedReader(new FileReader(getUserPropertiesFile()));
      // Only the first line is used; writeMachineCode writes exactly one line.
      String machineCode = br.readLine();
      br.close();
      return decodeMachineCode(machineCode);
   }
}
