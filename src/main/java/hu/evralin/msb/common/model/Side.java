package hu.evralin.msb.common.model;

/**
 * Enum for left or right side.
 *
 */
public enum Side {
	LEFT, RIGHT;

	/**
	 * Get opposite side.
	 */
	public Side inverse() {
		// Each side maps to the other, so applying this twice gives back the original.
		return this == LEFT ? RIGHT : LEFT;
	}
}
