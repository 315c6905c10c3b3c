/*
 * Describes each bitmap font: its source bitmap, the width of every glyph, the glyph height and
 * the spacing between letters. Each constant allocates an eight-float vertex array and a
 * texture-coordinate array with eight floats per character. It then passes these arrays, its
 * metrics and the bitmap's pixel size to FontBuilder.setup, and keeps both arrays for later use.
 * FI_ROGUEBUBBLE and FI_CUSTOMBLACK share height, spacing and padding and have nearly the same
 * widths.
 */
package com.galsabex.triton;

import com.galsabex.graphics.FontBuilder;

public enum FONT_ID
{
    //bitmap                        widths                  fontHeight  letterSpacing    padding
    FI_ROGUEBUBBLE(BITMAP_ID.FONTROGUEBUBBLE,
            new float[] { 12.0f, 18.0f, 15.0f, 13.0f, 28.0f, 27.0f, 32.0f, 8.0f, 22.0f, 24.0f, 11.0f, 22.0f, 10.0f, 21.0f,
                9.0f, 27.0f, 35.0f, 22.0f, 34.0f, 32.0f, 31.0f, 33.0f, 34.0f, 35.0f, 36.0f, 35.0f, 14.0f, 15.0f, 20.0f,
                11.0f, 22.0f, 28.0f, 30.0f, 33.0f, 34.0f, 28.0f, 34.0f, 28.0f, 33.0f, 30.0f, 34.0f, 19.0f,
                31.0f, 32.0f, 25.0f, 47.0f, 33.0f, 32.0f, 34.0f, 33.0f, 34.0f, 29.0f, 25.0f, 31.0f, 30.0f, 49.0f, 32.0f,
                28.0f, 29.0f, 19.0f, 13.0f, 20.0f, 13.0f, 23.0f, 7.0f,
                32.0f, 33.0f, 28.0f, 33.0f, 27.0f, 29.0f, 30.0f, 33.0f, 19.0f, 31.0f, 32.0f, 25.0f, 47.0f, 36.0f, 31.0f,
                34.0f, 31.0f, 34.0f, 28.0f, 25.0f, 31.0f, 30.0f, 47.0f, 32.0f, 25.0f, 28.0f, 33.0f, 20.0f, 33.0f, 19.0f,
                1.0f },
            43.0f, 1.0f, 0.0f),
    
    /**
     * The last argument, the padding, goes to FontBuilder.setup as buffer and is not stored. Both
     * Myriad fonts use 2 here, where the other two fonts use 0.
     */
    FI_MYRIAD42BOLD(BITMAP_ID.FONTMYRIAD_42BOLD,
            new float[] {
                19.0f, 12.0f, 21.0f, 29.0f, 28.0f, 49.0f, 39.0f, 10.0f, 15.0f, 15.0f, 24.0f, 31.0f, 15.0f, 16.0f, 12.0f,
                22.0f, 30.0f, 19.0f, 29.0f, 29.0f, 31.0f, 28.0f, 30.0f, 28.0f, 30.0f, 30.0f, 12.0f, 15.0f, 29.0f,
                31.0f, 29.0f, 23.0f,
                40.0f, 38.0f, 31.0f, 33.0f, 36.0f, 27.0f, 25.0f, 37.0f, 34.0f, 11.0f, 23.0f, 33.0f, 26.0f, 45.0f, 34.0f, 40.0f,
                29.0f, 40.0f, 31.0f, 28.0f, 33.0f, 33.0f, 37.0f, 51.0f, 36.0f, 35.0f, 32.0f, 13.0f, 22.0f, 13.0f, 31.0f, 30.0f,
                15.0f, 27.0f, 31.0f, 24.0f, 31.0f, 28.0f, 22.0f, 31.0f, 30.0f, 12.0f, 18.0f, 31.0f, 11.0f, 45.0f, 30.0f, 31.0f,
                31.0f, 31.0f, 20.0f, 23.0f, 21.0f, 30.0f, 31.0f, 43.0f, 31.0f, 31.0f, 27.0f, 16.0f, 7.0f, 16.0f, 31.0f, 1.0f
            },
            71.0f, 2.0f, 2.0f),
    
    FI_MYRIAD20BOLD(BITMAP_ID.FONTMYRIAD_20BOLD,
            new float[] {
                9.0f, 6.0f, 12.0f, 16.0f, 13.0f, 24.0f, 19.0f, 6.0f, 8.0f, 8.0f, 13.0f, 17.0f, 8.0f, 9.0f, 6.0f, 12.0f, 15.0f, 10.0f, 14.0f, 14.0f,
                16.0f, 13.0f, 15.0f, 13.0f, 15.0f, 15.0f, 6.0f, 8.0f, 16.0f, 16.0f, 16.0f, 13.0f, 21.0f, 19.0f, 16.0f, 17.0f, 18.0f, 14.0f, 13.0f,
                18.0f, 17.0f, 6.0f, 12.0f, 16.0f, 13.0f, 23.0f, 17.0f, 20.0f, 15.0f, 20.0f, 16.0f, 14.0f, 16.0f, 17.0f, 18.0f, 25.0f, 17.0f, 18.0f,
                16.0f, 8.0f, 12.0f, 8.0f, 15.0f, 16.0f, 8.0f, 14.0f, 16.0f, 13.0f, 16.0f, 15.0f, 11.0f, 15.0f, 14.0f, 6.0f, 9.0f, 15.0f, 6.0f, 22.0f,
                14.0f, 16.0f, 16.0f, 16.0f, 10.0f, 12.0f, 11.0f, 14.0f, 15.0f, 21.0f, 14.0f, 15.0f, 13.0f, 9.0f, 5.0f, 9.0f, 16.0f, 1.0f
            },
            34.0f, 2.0f, 2.0f),
    
    FI_CUSTOMBLACK(BITMAP_ID.FONTCUSTOMBLACK,
            new float[] { 12.0f, 18.0f, 15.0f, 13.0f, 28.0f, 27.0f, 32.0f, 8.0f, 22.0f, 24.0f, 11.0f, 22.0f, 10.0f, 21.0f,
                9.0f, 27.0f, 34.0f, 21.0f, 34.0f, 34.0f, 34.0f, 34.0f, 34.0f, 34.0f, 34.0f, 34.0f, 14.0f, 15.0f, 20.0f,
                11.0f, 22.0f, 28.0f, 30.0f, 33.0f, 34.0f, 28.0f, 34.0f, 28.0f, 33.0f, 30.0f, 34.0f, 19.0f,
                31.0f, 32.0f, 25.0f, 47.0f, 33.0f, 32.0f, 34.0f, 33.0f, 34.0f, 29.0f, 25.0f, 31.0f, 30.0f, 49.0f, 32.0f,
                28.0f, 29.0f, 19.0f, 13.0f, 20.0f, 13.0f, 23.0f, 7.0f,
                32.0f, 33.0f, 28.0f, 33.0f, 27.0f, 29.0f, 30.0f, 33.0f, 19.0f, 31.0f, 32.0f, 25.0f, 47.0f, 36.0f, 31.0f,
                34.0f, 31.0f, 34.0f, 28.0f, 25.0f, 31.0f, 30.0f, 47.0f, 32.0f, 25.0f, 28.0f, 33.0f, 20.0f, 33.0f, 19.0f,
                1.0f },
            43.0f, 1.0f, 0.0f);
    protected BITMAP_ID bitmapID;
    protected float[] widths;
    protected float fontHeight;
    protected float letterSpacing;
    protected float[] vertexCoordinates;
    protected float[] textureCoordinates;

    FONT_ID(BITMAP_ID bmpID, float[] w, float fontHeight, float letSpa, float buffer)
    {
        bitmapID = bmpID;
        widths = w;
        this.fontHeight = fontHeight;
        letterSpacing = letSpa;

        vertexCoordinates = new float[8];
        // Sized at eight floats for each of FontBuilder.NUM_OF_CHARACTERS characters.
        textureCoordinates = new float[(FontBuilder.NUM_OF_CHARACTERS * 8)];

        // This call runs inside the enum constructor, so it happens once per font when FONT_ID is
        // first initialised. BITMAP_ID's width and height must already be set by then.
        FontBuilder.setup(w, fontHeight, vertexCoordinates, textureCoordinates, bmpID.width, bmpID.height, buffer);
    }
}
