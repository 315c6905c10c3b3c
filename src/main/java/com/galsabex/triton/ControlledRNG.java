/*
 * Static seeded generator mixing a congruential step, xorshift and a multiply step; the same seed
 * and call order repeat the sequence.
 */
package com.galsabex.triton;

/**
 * Generatore pseudocasuale deterministico: a parita' di seme produce la stessa sequenza di numeri.
 */
public class ControlledRNG 
{
	static private long seed;
	static private long u, v, w;
	
	static public void setup() {
		setSeed(System.currentTimeMillis());
	}
	
	static public void setSeed(long seed) {
		ControlledRNG.seed = seed;
		reset(0L);
	}
	
	static private void reset(long seedPadding)
	{
		v = 4101842887655102017L;
		w = 1L;
		// Subtraction binds tighter than xor, so this is (seed - seedPadding) ^ v.
		u = seed - seedPadding ^ v; nextLong();
		v = u; nextLong();
		w = v; nextLong();
	}
	
	private static long nextLong()
	{
		// Congruenziale
		u = u * 2862933555777941757L + 7046029254386353087L;
		
		// Xorshift
		v ^= v >> 17;
		v |= 0x20000L;
		v ^= v << 31;
		v ^= v >> 8;
		v |= 0x100L;
		
		w = 4294957665L * (w >> 32);
		
		long x = u ^ u << 21;
		x = x ^ x >> 35 | 0x40000000L;
		x ^= x << 4;
		
		return v + x ^ w;
	}
	
	public static float nextFloat(long seedPadding) 
	{
		// Reseeding first makes the result depend only on seed and padding.
		reset(seedPadding);
		return nextFloat();
	}
	
	public static float nextFloat() 
	{	
		return Math.abs(nextLong()) / 9.223372E18F;
	}

	public static int nextInt(int num) 
	{
		float i = nextFloat() * num;
		
		int result = (int)i;
		// Float rounding can make nextFloat() * num reach num, e.g. 1.0 * 6 = 6, mapped to 0.
		if (result >= num)
			result = 0;
		return result;
	}
}
