/*
 * Contract for objects hit-tested by point and tagged with a type and integer ID.
 */
package com.galsabex.triton;

public interface Collideable 
{
	public boolean isInside(float x, float y);
	public COLLIDEABLE_TYPE getCollideableType();
	public void setCollideableID(int id);
	public int getCollideableID();
	
}
