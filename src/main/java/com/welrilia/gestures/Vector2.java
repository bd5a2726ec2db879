package com.welrilia.gestures;

/**
 * A 2D point or offset in pixels, used by PointerTracker and SandboxView.
 */
public class Vector2 {
	private float x;
	private float y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2(Vector2 v) {
		this(v.x, v.y);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set(Vector2 v) {
		set(v.x, v.y);
	}

	/**
	 * Adds v to this vector in place and returns this.
	 */
	public Vector2 add(Vector2 v) {
		x += v.x;
		y += v.y;
		return this;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Returns a new vector a - b.
	 */
	public static Vector2 subtract(Vector2 a, Vector2 b) {
		return new Vector2(a.x - b.x, a.y - b.y);
	}

	/**
	 * Angle in radians from a's direction to b's, wrapped to (-PI, PI].
	 */
	public static float angleBetween(Vector2 a, Vector2 b) {
		// Each atan2 lies in [-PI, PI], so one correction of 2PI is enough. For a at 170 degrees
		// and b at -170 degrees: -340 becomes 20. A zero vector counts as pointing along +x, since
		// atan2(0, 0) is 0.
		double angle = Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x);
		if (angle > Math.PI)
			angle -= 2 * Math.PI;
		else if (angle <= -Math.PI)
			angle += 2 * Math.PI;
		return (float) angle;
	}
}
