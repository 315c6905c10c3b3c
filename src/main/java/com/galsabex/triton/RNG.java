/*
 * Holds one static Random that every caller shares for int and float draws; setup must run before
 * any draw, because the field stays null until then.
 */
package com.galsabex.triton;

import java.util.Random;

public class RNG {
	private static Random randomNumberGenerator;
	
	public static void setup() 
	{
		 randomNumberGenerator = new Random();
	}
	
	public static int nextInt(int modulus)
	{
		return randomNumberGenerator.nextInt(modulus);
	}
	
	public static float nextFloat()
	{
		return randomNumberGenerator.nextFloat();
	}

	public static float nextFloat(float base, float variance)
	{
		// Centres the spread on base: a draw of 0.5 with base 10 and variance 4 gives 2 + 10 - 2 =
		// 10, so results fall in [base - variance/2, base + variance/2).
		return (randomNumberGenerator.nextFloat()*variance + base) - variance / 2;
	}
	
	public static float nextFloat(float range)
	{
		return randomNumberGenerator.nextFloat() * range;
	}
}
