/*
 * loadInstaller decodes the file with XMLDecoder and rejects anything that is not an Installer. It
 * then records the file, relinks the children, re-applies the magic folder paths and clears both
 * dirty flags. saveInstaller encodes with XMLEncoder, writing each magic folder as a
 * MagicFolder.get call with its id and each UUID as a UUID.getInstance call with its string,
 * rather than as plain beans. Only after a clean write does it record the file and clear the save
 * flag, leaving the build flag as it was.
 */
package unnamed;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.ProgramsDir64MF;
import com.zerog.ia.installer.util.magicfolders.ShortcutsMF;
import com.zerog.ia.installer.util.magicfolders.System64MF;
import com.zerog.registry.UUID;

import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads and writes the project file (*.iap_xml): the Installer bean graph as java.beans XML.
 * The links that the file does not hold (parents, installer) are restored after reading.
 * InstallerFileReader, InstallerProjectReader and InstallerScriptReader are this reader.
 */
public class ProjectLoader {

	/** Reads a project; a file that is not a project gives IllegalArgumentException. */
	public static Installer loadInstaller(File file) {
		// A one-slot array lets the listener lambda record the first decoder exception, since a
		// lambda cannot assign a local; any later ones are dropped.
		Exception[] failure = new Exception[1];
		Object read;
		// The listener takes the errors the decoder recovers from, so they don't stop reading;
		// only the first is kept for the error message.
		try (XMLDecoder in = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)), null, e -> {
			if (failure[0] == null) {
				failure[0] = e;
			}
		})) {
			read = in.readObject();
		} catch (IOException e) {
			throw new UncheckedIOException("cannot read project " + file, e);
		} catch (ArrayIndexOutOfBoundsException e) {
			// XMLDecoder.readObject throws this when the stream holds no object, for example an
			// empty file; it is then treated as not a project.
			read = null;
		}
		// This test also catches a null result, so both a non-Installer root and an empty file end
		// up as IllegalArgumentException, with the first decoder error as the cause, or no cause.
		if (!(read instanceof Installer)) {
			throw new IllegalArgumentException(file + " is not a project file" + (failure[0] == null ? "" : ": " + failure[0]), failure[0]);
		}
		Installer installer = (Installer) read;
		installer.setProjectFile(file);
		installer.relinkChildren();
		installer.setMagicFolderPaths(installer.getMagicFolderPaths());
		// Reading is not an edit, so a freshly loaded project starts with both its save and build
		// dirty flags cleared.
		installer.setSaveDirty(false);
		installer.setBuildDirty(false);
		return installer;
	}

	public static Installer readInstaller(File file) {
		return loadInstaller(file);
	}

	/** Writes the project to file and marks it saved. */
	public static void saveInstaller(Installer installer, File file) {
		installer.keepMagicFolderPaths();
		// Encoder errors don't throw out of writeObject. They are collected here and raised after
		// the encoder has closed.
		Exception[] failure = new Exception[1];
		try (XMLEncoder out = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)))) {
			out.setExceptionListener(e -> {
				if (failure[0] == null) {
					failure[0] = e;
				}
			});
			PersistenceDelegate byId = new PersistenceDelegate() {
				@Override
				protected Expression instantiate(Object folder, Encoder encoder) {
					return new Expression(folder, MagicFolder.class, "get", new Object[] {((MagicFolder) folder).getId()});
				}
			};
			// Delegates are set per class, so each listed subclass gets the same id-based
			// delegate.
			for (Class type : new Class[] {MagicFolder.class, InstallDirMF.class, ShortcutsMF.class, ProgramsDir64MF.class, System64MF.class}) {
				out.setPersistenceDelegate(type, byId);
			}
			out.setPersistenceDelegate(UUID.class, new PersistenceDelegate() {
				@Override
				protected Expression instantiate(Object id, Encoder encoder) {
					return new Expression(id, UUID.class, "getInstance", new Object[] {id.toString()});
				}

				@Override
				protected boolean mutatesTo(Object oldInstance, Object newInstance) {
					// Only an equal UUID counts as a reusable instance; the default would accept
					// any instance of the same class.
					return oldInstance.equals(newInstance);
				}
			});
			out.writeObject(installer);
		} catch (IOException e) {
			throw new UncheckedIOException("cannot write project " + file, e);
		}
		// The check runs after close has flushed the output, and the first encoder error becomes
		// the cause.
		if (failure[0] != null) {
			throw new IllegalStateException("cannot write project " + file, failure[0]);
		}
		// The project is rebound to the target file only on success; a save to a new path makes
		// that path its file.
		installer.setProjectFile(file);
		installer.setSaveDirty(false);
	}
}
