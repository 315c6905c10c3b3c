/*
 * Extends Texture with frame animation over an array of ANIMATION_ID entries, one of which is
 * current, each holding a bitmap list and a frame time. Each draw while visible calls
 * updateAnimation. Once the clock passes nextUpdateTime, it advances the frame with ping-pong,
 * looping or holding the last frame, or it hides or fades the texture after the end. The chosen
 * frame is shown by writing its bitmap ordinal into the inherited textureID. Frame and animation
 * setters act only after setUpAnimations has stored an array.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Texture;
import com.galsabex.graphics.TextureTracker;

import javax.microedition.khronos.opengles.GL10;

public class AnimatedTexture extends Texture
{
  private ANIMATION_ID[] animations;
  private ANIMATION_ID currentAnimation;

  private boolean stopAtLastFrame;
  private boolean pause;
  private boolean fadeOut;

  private boolean updateBuffers;

  private int currentFrame;
  private int minFrame;
  private int direction;
  private long nextUpdateTime;
  private long fadeOutTime;
  private float playSpeed;

  /**
   * Shows a single bitmap with no animations, so updateAnimation does nothing.
   */
  public AnimatedTexture(boolean willDraw, boolean useCamera, float xLeft, float yBottom, float width, float height, BITMAP_ID bitmapID, boolean reverse)
  {
    super(willDraw, useCamera, xLeft, yBottom, width, height, bitmapID.ordinal(), reverse);
    init();

    setUpAnimations(null);
  }

  public AnimatedTexture(boolean willDraw, boolean useCamera, float xLeft, float yBottom, float width, float height, ANIMATION_ID[] anims, boolean reverse)
  {
    // anims must be non-null and non-empty, since its first frame is read here before
    // setUpAnimations runs.
    super(willDraw, useCamera, xLeft, yBottom, width, height, anims[0].textureList[0].ordinal(), reverse);
    init();

    setUpAnimations(anims);
  }

  public AnimatedTexture(boolean willDraw, boolean useCamera, float xLeft, float yBottom, float width, float height, float vertexWidth, float vertexHeight, ANIMATION_ID[] anims, boolean reverse)
  {
    super(willDraw, useCamera, xLeft, yBottom, width, height, vertexWidth, vertexHeight, anims[0].textureList[0].ordinal(), reverse);
    init();

    setUpAnimations(anims);
  }

  /**
   * With updateBuffers on, setUpAnimations resizes the buffers to the first frame's bitmap.
   */
  private void init()
  {
    setUpdateBuffers(true);
    setStopAtLastFrame(false);
    setFadeOut(false);
    resetFadeOutTime();
  }

  public void setUpAnimations(ANIMATION_ID[] anims)
  {
    // Speed and minimum frame are reset on every call, so setPlaySpeed and setMinFrame must come
    // after it.
    playSpeed = 1.0f;
    minFrame = 0;

    if (anims != null)
    {
      // An empty array changes nothing beyond those two resets; only null clears the animations.
      if (anims.length > 0)
      {
        animations = anims;

        setCurrentAnimation(0);

        textureID = anims[0].textureList[0].ordinal();

        if (TextureTracker.isTrackingTextures())
        {
          int animationListCount = anims.length;
          for (int animationID = 0; animationID < animationListCount; animationID++)
          {
            ANIMATION_ID animation = anims[animationID];
            // This loop counter hides the textureID field, which was already set above.
            for (int textureID = 0, length = animation.length; textureID < length; textureID++)
            {
              BITMAP_ID bitmap = animation.textureList[textureID];

              TextureTracker.addTextureID(bitmap.ordinal());
            }
          }
        }
      }
    }
    else
    {
      animations = null;
    }
  }

  @Override
  public void draw(GL10 gl, float camXLeft, float camYBottom, float camXRight, float camYTop, float zoom)
  {
    // Hidden textures neither draw nor advance. The frame is advanced before drawing so the
    // current one is shown.
    if (willDraw)
    {
      updateAnimation();
      super.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
    }
  }

  public void updateAnimation()
  {
    if (animations != null && !pause)
    {
      long time = Clock.getTime();

      if (time > nextUpdateTime)
      {
        ANIMATION_ID animation = currentAnimation;
        boolean animate = true;

        currentFrame += direction;
        int animLength = animation.length;

        // Past the end, a fade takes precedence over stopAtLastFrame. By default fadeOutTime sits
        // near Long.MAX_VALUE, so only setFadeOut or setFadeOutTime starts a fade.
        if (currentFrame >= animLength)
        {
          if (fadeOut || Clock.getTime() > fadeOutTime)
          {
            animate = false;
            // With nextUpdateTime at 0, this branch repeats on every call while the texture keeps
            // its last frame. With a deltaTime of 16, each pass removes 0.04 alpha, so full alpha
            // is gone after 25 passes.
            addToAlpha(-0.0025f * Clock.deltaTime);
            nextUpdateTime = 0;
            if (getAlpha() == 0.0f)
            {
              setWillDraw(false);
            }
          }
          else if (stopAtLastFrame)
          {
            animate = false;
            setWillDraw(false);
          }
        }

        if (animate)
        {
          // For length 3 the frames run 0, 1, 2, 2, 1, 0, 0, 1, because each turn steps back onto
          // the end frame and so shows it twice.
          if (animation.pingPong)
          {
            if (currentFrame >= animLength)
            {
              currentFrame--;
              direction = -1;
            }
            else if (currentFrame < 0)
            {
              currentFrame++;
              direction = 1;
            }
          }
          else
          {
            if (currentFrame >= animLength)
            {
              if (animation.loop)
              {
                // Looping wraps to minFrame rather than 0, so frames below it play only on the
                // first pass.
                currentFrame = minFrame;
              }
              else
              {
                // Without looping, the last frame is held while the timer keeps rescheduling.
                currentFrame = animLength - 1;
              }
            }
          }

          textureID = animation.textureList[currentFrame].ordinal();
          // playSpeed divides the frame time: a playTime of 100 at speed 2 waits 50. A speed of 0
          // gives infinity, which the cast turns into Long.MAX_VALUE, so the frame stops changing.
          nextUpdateTime = (long) (time + animation.playTime / playSpeed);
        }
      }
    }
  }

  public void resetCurrentFrame()
  {
    setCurrentFrame(0);
  }

  /**
   * Slots at or beyond the count are ignored. A nextUpdateTime of 0 lets the next update with a
   * clock reading above 0 advance at once, and alpha returns to 1, undoing any fade.
   */
  public void setCurrentAnimation(int slot)
  {
    if (animations != null && getNumberOfAnimations() > slot)
    {
      currentAnimation = animations[slot];

      resetCurrentFrame();
      direction = 1;
      nextUpdateTime = 0;
      setAlpha(1.0f);

      if (updateBuffers)
      {
        BITMAP_ID bitmap = currentAnimation.textureList[0];
        setupBuffers(bitmap.width, bitmap.height);
      }
    }
  }

  public int getCurrentFrame()
  {
    return currentFrame;
  }

  public void setCurrentFrame(int num)
  {
    // Indexes at or past the length are ignored, including every index when there is no current
    // animation, since the length is then 0.
    if (num < getCurrentAnimationLength())
    {
      textureID = currentAnimation.textureList[num].ordinal();
      currentFrame = num;
    }
  }

  public int getCurrentAnimationLength()
  {
    return currentAnimation != null ? currentAnimation.length : 0;
  }

  public int getNumberOfAnimations()
  {
    return animations != null ? animations.length : 0;
  }

  /**
   * Holds the current frame for one full playTime and, unlike updateAnimation, ignores playSpeed.
   */
  public void setupNextUpdateTime()
  {
    if (animations != null)
    {
      nextUpdateTime = Clock.getTime() + currentAnimation.playTime;
    }
  }

  public void setPlaySpeed(float speed)
  {
    this.playSpeed = speed;
  }

  public void pauseAnimation()
  {
    pause = true;
  }

  public void unpauseAnimation()
  {
    pause = false;
  }

  // buffer can be updated if the animations are of different sizes
  public void setUpdateBuffers(boolean bool)
  {
    updateBuffers = bool;
  }

  public void goToLastFrame()
  {
    // With no current animation this asks for frame -1, which setCurrentFrame ignores.
    setCurrentFrame(getCurrentAnimationLength() - 1);
  }

  public void setStopAtLastFrame(boolean input)
  {
    stopAtLastFrame = input;
  }

  public void setMinFrame(int minFrame)
  {
    this.minFrame = minFrame;
  }

  public void setFadeOut(boolean input)
  {
    fadeOut = input;
  }

  public void pickRandomAnimation()
  {
    int randomIndex = RNG.nextInt(getNumberOfAnimations());
    setCurrentAnimation(randomIndex);
  }

  public void setFadeOutTime(long inputTime)
  {
    // The fade then starts on the first pass beyond the last frame after that time, not at the
    // moment it arrives.
    fadeOutTime = Clock.getFutureTime(inputTime);
  }

  public void resetFadeOutTime()
  {
    // The clock practically never passes this deadline, so time-based fading is off.
    fadeOutTime = Long.MAX_VALUE - 1;
  }
}
