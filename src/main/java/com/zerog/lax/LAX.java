package com.zerog.lax;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The LaunchAnywhere launcher. Its properties (lax.*) are added to the system properties, then
 * launch() starts lax.main.method (default main) of lax.main.class, loaded over lax.class.path
 * (entries split by the platform's path separator). The first argument names the launcher
 * itself; the rest are the user's arguments, passed where lax.command.line.args holds
 * $CMD_LINE_ARGUMENTS$ (or alone when that property is not set).
 */
public class LAX {
    private String[] args;

    public LAX(String[] args) throws Throwable {
        this.args = args;
        // Properties are added at construction, before launch() reads lax.main.class and the
        // others.
        this.addProperties(args);
    }

    /** Adds the launcher's properties to the system properties; this launcher has none of its own. */
    public void addProperties(String[] args) throws IOException {
    }

    public void launch() throws Throwable {
        String mainClass = System.getProperty("lax.main.class");
        // A blank class name is rejected before any class path is built or class loaded.
        if (mainClass == null || mainClass.trim().length() == 0) {
            throw new IllegalStateException("LAX: lax.main.class is not set.");
        }
        Vector urls = new Vector();
        // An unset lax.class.path gives an empty URL list, so classes come only from the parent
        // loader.
        StringTokenizer classPath = new StringTokenizer(System.getProperty("lax.class.path", ""), File.pathSeparator);
        while (classPath.hasMoreTokens()) {
            // Entries are trimmed; relative entries resolve against the working directory when
            // turned into URLs.
            urls.addElement(new File(classPath.nextToken().trim()).toURI().toURL());
        }
        // The parent is LAX's own loader, so under parent-first delegation its classes win over
        // same-named ones on lax.class.path.
        ClassLoader loader = new URLClassLoader((URL[]) urls.toArray(new URL[0]), LAX.class.getClassLoader());
        // The context loader is set so the application's lookups through it also see
        // lax.class.path.
        Thread.currentThread().setContextClassLoader(loader);
        // The method must be public and take exactly String[]; it is invoked with no instance, so
        // it must be static.
        Method method = Class.forName(mainClass.trim(), true, loader).getMethod(System.getProperty("lax.main.method", "main").trim(), new Class[] {String[].class});
        try {
            method.invoke(null, new Object[] {this.getApplicationArguments()});
        } catch (InvocationTargetException e) {
            // Unwrapped so the caller sees the application's own exception rather than the
            // reflection wrapper.
            throw e.getCause();
        }
    }

    private String[] getApplicationArguments() {
        // args[0] names the launcher and is dropped; with zero or one argument there are no user
        // arguments.
        List userArgs = this.args.length > 1 ? Arrays.asList(this.args).subList(1, this.args.length) : new Vector();
        String commandLine = System.getProperty("lax.command.line.args");
        if (commandLine == null) {
            return (String[]) userArgs.toArray(new String[0]);
        }
        Vector result = new Vector();
        // The property is split on whitespace, so none of its own tokens can contain a blank.
        StringTokenizer tokens = new StringTokenizer(commandLine);
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            // The placeholder must be a whole token; each occurrence inserts all user arguments,
            // and without one they are dropped. E.g. "-x $CMD_LINE_ARGUMENTS$ -v" with user
            // arguments a b gives -x a b -v.
            if (token.equals("$CMD_LINE_ARGUMENTS$")) {
                result.addAll(userArgs);
            } else {
                result.addElement(token);
            }
        }
        return (String[]) result.toArray(new String[0]);
    }
}
