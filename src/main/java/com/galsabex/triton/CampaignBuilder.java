/*
 * A GameManager subclass created under the name "CampaignBuilder". It adds fields for a current
 * mine, its texture and its number.
 */
package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;
import com.galsabex.graphics.Texture;
import com.galsabex.triton.network.NetworkUser;

public class CampaignBuilder extends GameManager{

	private Mine currentMine;
	private Texture currentMineTexture;
	private int currentMineNumber;
	
	public CampaignBuilder(TritonCamera camera, NetworkUser networkUser, RendererLoader rendererLoader) {
		super(camera, networkUser, "CampaignBuilder", rendererLoader);
	}

}
