/*
 * Represents one friend row: a bar texture, a challenge button centred on the bar's right edge,
 * and a name label. All three are built at one shared scale so the bar matches the requested
 * width. Visibility, presses and drawing are all gated by willDraw. setState swaps the bar art,
 * button art and text colour between the empty-slot and player looks. setText fits the label
 * inside the bar. Press callbacks go only to the challenge button, so a tap on the bar alone
 * reports a press but changes no button state.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Drawable;
import com.galsabex.graphics.Pressable;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;

import javax.microedition.khronos.opengles.GL10;

public class FriendButton implements Drawable, Pressable {
  
  protected boolean willDraw;
  protected Texture strip;
  protected SimpleButton button;
  protected Text name;
  
  public FriendButton(float xLeft, float yCenter, float width) {
    BITMAP_ID friendStrip = BITMAP_ID.FRIENDBAREMPTY;
    // The scale maps the empty bar bitmap's own width onto the requested width; for example, a
    // 400-wide bitmap with width 200 gives 0.5. The button reuses that scale so both stay
    // proportional.
    float scale = width / friendStrip.width;
    strip = ArtManager.buildTexture(true, true, 0.0f, yCenter, friendStrip, false, scale);
    strip.alignLeft(xLeft);
    strip.setCheckCullingOnDraw(false);
    
    button = ArtManager.buildSimpleButton(true, true, true, 0.0f, yCenter, BITMAP_ID.FRIENDCHALLENGEON, BITMAP_ID.FRIENDCHALLENGE, scale);
    // Centring the button on the bar's right edge makes it straddle the end of the bar rather than
    // sit inside it.
    button.setXCenter(strip.getRight());
    button.getTexture().setCheckCullingOnDraw(false);
    
    name = ArtManager.buildText(true, true, 0.0f, 0.0f, ArtManager.EMPTY_TEXT);
    name.setCheckCullingOnDraw(false);
    
    this.setWillDraw(true);
  }
  
  
  @Override
  public boolean isPressed(float xScreen, float yScreen, float xLeft, float yBottom, float cameraZoom) {
    if(willDraw) {    
      // The bar is tested before the button, so a tap anywhere on the row counts as pressed even
      // when it misses the button.
      if(strip.isInside(xScreen, yScreen, xLeft, yBottom, cameraZoom)) {
        return true;
      }
      if(button.isPressed(xScreen, yScreen, xLeft, yBottom, cameraZoom)) {
        return true;
      }
    }
    return false;
  }
  
  
  @Override
  public void onDown() {
    button.onDown();
  }
  
  @Override
  public void onUp() {
    button.onUp();
  }
  
  @Override
  public void onAway() {
    button.onAway();
  }
  
  @Override
  public void clearPressedState() {
    button.clearPressedState();
  }
  
  
  @Override
  public void draw(GL10 gl, float camXLeft, float camYBottom, float camXRight, float camYTop, float camZ) {
    if(willDraw) {
      // Culling is decided by the bar alone; the button and label had per-draw culling switched
      // off in the constructor, so they draw whenever the bar is on screen.
      if(!strip.isCulled(camXLeft, camYBottom, camXRight, camYTop, camZ)) {
        strip.draw(gl, camXLeft, camYBottom, camXRight, camYTop, camZ);
        button.draw(gl, camXLeft, camYBottom, camXRight, camYTop, camZ);
        name.draw(gl, camXLeft, camYBottom, camXRight, camYTop, camZ);
      }
    }
  }
  
  @Override
  public void setWillDraw(boolean willDraw) {
    this.willDraw = willDraw;
  }
  
  @Override
  public boolean getWillDraw() {
    return willDraw;
  }
  
  
  public void setState(boolean isEmpty, boolean isAtFirstFive) {
    if(isEmpty) {
      // An empty slot uses the gray challenge art for both button states, so pressing it shows no
      // visual change.
      int grayTexture = BITMAP_ID.FRIENDCHALLENGEGRAY.ordinal();
      button.setTextureIDs(grayTexture, grayTexture);
      
      name.setRGBA(1.0f, 1.0f, 1.0f, 1.0f);
      if(isAtFirstFive) {
        strip.setTextureID(BITMAP_ID.FRIENDBARBONUS.ordinal());
        setText("EMPTY FRIEND BONUS SLOT");
      }
      else {
        strip.setTextureID(BITMAP_ID.FRIENDBAREMPTY.ordinal());
        setText("EMPTY FRIEND SLOT");
      }
    }
    else {
      // An occupied row gets black text on the player bar; the label's text is not changed here,
      // so the caller must set the name separately.
      name.setRGBA(0.0f, 0.0f, 0.0f, 1.0f);
      button.setTextureIDs(BITMAP_ID.FRIENDCHALLENGEON.ordinal(), BITMAP_ID.FRIENDCHALLENGE.ordinal());    
      strip.setTextureID(BITMAP_ID.FRIENDBARPLAYER.ordinal());
    }
  }

  
  public void setText(String newText) {
    this.setText(newText.toCharArray());
  }
  
  public void setText(char[] newText) {
    // The label may span 75% of the bar. Its horizontal scale shrinks the text to fit but is
    // capped at 0.8. For example, with a bar of 400 and text width 500 the scale is 300/500 = 0.6,
    // while text width 100 gives 3.0, which is clamped to 0.8.
    float maxWidth = strip.getWidth() * 0.75f;
    name.setText(newText);
    float xScale = maxWidth / name.getWidth();
    if(xScale > 0.8f)
      xScale = 0.8f;
    name.setScale(xScale);
    // Alignment runs after the text and scale are set, placing the label at the bar point for 0.12
    // and centring it vertically on the bar.
    name.alignLeft(strip.getXAbsolutePoint(0.12f));
    name.setYCenter(strip.getYCenter());
  }

}
