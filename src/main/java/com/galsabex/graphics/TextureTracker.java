/*
 * A static registry that records texture IDs into numbered groups as textures are assigned.
 * initializeTextureTracker must run before any other method, since it creates the groups and
 * flags, and every group starts inactive. While tracking is on, addTextureID files an ID into each
 * active group as static or dynamic according to the current setAddToStaticLists flag. getLoadList
 * later returns a group's combined IDs.
 */
package com.galsabex.graphics;

import java.util.ArrayList;

public class TextureTracker {
	private static ArrayList<TextureGroup> groupList;
	/**
	 * A single reusable result list for getLoadList; each call clears and refills it, so a list
	 * returned earlier changes with the next call.
	 */
	private static ArrayList<Integer> bufferList;
	private static boolean[] activeList;
	private static boolean trackingTextures;
	private static boolean isStaticList;

	public static void initializeTextureTracker(int numberOfGroups)
	{
		bufferList = new ArrayList<Integer>();

		groupList = new ArrayList<TextureGroup>();
		for(int i=0; i<numberOfGroups; i++)
		{
			groupList.add(new TextureGroup());
		}

		activeList = new boolean[numberOfGroups];
		for(int i=0; i<numberOfGroups; i++)
		{
			activeList[i] = false;
		}

		isStaticList = true;
		trackingTextures = true;
	}

	public static void setAddToStaticLists(boolean isStatic)
	{
		isStaticList = isStatic;
	}

	public static void setGroupActive(int groupNum, boolean active)
	{
		activeList[groupNum] = active;
	}

	public static void setTrackingTextures(boolean tracking)
	{
		trackingTextures = tracking;
	}

	public static boolean isTrackingTextures()
	{
		return trackingTextures;
	}

	public static void addTextureID(int id)
	{
		// With tracking off or no group active, the ID is not recorded anywhere.
		if(trackingTextures)
		{
			int groupLength = activeList.length;
			for(int i=0; i<groupLength; i++)
			{
				if(activeList[i])
				{
					groupList.get(i).addToGroup(id, isStaticList);
				}
			}
		}
	}

	public static void clearDynamicList(int groupNum)
	{
		groupList.get(groupNum).clearDynamicTextureList();
	}

	public static ArrayList<Integer> getLoadList(int groupNum)
	{
		TextureGroup temp = groupList.get(groupNum);
		bufferList.clear();
		
		ArrayList<Integer> tempStaticList = temp.getStaticList();
		ArrayList<Integer> tempDynamicList = temp.getDynamicList();

		int tempStaticListLength = tempStaticList.size();
		for(int i=0; i<tempStaticListLength; i++)
		{
			bufferList.add(tempStaticList.get(i));
		}
		
		tempStaticListLength = tempDynamicList.size();
		for(int i=0; i<tempStaticListLength; i++)
		{
			bufferList.add(tempDynamicList.get(i));
		}
		
		
		return bufferList;
	}
}
