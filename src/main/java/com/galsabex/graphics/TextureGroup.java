/*
 * Keeps two lists of texture IDs for one group: static ones and dynamic ones that can be cleared
 * on their own. An ID is added only if it is in neither list, so whichever list receives it first
 * keeps it.
 */
package com.galsabex.graphics;

import java.util.ArrayList;

public class TextureGroup {
	private ArrayList<Integer> staticTextureList;
	private ArrayList<Integer> dynamicTextureList;

	public TextureGroup()
	{
		staticTextureList = new ArrayList<Integer>();
		dynamicTextureList = new ArrayList<Integer>();
	}

	public void addToGroup(int ID, boolean isStatic)
	{
		if(isStatic)
		{
			addTextureID(staticTextureList, ID);
		} else {
			addTextureID(dynamicTextureList, ID);
		}
	}

	private void addTextureID(ArrayList<Integer> list, int ID)
	{
		// Checking both lists means an ID already in the static list is never copied into the
		// dynamic list, and the reverse.
		if(!isTextureInGroup(staticTextureList, ID) && !isTextureInGroup(dynamicTextureList, ID))
		{
			list.add(ID);
		}
	}

	private boolean isTextureInGroup(ArrayList<Integer> list, int ID)
	{
		int length = list.size();
		for(int i=0; i<length; i++)
		{
			if(ID == list.get(i))
			{
				return true;
			}
		}

		return false;
	}

	public void clearDynamicTextureList()
	{
		dynamicTextureList.clear();
	}

	public ArrayList<Integer> getDynamicList()
	{
		// Returns the live list, so changes the caller makes affect the group.
		return dynamicTextureList;
	}

	public ArrayList<Integer> getStaticList()
	{
		return staticTextureList;
	}
}
