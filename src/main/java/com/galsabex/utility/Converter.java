/*
 * Writes a float into a char buffer as text with one decimal place, right-aligned so its last
 * digit lands at startPosition. floatToChar produces digits right to left through digitToChar,
 * puts a period after the first digit and fills the leading slots with the filler char.
 */
package com.galsabex.utility;

public class Converter {
	public static final char fillerChar = '|';
	public static final char period = '.';

	public static void floatToChar(float value, int startPosition, char[] buffer) {
		// Scaling by 10 and truncating keeps one decimal digit, so 12.37 becomes 123 and is
		// written as "12.3".
		int intValue = (int) (value * 10);
		int currentSlot = startPosition;
		int decimalSlot = currentSlot - 1;
		int zeroSlot = currentSlot - 2;

		while (intValue >= 10) {
			int remainder = intValue % 10;
			buffer[currentSlot] = Converter.digitToChar(remainder);
			currentSlot--;
			intValue /= 10;

			if (currentSlot == decimalSlot) {
				buffer[currentSlot] = Converter.period;
				currentSlot--;
			}
		}

		buffer[currentSlot] = Converter.digitToChar(intValue);
		currentSlot--;

		for (; currentSlot >= 0; currentSlot--) {
			buffer[currentSlot] = Converter.fillerChar;
		}

		// if the number is less than 1, pad with a zero
		if (value < 1) {
			// For 0.5, intValue is 5 and fills only startPosition, so these overwrite the filler
			// in the two slots to its left, giving "|||0.5" when startPosition is 5.
			buffer[decimalSlot] = Converter.period;
			buffer[zeroSlot] = '0';
		}
	}

	/**
	 * Any value outside 1 to 9, negatives included, yields '0'.
	 */
	public static char digitToChar(int val) {
		char c = '0';

		switch (val) {
		case 1:
			c = '1';
			break;
		case 2:
			c = '2';
			break;
		case 3:
			c = '3';
			break;
		case 4:
			c = '4';
			break;
		case 5:
			c = '5';
			break;
		case 6:
			c = '6';
			break;
		case 7:
			c = '7';
			break;
		case 8:
			c = '8';
			break;
		case 9:
			c = '9';
			break;
		}

		return c;
	}
}
