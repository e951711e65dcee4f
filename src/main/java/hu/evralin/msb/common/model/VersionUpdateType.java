package hu.evralin.msb.common.model;

/**
 * Enum for hold version update type
 * 
 *
 */
public enum VersionUpdateType {
	/**
	 * These names must match the "type" strings in the version history JSON exactly.
	 */
	FEATURE, FIX, MAINT;
}
