/*
 * Read-only holder of a window's x, y, width and height, set once through the constructor and read
 * back through the getters.
 */
package hu.evralin.msb.common.model;

/**
 * Position and size of a window.
 *
 */
public class PositionAndSize {
	private double x;
	private double y;
	private double width;
	private double height;

	public PositionAndSize(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}
}
