package unnamed;

import com.zerog.ia.installer.InstallPiece;

/**
 * A piece that sits directly under the OS host.
 */
public class PlatformPiece extends InstallPiece {
}
