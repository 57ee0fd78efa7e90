/*
 * Lists the installer's predefined destination folders as enum constants, each pairing a numeric
 * id with the fully qualified name of a runtime class, given as a string. Each constant also gets
 * a reference id from ProjAutoRuntimeFacade.generateSUID() when the enum is initialized. get(int)
 * maps a numeric id back to its constant. toString prints the id rather than the name. The fields
 * are mutable and each enum constant is a single shared instance, so a setter call changes the
 * value for every holder of that constant.
 */
package com.zerog.ia.auto.project;

import com.zerog.ia.designer.build.ProjAutoRuntimeFacade;

public enum MagicFolder implements Referenceable, DestinationFolder 
{
	/**
	 * Each constant passes its id first and its runtime class name second. The ids listed here are
	 * all distinct, so get(int) can match at most one constant.
	 */
	PROGRAMS_FOLDER(159 , "com.zerog.ia.installer.util.magicfolders.ProgramsDirMF"),
	PROGRAMS_FOLDER_64BITS(974 , "com.zerog.ia.installer.util.magicfolders.ProgramsDir64MF"),
	PROGRAMS_FOLDER_32BITS(973 , "com.zerog.ia.installer.util.magicfolders.ProgramsDir32MF"),
	SYSTEM_FOLDER(254 , "com.zerog.ia.installer.util.magicfolders.SystemMF"),
	SYSTEM_FOLDER_64BITS(972 , "com.zerog.ia.installer.util.magicfolders.System64MF"),
	SYSTEM_FOLDER_32BITS(971 , "com.zerog.ia.installer.util.magicfolders.System32MF"),
	DESKTOP_FOLDER(16 , "com.zerog.ia.installer.util.magicfolders.DesktopMF"),
	STARTUP_FOLDER(7 , "com.zerog.ia.installer.util.magicfolders.StartupMF"),
	INSTALL_DRIVE_ROOT(156 , "com.zerog.ia.installer.util.magicfolders.InstallDriveRootMF"),
	SYSTEM_DRIVE_ROOT(157 , "com.zerog.ia.installer.util.magicfolders.SystemDriveRootMF"),
	JAVA_HOME(996 , "com.zerog.ia.installer.util.magicfolders.JavaHomeMF"),
	FONTS_DIRECTORY(20 , "com.zerog.ia.installer.util.magicfolders.FontsMF"),
	TEMP_DIRECTORY(1113 , "com.zerog.ia.installer.util.magicfolders.TempMF"),
	INSTALLER_TEMP_DIRECTORY(1114 , "com.zerog.ia.installer.util.magicfolders.IATempMF"),
	WINDOWS_DIRECTORY(255 , "com.zerog.ia.installer.util.magicfolders.WindowsMF"),
	WINDOWS_START_MENU(11 , "com.zerog.ia.installer.util.magicfolders.StartMenuMF"),
	WINDOWS_PROGRAMS_MENU(2 , "com.zerog.ia.installer.util.magicfolders.ProgramsMenuMF"),
	WINDOWS_ALL_USERS_START_MENU(22 , "com.zerog.ia.installer.util.magicfolders.CommonStartMenuMF"),
	WINDOWS_ALL_USERS_PROGRAM_MENU(23 , "com.zerog.ia.installer.util.magicfolders.CommonProgramsMenuMF"),
	WINDOWS_ALL_USERS_STARTUP(24 , "com.zerog.ia.installer.util.magicfolders.CommonStartupMF"),
	WINDOWS_ALL_USERS_DESKTOP(25 , "com.zerog.ia.installer.util.magicfolders.CommonDesktopMF"),
	WINDOWS_QUICK_LAUNCH(26 , "com.zerog.ia.installer.util.magicfolders.QuickLaunchMF"),
	MACOS_DOCK(1111 , "com.zerog.ia.installer.util.magicfolders.MacOSXDockMF"),
	MACOS_USER_APPLICATIONS(1112 , "com.zerog.ia.installer.util.magicfolders.MacOSXUserAppsMF"),
	MACOS_CLEANUP_AT_STARTUP(983 , "com.zerog.ia.installer.util.magicfolders.ChewableItemsMF"),
	MACOS_PREFERENCES_FOLDER(981 , "com.zerog.ia.installer.util.magicfolders.PreferencesMF"),
	UNIX_USR_HOME_DIR(994 , "com.zerog.ia.installer.util.magicfolders.UserHomeMF"),
	UNIX_USR_LOCAL_BIN_DIR(995 , "com.zerog.ia.installer.util.magicfolders.UsrLocalBinMF"),
	UNIX_OPT_DIR(987 , "com.zerog.ia.installer.util.magicfolders.OptMF"),
	UNIX_USER_BIN_DIR(986 , "com.zerog.ia.installer.util.magicfolders.UserBinMF"),
	DO_NOT_INSTALL(993 , "com.zerog.ia.installer.util.magicfolders.DoNotInstallMF"),
	USER_MAGIC_FOLDER_1(992 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder1MF"),
	USER_MAGIC_FOLDER_2(991 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder2MF"),
	USER_MAGIC_FOLDER_3(990 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder3MF"),
	USER_MAGIC_FOLDER_4(989 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder4MF"),
	USER_MAGIC_FOLDER_5(988 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder5MF"),
	USER_MAGIC_FOLDER_6(979 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder6MF"),
	USER_MAGIC_FOLDER_7(978 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder7MF"),
	USER_MAGIC_FOLDER_8(977 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder8MF"),
	USER_MAGIC_FOLDER_9(976 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder9MF"),
	USER_MAGIC_FOLDER_10(975 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder10MF"),
	USER_MAGIC_FOLDER_11(1200 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder11MF"),
	USER_MAGIC_FOLDER_12(1201 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder12MF"),
	USER_MAGIC_FOLDER_13(1202 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder13MF"),
	USER_MAGIC_FOLDER_14(1203 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder14MF"),
	USER_MAGIC_FOLDER_15(1204 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder15MF"),
	USER_MAGIC_FOLDER_16(1205 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder16MF"),
	USER_MAGIC_FOLDER_17(1206 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder17MF"),
	USER_MAGIC_FOLDER_18(1207 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder18MF"),
	USER_MAGIC_FOLDER_19(1208 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder19MF"),
	USER_MAGIC_FOLDER_20(1209 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder20MF"),
	USER_MAGIC_FOLDER_21(1210 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder21MF"),
	USER_MAGIC_FOLDER_22(1211 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder22MF"),
	USER_MAGIC_FOLDER_23(1212 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder23MF"),
	USER_MAGIC_FOLDER_24(1213 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder24MF"),
	USER_MAGIC_FOLDER_25(1214 , "com.zerog.ia.installer.util.magicfolders.UserMagicFolder25MF");

	/**
	 * None of these fields is final. The package-private setters can change id and runtimeClass
	 * after initialization, and setReferenceID can replace referenceId.
	 */
	private int    id;
	private String runtimeClass;
	private String referenceId;


	private MagicFolder(int id, String runtimeClass) {
		this.id           = id;
		// Runs once per constant during enum initialization. Each constant keeps this generated
		// value until setReferenceID replaces it.
		this.referenceId  = ProjAutoRuntimeFacade.generateSUID();
		this.runtimeClass = runtimeClass;
	}

	public int getId() {
		return this.id;
	}
	/**
	 * Changes what get(int) matches and what toString prints. For example, after setId(500) on
	 * DESKTOP_FOLDER, get(16) returns null and get(500) returns DESKTOP_FOLDER.
	 */
	void setId(int id) {
		this.id = id;
	}

	/**
	 * The class name is held only as a string, and nothing here loads or checks it.
	 */
	String getRuntimeClass() {
		return this.runtimeClass;
	}
	void setRuntimeClass(String runtimeClass) {
		this.runtimeClass = runtimeClass;
	}

	public String getReferenceID() {
		return this.referenceId;
	}
	public void setReferenceID(String id) {
		this.referenceId = id;
	}

	/**
	 * Scans values() in declaration order and stops at the first constant whose getId() equals the
	 * argument. For example, get(16) gives DESKTOP_FOLDER and get(0) gives null, because no
	 * constant has id 0.
	 */
	public static MagicFolder get(int id) {
		MagicFolder result = null;
		for (MagicFolder mf : MagicFolder.values()) {
			if (mf.getId() == id) {
				result = mf;
				break;
			}
		}
		return result;
	}
	
	@Override
	public String toString() {
		return Integer.toString(this.id);
	}
}
