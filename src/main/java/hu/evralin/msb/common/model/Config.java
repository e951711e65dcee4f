package hu.evralin.msb.common.model;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.scene.image.Image;

/**
 * Application constants.
 *
 */
public class Config {
	/** The environment variable MSB_BASE_URL, where set, points the program at another service. */
	public static final String MSB_BASE_URL = Objects.requireNonNullElse(System.getenv("MSB_BASE_URL"),
			"https://scoreboard-vendor.example/multiscoreboard");
	public static final String MSB_VERSION_CHECK_URL = MSB_BASE_URL + "/version_check.php";

	/**
	 * In milliseconds, 3 * 60 * 1000 = 180000.
	 */
	public static final int EVAL_TIME_LIMIT = 3 * 60 * 1000; // 3 mins for eval mode
	public static final int TIMER_INTERVAL_MS = 200; // 1/5 sec

	/**
	 * Penalty cap in milliseconds: (9 * 60 + 59) * 1000 = 599000.
	 */
	public static final int PENALTY_TIME_LIMIT = (9 * 60 + 59) * 1000; // 9:59

	public static final String HORN_FILE = "/audio/horn.au";
	public static final String BEEP_FILE = "/audio/beep.au";
	
	/** Placeholder for application name in translation string. */
	private static final String APPNAME_PLACEHOLDER = "__APPNAME__";

	/** Store localization for translation. */
	private static ResourceBundle bundle = ResourceBundle.getBundle("localization/messages");
	
	/** Application version to display from JSON resource file */
	private static List<VersionHistoryItem> versionHistory;
	
	private static List<VersionHistoryItem> updateHistory;
	
	private static String scmRevision = "";
	
	/** Eval(uation) mode always with time limit */
	private static boolean evalMode = false;
	
	/** Flag for PRO features */
	private static boolean proLicensed = false;
	
	/** Board type config */
	private static BoardType boardType;

	/** Application color scheme */
	private static ColorScheme colorScheme = ColorScheme.DARK;

	/** Team 1 name */
	private static String team1Name;
	
	/** Team 2 name */
	private static String team2Name;
	
	/** Team 1 logo image file */
	private static File team1LogoFile;

	/** Team 1 logo image object */
	private static Image team1LogoImage;
	
	/** Team 2 logo image file */
	private static File team2LogoFile;

	/** Team 2 logo image object */
	private static Image team2LogoImage;

	public static ResourceBundle getBundle() {
		return bundle;
	}

	public static void setBundle(ResourceBundle bundle) {
		Config.bundle = bundle;
	}
	
	/**
	 * Looks the bundle up again for the current default locale and replaces any bundle passed to
	 * setBundle.
	 */
	public static void reloadBundle() {
		bundle = ResourceBundle.getBundle("localization/messages");
	}

	/**
	 * Get localized resource with application name substitution.
	 */
	public static String getResourceString(String key) {
		// Every occurrence of the placeholder becomes the full application name, which includes
		// the Pro suffix when licensed. A missing key throws MissingResourceException.
		return getBundle().getString(key).replace(Config.APPNAME_PLACEHOLDER, getAppName());
	}

	public static String getAppName() {
		// The Pro suffix depends only on the license flag, not on eval mode as isProMode does.
		return getBundle().getString("App.Name") + (Config.isProLicensed() ? " " + getBundle().getString("App.Pro") : "");
	}

	public static String getAppVersion() {
		// The first list entry is taken as the current version, so the history must be set and
		// non-empty before this is called.
		return versionHistory.get(0).getVersion();
	}

	public static List<VersionHistoryItem> getVersionHistory() {
		return versionHistory;
	}

	public static void setVersionHistory(List<VersionHistoryItem> versionHistory) {
		Config.versionHistory = versionHistory;
	}

	public static List<VersionHistoryItem> getUpdateHistory() {
		return updateHistory;
	}

	public static void setUpdateHistory(List<VersionHistoryItem> updateHistory) {
		Config.updateHistory = updateHistory;
	}

	public static String getScmRevision() {
		return scmRevision;
	}

	public static void setScmRevision(String scmRevision) {
		Config.scmRevision = scmRevision;
	}

	public static boolean isEvalMode() {
		return evalMode;
	}

	public static void setEvalMode(boolean evalMode) {
		Config.evalMode = evalMode;
	}

	public static boolean isProLicensed() {
		return proLicensed;
	}

	public static void setProLicensed(boolean proLicensed) {
		Config.proLicensed = proLicensed;
	}
	
	public static boolean isProMode() {
		// Eval mode counts as Pro here, even without a license.
		return evalMode || proLicensed;
	}

	public static BoardType getBoardType() {
		return boardType;
	}

	public static void setBoardType(BoardType type) {
		boardType = type;
	}

	public static ColorScheme getColorScheme() {
		return colorScheme;
	}

	public static void setColorScheme(ColorScheme colorScheme) {
		Config.colorScheme = colorScheme;
	}

	public static String getTeam1Name() {
		return team1Name;
	}

	public static void setTeam1Name(String team1Name) {
		Config.team1Name = team1Name;
	}

	public static String getTeam2Name() {
		return team2Name;
	}

	public static void setTeam2Name(String team2Name) {
		Config.team2Name = team2Name;
	}
	
	/**
	 * The image is loaded from the file path as soon as the file is set. A null file throws
	 * NullPointerException.
	 */
	public static void setTeam1LogoFile(File file) {
		team1LogoFile = file;

		team1LogoImage = new Image("file:" + team1LogoFile.getPath());
	}
	
	/**
	 * Team 1 logo image object to set node.
	 */
	public static Image getTeam1LogoImage() {
		return team1LogoImage;
	}

	public static void setTeam2LogoFile(File file) {
		team2LogoFile = file;

		team2LogoImage = new Image("file:" + team2LogoFile.getPath());
	}
	
	/**
	 * Team 2 logo image object to set node.
	 */
	public static Image getTeam2LogoImage() {
		return team2LogoImage;
	}
}
