package unnamed;

import java.io.File;

import com.zerog.util.ZGUtil;

/** Locates the Java launcher of the running VM. */
public class MirebexJavaUtil {
	public static String getJavaExecutable() {
		// Gives java.home/bin/java, with .exe appended on Windows (ZGUtil.WIN32).
		return System.getProperty("java.home") + File.separator + "bin" + File.separator + (ZGUtil.WIN32 ? "java.exe" : "java");
	}
}
