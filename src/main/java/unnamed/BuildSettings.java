package unnamed;

/**
 * The build settings as the build task names them; the settings of a project are made as this
 * class, so they cast to both names.
 */
public class BuildSettings extends com.zerog.ia.designer.build.BuildSettings {
}
