/*
 * Keeps a vertical stack of FriendButton rows that share one left x and one width, spaced by a
 * fixed y interval. They are drawn in insertion order while the list's own willDraw is set. Rows
 * are only ever appended; each new row is placed relative to the last row's bar.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Drawable;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class FriendButtonList implements Drawable {
  
  protected boolean willDraw;
  private float xFriendValue;
  private float yFriendInterval;
  private float friendWidth;
  
  private ArrayList<FriendButton> friendButtons;
  
  public FriendButtonList(float xFriendValue, float yFriendInterval, float friendWidth) {
    this.xFriendValue = xFriendValue;
    this.yFriendInterval = yFriendInterval;
    this.friendWidth = friendWidth;
    
    friendButtons = new ArrayList<FriendButton>();
    
    setWillDraw(true);
  }
  
  
  /**
   * The index goes straight to ArrayList.get, so an out-of-range index throws
   * IndexOutOfBoundsException.
   */
  public FriendButton getFriendButton(int index) {
    return friendButtons.get(index);
  }
  
  public int getSize() {
    return friendButtons.size();
  }
  
  
  public FriendButton buildNewFriendButton() {
    int size = friendButtons.size();
    float yFriendCenter = 0;
    // The first row sits at y 0, and each later row adds the interval to the previous bar's
    // centre; for example, an interval of 120 gives centres 0, 120, 240.
    if(size > 0)
      yFriendCenter = friendButtons.get(size - 1).strip.getYCenter() + yFriendInterval;
    
    FriendButton newFriendButton = new FriendButton(xFriendValue, yFriendCenter, friendWidth);
    
    friendButtons.add(newFriendButton);
    
    return newFriendButton;
  }
  
  
  @Override
  public void draw(GL10 gl, float camXLeft, float camYBottom, float camXRight, float camYTop, float camZ) {
    if(willDraw) {  
      for(int i = 0, size = friendButtons.size(); i < size; i++) {
        friendButtons.get(i).draw(gl, camXLeft, camYBottom, camXRight, camYTop, camZ);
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

}
