package com.zerog.ia.installer.hosts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.db.RunSQLScriptAction;
import com.zerog.ia.installer.jee.DeployJEEArchiveAction;
import com.zerog.ia.installer.rules.CompareVariable;
import com.zerog.ia.installer.rules.PlatformChk;
import com.zerog.ia.installer.rules.RunningModeChk;
import com.zerog.ia.installer.util.DependenciesPropertyData;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ProjectLoader;

class HostsAndRulesRoundTripTest {
	@TempDir
	Path dir;

	@Test
	void hostAndRulePropertiesSurviveSaveAndLoad() {
		Installer installer = Installer.newInstaller(null, "Demo");
		OSHost os = installer.getOSHost();
		DBHost db = new DBHost();
		JEEHost jee = new JEEHost();
		installer.getInstallHosts().addAll(Arrays.asList(db, jee));
		GhostDirectory installDir = os.getGhostDirectory(MagicFolder.get(155));
		db.setServerType("Oracle");
		db.setDbHostName("db1");
		db.setJdbcDriverClass("example.Driver");
		db.setCustomDriverSettings(true);
		db.setDependenciesList(new Vector(Arrays.asList(new DependenciesPropertyData("driver.jar", "/opt/jdbc"))));
		db.setAuthenticate(true);
		db.setUsername("admin");
		RunSQLScriptAction sql = new RunSQLScriptAction();
		sql.setDatabaseName("sales");
		sql.setInstallScriptType(1);
		db.addVisualChild(sql);
		jee.setRemoteTomcatDeploy(true);
		jee.setServerName("web1");
		DeployJEEArchiveAction deploy = new DeployJEEArchiveAction();
		deploy.setDisplayName("shop");
		jee.addVisualChild(deploy);
		PlatformChk platform = new PlatformChk();
		platform.addToInstallOnPlatformList("Linux");
		platform.addToDoNotInstallOnPlatformList("^Windows.*");
		sql.addRule(platform);
		CompareVariable compare = new CompareVariable();
		compare.setOperandOne("$A$");
		compare.setOperation("contains");
		sql.addRule(compare);
		RunningModeChk mode = new RunningModeChk();
		mode.setCheckIsUpgrade(true);
		deploy.addRule(mode);

		File project = dir.resolve("Demo.iap_xml").toFile();
		ProjectLoader.saveInstaller(installer, project);
		Installer read = ProjectLoader.loadInstaller(project);

		OSHost readOs = read.getOSHost();
		assertSame(readOs.getVisualChildAt(0), readOs.getGhostDirectory(MagicFolder.get(155)));
		assertEquals(installDir.getDestinationFolder().getId(), readOs.getGhostDirectory(MagicFolder.get(155)).getDestinationFolder().getId());
		DBHost readDb = (DBHost) read.getInstallHosts().elementAt(1);
		assertEquals("Oracle", readDb.getServerType());
		assertEquals("db1", readDb.getDbHostName());
		assertEquals("example.Driver", readDb.getJdbcDriverClass());
		assertTrue(readDb.getCustomDriverSettings() && readDb.getAuthenticate());
		assertEquals("admin", readDb.getUsername());
		DependenciesPropertyData driver = (DependenciesPropertyData) readDb.getDependenciesList().elementAt(0);
		assertEquals("/opt/jdbc", driver.getPropertyValue());
		RunSQLScriptAction readSql = (RunSQLScriptAction) readDb.getVisualChildAt(0);
		assertSame(readDb, readSql.getHost());
		assertEquals("sales", readSql.getDatabaseName());
		assertEquals(1, readSql.getInstallScriptType());
		PlatformChk readPlatform = (PlatformChk) readSql.getRulesVector().elementAt(0);
		assertEquals(Arrays.asList("Linux"), readPlatform.getInstallOnPlatformList());
		assertEquals(Arrays.asList("^Windows.*"), readPlatform.getDoNotInstallOnPlatformList());
		CompareVariable readCompare = (CompareVariable) readSql.getRulesVector().elementAt(1);
		assertEquals("contains", readCompare.getOperation());
		assertEquals("$A$", readCompare.getOperandOne());
		JEEHost readJee = (JEEHost) read.getInstallHosts().elementAt(2);
		assertEquals("tomcat", readJee.getServerType());
		assertTrue(readJee.getRemoteTomcatDeploy());
		assertEquals("web1", readJee.getServerName());
		DeployJEEArchiveAction readDeploy = (DeployJEEArchiveAction) readJee.getVisualChildAt(0);
		assertEquals("shop", readDeploy.getDisplayName());
		RunningModeChk readMode = (RunningModeChk) readDeploy.getRulesVector().elementAt(0);
		assertTrue(readMode.getCheckIsUpgrade());
		assertEquals(3, readMode.getRunningMode());
		assertSame(readDeploy, readMode.getContainer());
	}
}
