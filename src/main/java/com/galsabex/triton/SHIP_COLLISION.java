package com.galsabex.triton;

/**
 * Collision outlines for each ship, given as flat x/y pairs in source-image pixels, so every array
 * must have an even length.
 */
public enum SHIP_COLLISION 
{
	/**
	 * Each array is changed in place by the SHIP_TYPE constructor, which doubles every value and
	 * flips the y values; after that these numbers no longer hold.
	 */
	SC_VADIM(new float[] {7.992f, 250.992f,    //head
					151.992f, 33.984f,   //left engine short
					150.984f, 174.96f,   //left wing
					187.992f, 60.984f,	  //right engine
					185.976f, 203.976f,  //right wing
					301.968f, 85.968f,	  //top rear (nose)
					300.960f, 142.992f,	  //lower rear (nose)
					328.968f, 105.984f}), //nose tip

	SC_BORIS(new float[] {
					0.0f,      223.992f, //nose
					96.984f,  42.984f,   //short left engine
					97.992f,  217.944f,  //left wing
					303.984f, 82.008f,   //right engine
					104.976f, 249.984f,  //right wing
					210.960f, 217.008f,  //top rear (nose)
					163.008f,  82.008f,   //short left engine rear
					210.960f,  57.024f,  //lower rear (nose)
					304.992f, 163.008f,  //right engine
					334.944f, 115.992f   //nose tip
	}),	
	
	SC_NIKITA(new float [] {
				48.0f, 215.0f, //nose tip
				295, 104.0f, //top rear (nose)
				4.0f, 105.0f, //short engine left rear
				134.0f, 73.0f, //left wing upper rear
				178.0f, 103.0f, //left engine rear
				278.0f, 71.0f, //right wing upper rear
				280.0f, 211.0f, //right engine rear
				343.0f, 127.0f, //lower rear (nose)
				143.0f, 241.0f, //left wing lower rear
				219.0f, 214.0f //right wing lower rear 
		}),

	SC_TEMO(	new float [] {
				4.032f,   209.952f, //nose
				348.984f, 122.976f, //left engine
				81.0f,    123.984f, //left engine
				234.0f,   47.016f, //right engine
				55.008f,  252.936f, //right engine
				299.952f, 208.944f //top rear (nose) and tip of engine stabilizers
		}),
	
	SC_TOMTOM( new float [] {
				12.024f, 168.984f, //nose
				313.992f, 81.0f,   //left engine			
				31.968f,  252.0f,  //left engine
				329.976f, 165.96f, //right engine			
				84.024f, 81.0f,    //right engine
				270.0f, 48.96f //top rear  (nose) and rear slope of nose
		}),
		
	SC_CADET(	new float [] {
				6.984f,   182.952f, //nose
				92.016f,  116.496f,   //left engine rear
				39.528f,  217.944f,  //left wing
				239.472f, 146.016f,   //right engine rear
				31.464f,  255.456f,  //right wing
				129.456f, 218.448f     //rear top

	}),
		
	SC_CADETPIRATE( new float [] {
					4.0f, 184.0f, //nose
					212.0f, 122.0f, //engine nacelles
					19.0f, 228.0f, //left nacelles
					251.0f, 182.0f,
					42.0f, 122.0f,
					99.0f, 92.0f, 
					66.0f, 255.0f, //lower rear (nose)
					120.0f, 227.0f
				}),
	
	SC_PIRATE( new float [] {
					13.968f, 458.928f, //nose
					362.952f, 208.944f, //left nacelle rear
					41.976f, 502.92f, //left mid rear
					146.016f, 126.0f, //left mount
					156.96f, 510.912f, //nose lower rear
					226.944f, 178.992f, //right mount
					226.944f, 486.936f, //right mid rear
					308.952f, 123.984f, //right nacelle rear
					302.976f, 396.936f, //right nacelle
					433.944f, 241.992f, //right wing
					416.952f, 307.944f, //left wing
					508.968f, 257.976f //left nacelle front
			
	}),
	
	/**
	 * Zero points, so the SHIP_TYPE loops leave it alone and EMPTYSHIP has no collision outline.
	 */
	SC_EMPTY( new float [] {
			   //empty
	});
	
	// x/y pairs in image coordinates
	protected float [] collisionBoxes;
	
	SHIP_COLLISION(float collisionBoxList[])
	{
		collisionBoxes = collisionBoxList;
	}
}
