/*
 * Holds one build configuration's distribution choices as plain flags, a web page language and an
 * optional media list. Except for getSuggestedMediasWithDefault, which substitutes a single CD-ROM
 * media when the list is missing or empty, the accessors store and return values unchanged. copy
 * duplicates every field but shares the media list.
 */
package unnamed;

import com.zerog.resources.Media;
import com.zerog.resources.Medias;

/**
 * What a build configuration distributes: CD-ROM (disk) installers, web installers, a merge
 * module, each optionally optimized by platform, and the media a CD-ROM build is split to fit.
 */
public class DistributionHolder {
	/**
	 * Only the CD-ROM flag starts true; the other six flags start false.
	 */
	private boolean wantCdRomInstaller = true;
	private boolean wantWebInstaller;
	private boolean wantMergeModule;
	private boolean mergeModuleReadOnly;
	private boolean wantOptimizationByPlatformCdRom;
	private boolean wantOptimizationByPlatformWeb;
	private boolean wantOptimizationByPlatformMerge;
	/**
	 * Language code defaulting to "en"; the setter accepts any value, null included.
	 */
	private String webPageLanguage = "en";
	/**
	 * Null until setSuggestedMedias is called, and it can be set back to null.
	 */
	private Medias suggestedMedias;

	/** The suggested media, or one 650 MB CD-ROM when none are set. */
	public Medias getSuggestedMediasWithDefault() {
		// Both null and an empty list fall back, so a list with zero entries yields the one-entry
		// default.
		if (suggestedMedias != null && suggestedMedias.size() > 0) {
			return suggestedMedias;
		}
		// A new Medias is built on each call and never stored, so the field stays null and changes
		// to the returned default do not persist.
		Media cd = new Media();
		cd.setName("CD-ROM");
		cd.setSize(650);
		Medias medias = new Medias();
		medias.addElement(cd);
		return medias;
	}

	/**
	 * Shallow copy: both holders reference the same Medias, so adding a media through one shows up
	 * in the other, while the booleans and the String are independent.
	 */
	public DistributionHolder copy() {
		DistributionHolder copy = new DistributionHolder();
		copy.wantCdRomInstaller = wantCdRomInstaller;
		copy.wantWebInstaller = wantWebInstaller;
		copy.wantMergeModule = wantMergeModule;
		copy.mergeModuleReadOnly = mergeModuleReadOnly;
		copy.wantOptimizationByPlatformCdRom = wantOptimizationByPlatformCdRom;
		copy.wantOptimizationByPlatformWeb = wantOptimizationByPlatformWeb;
		copy.wantOptimizationByPlatformMerge = wantOptimizationByPlatformMerge;
		copy.webPageLanguage = webPageLanguage;
		copy.suggestedMedias = suggestedMedias;
		return copy;
	}

	public boolean isWantCdRomInstaller() {
		return wantCdRomInstaller;
	}

	public void setWantCdRomInstaller(boolean wantCdRomInstaller) {
		this.wantCdRomInstaller = wantCdRomInstaller;
	}

	public boolean isWantWebInstaller() {
		return wantWebInstaller;
	}

	public void setWantWebInstaller(boolean wantWebInstaller) {
		this.wantWebInstaller = wantWebInstaller;
	}

	public boolean isWantMergeModule() {
		return wantMergeModule;
	}

	public void setWantMergeModule(boolean wantMergeModule) {
		this.wantMergeModule = wantMergeModule;
	}

	public boolean isMergeModuleReadOnly() {
		return mergeModuleReadOnly;
	}

	public void setMergeModuleReadOnly(boolean mergeModuleReadOnly) {
		this.mergeModuleReadOnly = mergeModuleReadOnly;
	}

	public boolean isWantOptimizationByPlatformCdRom() {
		return wantOptimizationByPlatformCdRom;
	}

	public void setWantOptimizationByPlatformCdRom(boolean wantOptimizationByPlatformCdRom) {
		this.wantOptimizationByPlatformCdRom = wantOptimizationByPlatformCdRom;
	}

	public boolean isWantOptimizationByPlatformWeb() {
		return wantOptimizationByPlatformWeb;
	}

	public void setWantOptimizationByPlatformWeb(boolean wantOptimizationByPlatformWeb) {
		this.wantOptimizationByPlatformWeb = wantOptimizationByPlatformWeb;
	}

	public boolean isWantOptimizationByPlatformMerge() {
		return wantOptimizationByPlatformMerge;
	}

	public void setWantOptimizationByPlatformMerge(boolean wantOptimizationByPlatformMerge) {
		this.wantOptimizationByPlatformMerge = wantOptimizationByPlatformMerge;
	}

	public String getWebPageLanguage() {
		return webPageLanguage;
	}

	public void setWebPageLanguage(String webPageLanguage) {
		this.webPageLanguage = webPageLanguage;
	}

	/**
	 * Unlike getSuggestedMediasWithDefault, this returns null or an empty list exactly as stored.
	 */
	public Medias getSuggestedMedias() {
		return suggestedMedias;
	}

	public void setSuggestedMedias(Medias suggestedMedias) {
		this.suggestedMedias = suggestedMedias;
	}
}
