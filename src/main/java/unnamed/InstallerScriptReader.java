package unnamed;

/**
 * The project reader (ProjectLoader) under the name that its callers use.
 */
public class InstallerScriptReader extends ProjectLoader {
}
