/*
 * One serializable replay step, recording what kind of instruction it is, when it happens and
 * which collideable and projectile it involves, read back and written through plain getters and
 * setters. The serialVersionUID is fixed so that saved replays keep matching the class.
 */
package com.galsabex.triton;

import java.io.Serializable;

public class ReplayInstruction implements Serializable
{
	private static final long serialVersionUID = 3853676931882482551L;

	private INSTRUCTION_TYPE instructionType;
	private float timeStamp;
	private int collideableID;
	private int projectileID;
	
	/**
	 * A new instruction starts in the same reset state that flushReplayInstruction gives, so a
	 * fresh object and a flushed one can't be told apart.
	 */
	public ReplayInstruction()
	{
		flushReplayInstruction();
	}
	
	/**
	 * Resets to IT_COMPLETE with zero time and IDs, letting one object be reused for the next step
	 * instead of allocating another.
	 */
	public void flushReplayInstruction()
	{
		setInstructionType(INSTRUCTION_TYPE.IT_COMPLETE);
		setTimeStamp(0.0f);
		setCollideableID(0);
		setProjectileID(0);
	}
	public void setInstructionType(INSTRUCTION_TYPE instructionType)
	{
		this.instructionType = instructionType;
	}
	public INSTRUCTION_TYPE getInstructionType()
	{
		return instructionType;
	}
	
	public void setTimeStamp(float timeStamp)
	{
		this.timeStamp = timeStamp;
	}
	
	public float getTimeStamp()
	{ 
		return timeStamp;
	}	
	
	public void setCollideableID(int collideableID)
	{
		this.collideableID = collideableID;
	}
	
	public int getCollideableID()
	{ 
		return collideableID;
	}
	
	public void setProjectileID(int projectileID)
	{
		this.projectileID = projectileID;
	}
	
	public int getProjectileID()
	{
		return projectileID;
	}
}
