package hu.evralin.msb.common.model;

/**
 * Enum for hold timer direction.
 *
 */
public enum TimeDirection {
	/**
	 * Sign of the timer step: +1 counts up and -1 counts down.
	 */
	UP(1), DOWN(-1);

	private int intValue;
	
	TimeDirection(int intValue) {
		this.intValue = intValue;
	}
	
	public int toInt() {
		return intValue;
	}
}
