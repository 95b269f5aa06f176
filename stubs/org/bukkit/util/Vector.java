// Stand-in for the Bukkit API (not served by any registry): a velocity or direction.
package org.bukkit.util;

public class Vector {

	private double x;
	private double y;
	private double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector multiply(int m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	/** Stand-in only: D to two decimals, without a negative zero. */
	public static double round(double d) {
		return Math.round(d * 100) / 100.0 + 0.0;
	}

	@Override
	public String toString() {
		// Bukkit prints x,y,z unrounded, with commas.
		return round(x) + " " + round(y) + " " + round(z);
	}
}
