/*
 * Renders a char array as a row of textured quads cut from a font atlas, one glyph per draw call,
 * with optional word wrapping and center justification. Each character becomes a glyph index by
 * subtracting the space character, and that index selects both a width from widths and eight
 * texture coordinates from the font table. calculateLineBreaks records where lines end and how
 * wide each is. doDraw walks the same indices and moves the GL matrix back and down at each
 * recorded break. Changing the text, font, wrap length or scale reruns the break pass and resets
 * the width reported to Image.
 */
package com.galsabex.graphics;

import com.galsabex.utility.MathDictionary;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Text extends Image {
	// Text characters
	public static final int VERTICAL_LINE = '|';
	/**
	 * RETURN_CHAR and SPACE_CHAR are compared against glyph indices (the character minus
	 * ASCII_OFFSET), not raw characters; SPACE_CHAR is 0 because ' ' minus ' ' is 0.
	 */
	public static final int RETURN_CHAR = '[';
	public static final int SPACE_CHAR = 0;
	public static final int LEFT_BRACKET = '{';
	
	public static final int SPACE = ' ';
	/**
	 * Also the sentinel that deriveAsciiValue returns for characters outside the font, so a
	 * character whose glyph index equals this value is skipped the same way.
	 */
	public static final int IGNORED_CHAR = '\\';

	public static final int ASCII_OFFSET = ' ';

	// Status Variables
	private char[] text;
	private float wrapLength;
	private boolean isCenterJustified;
	/**
	 * Glyph index at which each line ends, in order; the character at that index is consumed by
	 * the break and never drawn.
	 */
	private ArrayList<Integer> returnSpots;
	/**
	 * One entry per line, so after calculateLineBreaks it holds one more entry than returnSpots;
	 * each entry excludes the trailing letterSpacing.
	 */
	private ArrayList<Float> lineWidths;

	// Number of letters to show from 0 - text.length
	private int lettersToShow;

	private float letterSpacing;

	// Font Variables
	private int textureID;
	private float[] widths;
	private float[] textureBuffer;
	private float[] fontTextureCoordinates;

	public Text(boolean willDraw, boolean useCamera, float x, float y, char[] text, int textureID, float[] widths, float[] vertexCoordinates, float[] textureCoordinates, float height, float letterSpacing) {
		super(willDraw, useCamera, x, y, 1, height);
		// The lists and text must exist before updateFont, because it runs determineAndSetWidth.
		returnSpots = new ArrayList<Integer>();
		lineWidths = new ArrayList<Float>();
		this.text = text;
		textureBuffer = new float[8];

		// wrapLength is still 0 here, so this first break pass can break at spaces; setWrapLength
		// below reruns it with wrapping disabled.
		updateFont(textureID, widths, vertexCoordinates, textureCoordinates, height, letterSpacing);
		// Starts with every letter visible, so incrementLettersToShow returns false until a
		// smaller count is set.
		setLettersToShow(Integer.MAX_VALUE);
		setWrapLength(Float.MAX_VALUE);
	}

	/**
	 * True only when the index is the break recorded for the current line; breaks are consumed in
	 * order, so lineNumber must advance at each one.
	 */
	private boolean isLineBreaking(int char_place, int lineNumber) {
		if(returnSpots.size() <= lineNumber)
			return false;
		return char_place == returnSpots.get(lineNumber);
	}

	@Override
	public void doDraw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);

		int arrayNum = 8;
		int textLength = text.length;
		float lineWidth = 0;
		int lineNumber = 0;

		float[] vertCoords = vertexBuffer;
		float[] texCoords = textureBuffer;
		float[] fontTexCoords = fontTextureCoordinates;
		// The bound is inclusive, so a lettersToShow of n covers indices 0 to n, and skipped and
		// break characters count toward it.
		for(int i=0; i<textLength && i<=lettersToShow; i++) {
			int ascii = deriveAsciiValue(i);
			if(ascii == IGNORED_CHAR)
				continue;

			if(!isLineBreaking(i, lineNumber)) {
				// Writes this glyph's width into the shared quad's right edge and returns it plus
				// spacing, which is how far the next glyph shifts.
				float width = setVertexCharWidth(ascii) + letterSpacing;

				for(int j=0; j<arrayNum; j++) {
					// Each glyph owns eight consecutive floats in the font table, four coordinate
					// pairs; for example, index 33 starts at 264.
					texCoords[j] = fontTexCoords[ascii*arrayNum + j];
				}

				CoordinateBuilder.updateVertexCoordinates(vertCoords);
				CoordinateBuilder.updateTextureCoordinates(texCoords);
				gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
				// Advances the matrix to the next glyph's origin instead of offsetting the
				// vertices.
				gl.glTranslatef(width, 0, 0);
				lineWidth += width;
			} else {
				lineNumber++;
				if(isCenterJustified) {
					// Undoes the current line: its width plus the half-gap it was centered by.
					// With wrapLength 100, a 60-wide line moves back 60 + 20 = 80, then a next
					// line of 40 moves forward 30 and down one height.
					float realignmentToLeftSide = (wrapLength - lineWidth)/2;
					gl.glTranslatef(-lineWidth - realignmentToLeftSide, 0, 0);

					float widthToJustify = (wrapLength - lineWidths.get(lineNumber))/2;
					gl.glTranslatef(widthToJustify, -height, 0);
				} else {
					// Left aligned: return to the line start and drop one height.
					gl.glTranslatef(-lineWidth, -height, 0);
				}
				lineWidth = 0;
			}
		}
	}

	// ===================
	//  ----- Setters -----
	// ===================
	public void setText(char[] newText) {
		text = newText;
		determineAndSetWidth();
	}

	public void setText(String newText) {
		setText(newText.toCharArray());
	}

	public void setText(int newInt) {
		setText(Integer.toString(newInt).toCharArray());
	}

	public void setText(float newFloat) {
		setText(Float.toString(newFloat).toCharArray());
	}

	public void updateFont(int textureID, float[] widths, float[] vertexCoordinates, float[] textureCoordinates, float height, float letterSpacing) {
		TextureTracker.addTextureID(textureID);

		this.textureID = textureID;
		this.widths = widths;
		this.letterSpacing = letterSpacing;

		vertexBuffer = vertexCoordinates;
		this.fontTextureCoordinates = textureCoordinates;
		determineAndSetWidth();
	}

	// ===================
	//  ----- Getters -----
	// ===================
	public int getTextureID() {
		return textureID;
	}

	// =======================
	//  ----- Functionality -----
	// =======================
	private float getLongestLine() {
		float max = 0;
		for(int i=0; i<lineWidths.size(); i++) {
			max = MathDictionary.getMax(max, lineWidths.get(i));
		}
		return max;
	}

	private void determineAndSetWidth() {
		calculateLineBreaks();
		float newWidth = -1;
		// Unjustified width is the whole text laid out as one line, break characters included,
		// minus one letterSpacing; widths 10 and 12 with spacing 2 give 12 + 14 - 2 = 24. Centered
		// text reports only its first line's width.
		if(!isCenterJustified) {
			int textLength = text.length;
			float length = 0;
			float[] tempWidths = widths;

			for(int i=0; i<textLength; i++) {
				int ascii = deriveAsciiValue(i);
				if(ascii != IGNORED_CHAR) {
					float width = tempWidths[ascii] + letterSpacing;
					length += width;
				}
			}
			length -= letterSpacing;
			newWidth = length;
		} else {
			newWidth = lineWidths.get(0);
		}

		setWidth(newWidth);
	}

	/**
	 * Sets the right-edge x of the shared quad (entries 2 and 4) so the next draw spans exactly
	 * this glyph; calculateLineBreaks calls it only for the returned width.
	 */
	private float setVertexCharWidth(int ascii) {
		float width = widths[ascii];
		vertexBuffer[2] = width;
		vertexBuffer[4] = width;

		return width;
	}

	/**
	 * Clamps i into the text and maps characters below the space or past the font table to
	 * IGNORED_CHAR, so callers can index widths without a bounds check.
	 */
	private int deriveAsciiValue(int i) {
		i = MathDictionary.clampValue(i, 0, text.length - 1);
		int ascii = text[i] - ASCII_OFFSET;

		if(ascii >= widths.length || ascii < 0)
			ascii = IGNORED_CHAR;
		return ascii;
	}

	public void setLettersToShow(int number) {
		lettersToShow = number;
	}

	/**
	 * Adds one visible letter until lettersToShow reaches text.length and reports whether it
	 * moved; from the initial Integer.MAX_VALUE it returns false.
	 */
	public boolean incrementLettersToShow() {
		if(lettersToShow < text.length) {
			lettersToShow++;
			return true;
		}
		return false;
	}

	public void setWrapLength(float wrapLength) {
		this.wrapLength = wrapLength;
		determineAndSetWidth();
	}

	/**
	 * Only stores the flag; the width passed to setWidth follows it after the next setText,
	 * updateFont, setWrapLength or setScale.
	 */
	public void setCenterJustified(boolean isCenterJustified) {
		this.isCenterJustified = isCenterJustified;
	}

	/**
	 * A line ends at a RETURN_CHAR index or at a space whose following word would push the line
	 * past wrapLength. Widths accumulate unscaled here, and isOverWrapLength applies xScale.
	 */
	private void calculateLineBreaks() {
		returnSpots.clear();
		lineWidths.clear();
		float width = 0;
		int textLength = text.length;
		for(int i=0; i<textLength; i++) {
			int ascii = deriveAsciiValue(i);
			if(ascii == IGNORED_CHAR)
				continue;

			if(ascii != RETURN_CHAR 
					&& !(ascii == SPACE_CHAR && isOverWrapLength(i+1, width))) {
				float letterWidth = setVertexCharWidth(ascii) + letterSpacing;
				width += letterWidth;
			} else {
				// Line breaks
				returnSpots.add(i);
				lineWidths.add(width - letterSpacing);
				width = 0;
			}
		}
		// The last line has no break character, so its width is added after the loop.
		lineWidths.add(width - letterSpacing);
	}

	@Override
	public void setScale(float scalar) {
		super.setScale(scalar);
		// Rescaling changes where words overflow, so breaks and width are recomputed.
		determineAndSetWidth();
	}

	private boolean isOverWrapLength(int i, float width) {
		// Float.MAX_VALUE is the no-wrap marker set by the constructor.
		if(wrapLength == Float.MAX_VALUE)
			return false;

		//Add up until white space
		int textLength = text.length;
		// Starts from the space glyph's width, then adds the next word up to the following space.
		// A line of 50 with a space of 5 and letters 10 and 8 at spacing 2 gives 50 + 5 + 12 + 10
		// = 77, which wraps at wrapLength 70 when xScale is 1.
		float nextWordWidth = widths[0];
		for(int j=i; j<textLength; j++) {
			int ascii = deriveAsciiValue(j);
			if(ascii == SPACE_CHAR) 
				break;
			if(ascii == IGNORED_CHAR)
				continue;

			float nextLetterWidth = widths[ascii] + letterSpacing;
			nextWordWidth += nextLetterWidth;
		}
		width += nextWordWidth;
		width *= xScale;

		return width > wrapLength;
	}
}
