package unnamed;

/**
 * The project reader (ProjectLoader) under the name that its callers use.
 */
public class InstallerFileReader extends ProjectLoader {
}
