package com.galsabex.graphics;

public class FontBuilder {
	
	/**
	 * Six rows of sixteen glyphs in the font bitmap.
	 */
	public static int NUM_OF_CHARACTERS = 96;
	
	public static void setup(float[] widths, float fontHeight,
			float[] vertexCoordinates, float[] textureCoordinates,
			float bitmapWidth, float bitmapHeight, float padding) {

		// The vertex coordinates for each character will be the same (they're
		// normalized to each quad drawn)
		CoordinateBuilder.buildVertexCoordinates(vertexCoordinates, 0f,
				fontHeight);

		// The space between each character for a left and right side isn't
		// changed so we will use this one padding amount for left,
		// right, bottom, top
		// The data is set up as if the (0, 0) origin exists at the bottom
		// left side of the bitmap.
		float rowXPosition;
		float rowHeight;
		float yPadding = padding;
		float[] xPositions = new float[NUM_OF_CHARACTERS];
		float[] yPositions = new float[NUM_OF_CHARACTERS];

		int numRows = 6;
		int numColumns = 16;
		for (int i = 0; i < numRows; i++) {
			int rowStart = i * numColumns;
			// Rows are laid out from the top of the bitmap down, each row step being fontHeight
			// plus padding.
			rowHeight = bitmapHeight - (i + 1) * (fontHeight + yPadding);
			rowXPosition = padding;

			for (int j = 0; j < numColumns; j++) {
				int index = rowStart + j;
				xPositions[index] = rowXPosition;
				yPositions[index] = rowHeight;

				// Glyphs in a row are packed left to right, separated by one padding; widths needs
				// at least 96 entries.
				rowXPosition += widths[index] + padding;
			}
		}

		// We can now iterate through each character and calculate the offset
		// and side information
		int iterator = 0;
		float xLeft, yBottom, xRight, yTop;

		// textureCoordinates must hold 8 floats per character, 768 in all, in the same corner
		// order as buildVertexCoordinates.
		for (int character = 0; character < NUM_OF_CHARACTERS; character++) {
			xLeft = xPositions[character];
			xRight = xLeft + widths[character];
			yBottom = yPositions[character];
			yTop = yBottom + fontHeight;

			// Texture coordinates are scaled 0 to 1
			xLeft /= bitmapWidth;
			xRight /= bitmapWidth;
			yBottom /= bitmapHeight;
			yTop /= bitmapHeight;

			// Openggl ES 1.0 uses upper left as the 0,0 position so we have to
			// swap the T for it to work
			// We also keep the variable names the same, but that can be
			// confusing
			yBottom = 1 - yBottom;
			yTop = 1 - yTop;

			// We create the 4 sides of the square using the current seek value,
			// then advance it by 8 for the size of the array
			textureCoordinates[iterator++] = xLeft; // LEFT
			textureCoordinates[iterator++] = yBottom; // BOTTOM

			textureCoordinates[iterator++] = xRight; // RIGHT
			textureCoordinates[iterator++] = yBottom;

			textureCoordinates[iterator++] = xRight; // RIGHT
			textureCoordinates[iterator++] = yTop;

			textureCoordinates[iterator++] = xLeft; // LEFT
			textureCoordinates[iterator++] = yTop;
		}
	}

}
