/*
 * Carries one attack turn: weapon slot, velocity, angle, RNG seed, replay instruction count and
 * list, game ID, turn number and nonce. The first six values are held as text and parsed only when
 * a getter is called, so bad numbers show up there rather than in rebuild. getMessage joins the
 * nine fields with ':' in the same order that rebuild reads them from indexes 1 to 9.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class AttackDataMessage implements SendableGameMessage
{
  private String weaponSlot;
  private String velocity;
  private String angle;
  private String RNGSeed;
  private String replayInstructions;
  private String numReplayInstructions;
  private long gameID;
  private int turnNumber;
  private long nonce;
  
  //Sets the local data of this message
  public void setData(String weaponSlot, String velocity, String angle, String RNGSeed, String numReplayInstructions, String replayInstructions, long gameID, int turnNumber, long nonce)
  {
    this.weaponSlot = weaponSlot;
    this.velocity = velocity;
    this.angle = angle;
    this.RNGSeed = RNGSeed;
    this.numReplayInstructions = numReplayInstructions;
    this.replayInstructions = replayInstructions;
    this.gameID = gameID;
    this.turnNumber = turnNumber;
    this.nonce = nonce;    
  }
  
  @Override
  public String getMessage()
  {
    return weaponSlot + ":" + velocity + ":" + angle + ":" + RNGSeed + ":" + numReplayInstructions + ":" + replayInstructions + ":" + gameID + ":" + turnNumber + ":" + nonce;
  }

  @Override
  public void rebuild(List<String> data)
  {
    // A short list throws IndexOutOfBoundsException, which is swallowed, so the fields before the
    // missing index are set and the rest keep their previous values. Parse errors in the three
    // numeric fields are not caught.
    try
    {      
    weaponSlot = data.get(1);
    velocity = data.get(2);
    angle = data.get(3);
    RNGSeed = data.get(4);
    numReplayInstructions = data.get(5);
    replayInstructions = data.get(6);
    gameID = Long.parseLong(data.get(7));
    turnNumber = Integer.parseInt(data.get(8));
    nonce = Long.parseLong(data.get(9));
    }
    catch(IndexOutOfBoundsException e) { }

  }	
  
  @Override
  public long getGameID()
  {
    return gameID;
  }
  
  public int getWeaponSlot()
  {
    // The value is parsed on each call, so stored text that is not an int throws
    // NumberFormatException here.
    return Integer.parseInt(weaponSlot);
  }
  
  public float getVelocity()
  {
    return Float.parseFloat(velocity);
  }
  
  public float getAngle()
  {
    return Float.parseFloat(angle);
  }
  
  public long getRNGSeed()
  {
    return Long.parseLong(RNGSeed);
  }
  
  public int getNumInstructions()
  {
    return Integer.parseInt(numReplayInstructions);
  }
  
  public String[] getReplayInstructions()
  {
    // Instructions are separated by '<', so "a<b<" gives [a, b], since split drops trailing empty
    // strings.
    return replayInstructions.split("<");
  }

  public int getTurnNumber()
  {
    return turnNumber;
  }
  
  public long getNonce()
  {
    return nonce;
  }
  
  /**
   * Lets the nonce change without resetting the other eight fields.
   */
  public void setNonce(long nonce)
  {
    this.nonce = nonce;
  }
}
