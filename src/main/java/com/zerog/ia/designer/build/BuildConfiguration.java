package com.zerog.ia.designer.build;

import com.zerog.ia.installer.Tag;
import com.zerog.util.ZGUtil;

import java.util.Vector;

import unnamed.DistributionHolder;

/**
 * A named set of installers to build: its targets, where they go, what is distributed, the
 * locales and the tags whose pieces it holds. Configurations marked "add to project build" are
 * built by "Build Project" and by a console build.
 */
public class BuildConfiguration {
	private String name = "";
	private String buildOutputLocation = "";
	private boolean addToProjectBuild = true;
	/**
	 * Holds BuildTarget objects in insertion order. getBuildTargets(platform) returns them in that
	 * same order.
	 */
	private Vector buildTargets = new Vector();
	private DistributionHolder buildDistribution = new DistributionHolder();
	private LocaleSettings relatedProjectSettings = new LocaleSettings();
	/**
	 * Stays free of duplicates as long as tags are added through associateTagToConfiguration.
	 * contains matches tags by equals.
	 */
	private Vector tagsInConfiguration = new Vector();

	/** Letters, digits, blanks, '_' and '-', starting with a letter or digit. */
	public static boolean isValidName(String name) {
		// String.matches must match the whole name. "Release 2" passes; " Release", "" and null
		// fail.
		return name != null && name.matches("[A-Za-z0-9][A-Za-z0-9 _-]*");
	}

	/** A configuration with one target for each platform; the designer's own platform is built. */
	public static BuildConfiguration generateNewBuildConfiguration(String name) {
		BuildConfiguration configuration = new BuildConfiguration();
		configuration.setName(name);
		// Windows, then Mac; every other designer OS counts as Linux.
		BuildTarget.BuildPlatform own = ZGUtil.WIN32 ? BuildTarget.WINDOWS_BUILD_PLATFORM : ZGUtil.MACOS ? BuildTarget.MAC_BUILD_PLATFORM : BuildTarget.LINUX_BUILD_PLATFORM;
		BuildTarget.BuildPlatform[] platforms = BuildTarget.getAvailableBuildPlatforms();
		for (int i = 0; i < platforms.length; i++) {
			// UNIX_ALL is skipped, so a new configuration gets 9 of the 10 platforms, one target
			// each.
			if (platforms[i] != BuildTarget.UNIX_ALL_BUILD_PLATFORM) {
				BuildTarget target = new BuildTarget(platforms[i]);
				// Only the designer's own platform is built, without a VM. The rest keep both
				// flags false and are not counted by getNumberOfBuildTargetsToBeBuild.
				target.setBuildNoVM(platforms[i] == own);
				configuration.addBuildTarget(target);
			}
		}
		return configuration;
	}

	public static BuildConfiguration generateCopyOfBuildConfiguration(BuildConfiguration original, String name) {
		BuildConfiguration copy = new BuildConfiguration();
		copy.setName(name);
		copy.setBuildOutputLocation(original.getBuildOutputLocation());
		copy.setAddToProjectBuild(original.isAddToProjectBuild());
		for (int i = 0; i < original.getBuildTargets().size(); i++) {
			// Each target is copied, so changing the copy's targets leaves the original's alone.
			copy.addBuildTarget(((BuildTarget) original.getBuildTargets().elementAt(i)).copy());
		}
		copy.setBuildDistribution(original.getBuildDistribution().copy());
		// Only the locales to build are added, into the copy's own Vector. The elements themselves
		// are shared.
		copy.getRelatedProjectSettings().getLocalesToBuild().addAll(original.getRelatedProjectSettings().getLocalesToBuild());
		// The copy gets a new Vector holding the same Tag objects.
		copy.getTagsInConfiguration().addAll(original.getTagsInConfiguration());
		return copy;
	}

	/** The default configuration of a project that only has the old project-wide settings. */
	public static BuildConfiguration createFromLegacyBuildSettings(BuildSettings settings) {
		BuildConfiguration configuration = generateNewBuildConfiguration("Default Configuration");
		configuration.setBuildOutputLocation(settings.getBuildOutputLocation());
		configuration.getBuildDistribution().setWantWebInstaller(settings.getWantWeb());
		if (settings.getWantPureJava()) {
			// Index 0 exists because generateNewBuildConfiguration adds exactly one Java target.
			configuration.getBuildTargets(BuildTarget.PURE_JAVA_BUILD_PLATFORM)[0].setBuildNoVM(true);
		}
		return configuration;
	}

	public void addBuildTarget(BuildTarget target) {
		buildTargets.addElement(target);
	}

	/** The targets of one platform, in order. */
	public BuildTarget[] getBuildTargets(BuildTarget.BuildPlatform platform) {
		Vector found = new Vector();
		for (int i = 0; i < buildTargets.size(); i++) {
			BuildTarget target = (BuildTarget) buildTargets.elementAt(i);
			// Matching is by type number, not by platform object identity.
			if (target.getType() == platform.getType()) {
				found.addElement(target);
			}
		}
		// A platform with no target gives an empty array, never null.
		return (BuildTarget[]) found.toArray(new BuildTarget[found.size()]);
	}

	/** The targets that are built: without a VM, with one, or both. */
	public int getNumberOfBuildTargetsToBeBuild() {
		int count = 0;
		for (int i = 0; i < buildTargets.size(); i++) {
			BuildTarget target = (BuildTarget) buildTargets.elementAt(i);
			// A target built both with and without a VM counts once.
			if (target.getBuildNoVM() || target.getBuildWithVM()) {
				count++;
			}
		}
		return count;
	}

	public void associateTagToConfiguration(Tag tag) {
		// Adding a tag already present does nothing.
		if (!tagsInConfiguration.contains(tag)) {
			tagsInConfiguration.addElement(tag);
		}
	}

	public void removeTagFromConfiguration(Tag tag) {
		// Removes the first equal tag. A tag that is absent is ignored.
		tagsInConfiguration.removeElement(tag);
	}

	public boolean isThisTagPresentInBuildConfiguration(Tag tag) {
		return tagsInConfiguration.contains(tag);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBuildOutputLocation() {
		return buildOutputLocation;
	}

	public void setBuildOutputLocation(String buildOutputLocation) {
		this.buildOutputLocation = buildOutputLocation;
	}

	public boolean isAddToProjectBuild() {
		return addToProjectBuild;
	}

	public void setAddToProjectBuild(boolean addToProjectBuild) {
		this.addToProjectBuild = addToProjectBuild;
	}

	public Vector getBuildTargets() {
		return buildTargets;
	}

	public void setBuildTargets(Vector buildTargets) {
		this.buildTargets = buildTargets;
	}

	public DistributionHolder getBuildDistribution() {
		return buildDistribution;
	}

	public void setBuildDistribution(DistributionHolder buildDistribution) {
		this.buildDistribution = buildDistribution;
	}

	public LocaleSettings getRelatedProjectSettings() {
		return relatedProjectSettings;
	}

	public void setRelatedProjectSettings(LocaleSettings relatedProjectSettings) {
		this.relatedProjectSettings = relatedProjectSettings;
	}

	public Vector getTagsInConfiguration() {
		return tagsInConfiguration;
	}

	public void setTagsInConfiguration(Vector tagsInConfiguration) {
		this.tagsInConfiguration = tagsInConfiguration;
	}

	public String toString() {
		return name;
	}

	/** The locales (language codes) a configuration builds. */
	public static class LocaleSettings {
		private Vector localesToBuild = new Vector();
		private Object defaultLocaleFromProject;

		/** The locale the installers start in (as the build task shows it). */
		public Object getDefaultLocaleFromProject() {
			return defaultLocaleFromProject;
		}

		public void setDefaultLocaleFromProject(Object defaultLocaleFromProject) {
			this.defaultLocaleFromProject = defaultLocaleFromProject;
		}

		public Vector getLocalesToBuild() {
			return localesToBuild;
		}

		public void setLocalesToBuild(Vector localesToBuild) {
			this.localesToBuild = localesToBuild;
		}
	}
}
