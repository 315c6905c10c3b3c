/*
 * Float constants for angles and a gravity value, plus static helpers for clamping, distance,
 * wrapping radians into [0, TWO_PI) and rounding to decimal places. There are also
 * projectile-motion helpers that use GRAVITY to derive a launch angle, launch speed and half
 * flight time from height and range.
 */
package com.galsabex.utility;

public class MathDictionary {
	public static final float PI = (float) Math.PI;
	public static final float TWO_PI = PI * 2;
	public static final float THREE_PI_OVER_TWO = PI * 1.5f;
	public static final float PI_OVER_TWO = PI / 2;
	public static final float GRAVITY = 60;
	public static final float HALF_GRAVITY = GRAVITY / 2;
	/**
	 * Roughly 57.3 degrees per radian.
	 */
	public static final float DEGREES_PER_RADIAN = 360 / TWO_PI;
	public static final float DEG_360 = 360;
	public static final float DEG_270 = 270;
	public static final float DEG_180 = 180;
	public static final float DEG_90 = 90;
	
	public static final int COORDINATES_PER_SQUARE = 8;

	public static int clampValue(int value, int min, int max) {
		if (value < min) {
			value = min;
		} else if (value > max) {
			value = max;
		}

		return value;
	}

	public static float getDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
	}

	public static float standardizeRadian(float radian) {
		int numberOfRotations;
		float tempRadian;

		// For -1, tempRadian is about -7.28 and gives 1 rotation, so the result is about 5.28.
		if (radian < 0) {
			tempRadian = radian - TWO_PI;
			numberOfRotations = (int) (tempRadian / -TWO_PI);
			radian += numberOfRotations * TWO_PI;
		} else if (radian >= TWO_PI) {
			// For 7, one rotation is removed, leaving about 0.717.
			numberOfRotations = (int) (radian / TWO_PI);
			radian -= numberOfRotations * TWO_PI;
		}

		return radian;
	}

	public static float round(float valueToRound, int placesToRound) {
		// For round(3.14159f, 2), p is 100 and 314.159 rounds to 314, so the result is 3.14.
		float p = (float) Math.pow(10, placesToRound);
		valueToRound *= p;
		float tmp = Math.round(valueToRound);
		return tmp / p;
	}

	// launch angle from the ratio of height to range: atan(4 * height / range)
	public static float calculateAngle(float height, float range) {
		return (float) Math.atan(2 * (height / (range / 2.0f)));
	}

	/**
	 * Solves the range formula for v as sqrt(range * GRAVITY / sin(2 * angle)), with angle in
	 * radians.
	 */
	public static float calculateVelocity(float range, float angle) {
		// dx = v^2 * sin(2 * theta) / G (Projectile motion distance formula)
		return (float) Math.sqrt(range * GRAVITY / (Math.sin(2 * angle)));
	}

	/**
	 * The time to fall from rest through height; a height of 30 gives sqrt(60 / 60) = 1.
	 */
	public static float calculateHalfTime(float height) {
		// dy = a * t^2 / 2
		return (float) Math.sqrt(2 * height / GRAVITY);
	}

	public static float getMax(float x1, float x2) {
		return (x1 > x2) ? x1 : x2;
	}

	public static float getMin(float x1, float x2) {
		return (x1 < x2) ? x1 : x2;
	}
}
