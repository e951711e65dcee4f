package hu.evralin.msb.common.model;

/**
 * Enum for hold board types.
 *
 */
public enum BoardType {
	/**
	 * The first value is the licensing identifier and the second names the UI resources. Both are
	 * fixed for each constant.
	 */
	BASKETBALL("bskb", "Basketball"),
	VOLLEYBALL("volb", "Volleyball"),
	SOCCER("socc", "Soccer"),
	HOCKEY("hock", "Hockey"),
	HANDBALL("hand", "Handball");
	
	/**
	 * Identifier at licensing.
	 */
	private String licenseId;

	/**
	 * Identifier to get UI resources.
	 */
	private String resourceId;

	BoardType(String licenseId, String resourceId) {
		this.licenseId = licenseId;
		this.resourceId = resourceId;
	}
	
	public String getLicenseId() {
		return licenseId;
	}

	public String getResourceId() {
		return resourceId;
	}
}
