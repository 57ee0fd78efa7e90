/*
 * Starts a Java main class in a child process, using a VM executable found under the java.home
 * directory. execute logs the class and its arguments, and findJavaExecutable picks the VM. launch
 * builds the command line with an optional debug agent and a class path. runProcess hands that
 * line to a ProcessLauncher on its own thread, and waits for it only when blocking is requested.
 */
package com.zerog.ia.designer.update;

import java.io.File;
import java.io.IOException;

import unnamed.LogUtil;
import unnamed.ProcessLauncher;

/**
 * This class implements a utility for executing a specified Java main class
 * using the current Java VM as provided in the java.home property.
 */
public class JavaExec {

  private String className;
  private String[] arguments;
  private File workingDir;

  /**
   * Paths are relative to java.home and are tried in this order. The first one that exists is
   * used, so the Windows names are checked before the Unix ones.
   */
  private static final String[] javaExecutableNames = new String[]{
    /*Windows*/ "..\\System32\\wjview.exe", "..\\wjview.exe","..\\System32\\jview.exe", "..\\jview.exe", "bin\\jrew.exe", "bin\\jre.exe", "bin\\javaw.exe", "bin\\java.exe",
    /*Unix*/ "bin/jre", "bin/java"
  };

  public JavaExec( String className, String[] arguments, File workingDir ) {
    this.className = className;
    this.arguments = arguments;
    this.workingDir = workingDir;
  }

  public ProcessLauncher execute( boolean blocking, boolean debugUpdate ) throws IOException {
    logLine("Executing class file " + className + " with arguments:");
    for( int i = 0; i < arguments.length; i++ ){
      logLine( arguments[ i ] );
    }
    File javaExecutable = findJavaExecutable();
    logLine( "Java VM Executable found: " + javaExecutable.getAbsolutePath() );
    return launch( javaExecutable, blocking, debugUpdate );
  }

  private ProcessLauncher launch( File javaExecutable, boolean blocking, boolean debugUpdate ) {
    // Fixed slots come before the caller's arguments: exe, -cp, class path and class name, plus
    // two debug options when debugging. With arguments {"AnyArg"} and no debugging the array has 5
    // entries: exe, -cp, path, className, AnyArg.
    int extraArgs = debugUpdate ? 6 : 4;
    String[] args = new String[extraArgs + arguments.length];
    int argIndex = -1;
    args[ ++argIndex ] = javaExecutable.getAbsolutePath();
    if( debugUpdate ){
      args[ ++argIndex ] = "-Xdebug";
      args[ ++argIndex ] = "-Xrunjdwp:transport=dt_socket,server=y,address=8000,suspend=y";
    }
    args[ ++argIndex ] = "-cp";
    // A non-null working directory is placed ahead of the current class path, joined with the
    // platform path separator. With null, only the current class path is passed.
    args[ ++argIndex ] = ( workingDir == null ? "" : workingDir.getAbsolutePath() + System.getProperty( "path.separator" ) ) + System.getProperty( "java.class.path" );
    args[ ++argIndex ] = className;
    for( int i = 0; i < arguments.length; i++ ){
      // Caller arguments start right after the fixed slots, so extraArgs must equal the number of
      // slots filled above.
      args[ i+extraArgs ] = arguments[ i ];
    }
    String exe = args[ 0 ];
    // ProcessLauncher takes the executable and its arguments separately, so every entry after slot
    // 0 is shifted down by one.
    String[] argsWithoutExe = new String [ args.length - 1 ];
    for( int i = 1; i < args.length; i++ ){
      argsWithoutExe[ i - 1 ] = args[ i ];
    }
    return runProcess( exe, argsWithoutExe, blocking );
  }

  private static ProcessLauncher runProcess( String executable, String[] arguments, boolean blocking ){
    ProcessLauncher process = new ProcessLauncher( executable );
    process.setCaptureOutput( true );
    process.setBlocking( blocking );
    process.setVerbose( false );
    process.setArguments( arguments );
    Thread thread = new Thread( process );
    thread.start();
    // In blocking mode the caller waits for the launcher thread. An interrupt is only printed, and
    // the launcher is returned anyway.
    if( blocking ){
      try{
        thread.join();
      } catch ( InterruptedException ie ){
        System.err.println( ie.getClass().getName() + ": " + ie.getMessage() );
      }
    }
    return process;
  }

  // writes a line to the update log
  private void logLine( String string ){
    LogUtil.log( string );
  }

  /**
   * Returns the value of the specified system property.
   *
   * @throw java.io.IOException if the property value is null or blank.
   */
  private String getSystemProperty( String name ) throws IOException{
    String value = System.getProperty( name );
    // A value that is only whitespace is treated like an undefined property.
    if( ( value == null ) || value.trim().equals( "" ) ){
      throw new IOException( "JavaClassExec: System property is empty or undefined: " + name );
    }
    return value;
  }

  /**
   * Searches for a Java VM executable in the java.home directory.
   *
   * @return the Java VM executable file
   * @throw java.io.IOException if no VM is found
   */
  private File findJavaExecutable() throws IOException {
    File javaExecutable = null;
    String javaHome = getSystemProperty( "java.home" );
    for( int i = 0; i < javaExecutableNames.length; i++ ){
      File file = new File( javaHome, javaExecutableNames[ i ] );
      if( file.exists() ){
        javaExecutable = file;
        break;
      }
    }
    if( javaExecutable == null ){
      throw new IOException( "JavaClassExec: No Java VM executable found in the Java home directory: " + javaHome );
    }
    return javaExecutable;
  }

}
