package com.zerog.lax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The all-in-one launcher, run through its main in a JVM of its own on executables made here. */
class AllInOneLAXTest {
	@TempDir
	Path dir;
	String out;

	private int launch(String... args) throws Exception {
		List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "com.zerog.lax.AllInOneLAX"));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		out = new String(p.getInputStream().readAllBytes());
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		return p.exitValue();
	}

	private File exe(String name, String embedded) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.write(new byte[] {'M', 'Z', 0, 1, (byte) 0xff, '#', 'E', 'M', 'B'});
		bytes.write(embedded.getBytes("ISO-8859-1"));
		bytes.write(new byte[] {0, (byte) 0x90, 7});
		File file = dir.resolve(name).toFile();
		Files.write(file.toPath(), bytes.toByteArray());
		return file;
	}

	@Test
	void launchesTheMainClassOfTheEmbeddedBlockWithItsClassPath() throws Exception {
		Path classes = Files.createDirectories(dir.resolve("app"));
		Path source = Files.writeString(dir.resolve("Hello.java"), "public class Hello { public static void main(String[] a) {"
			+ " System.out.println(\"hello \" + String.join(\",\", a) + \" \" + System.getProperty(\"app.setting\")); } }");
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.toString(), source.toString()));
		File exe = exe("setup.EXE", "\r\n#EMBEDDED_LAX_FILE_BEGIN\r\nlax.main.class=Hello\r\nlax.class.path=" + classes.toString().replace('\\', '/')
			+ "\r\nlax.command.line.args=first $CMD_LINE_ARGUMENTS$\r\napp.setting=embedded\r\n#EMBEDDED_LAX_FILE_END\r\nlax.main.class=Wrong\r\n");
		assertEquals(0, launch(exe.getPath(), "a", "b c"), out);
		assertTrue(out.contains("hello first,a,b c embedded"), out);
	}

	@Test
	void executableWithoutTheBlockExitsWithTheLauncherError() throws Exception {
		assertEquals(3000 & 0xff, launch(exe("plain.exe", "lax.main.class=Hello\n").getPath()));
		assertTrue(out.contains("Could not find the lax file in the application"), out);
		assertEquals(3000 & 0xff, launch(dir.resolve("missing.exe").toString()));
		assertTrue(out.contains("Could not find the application"), out);
	}
}
