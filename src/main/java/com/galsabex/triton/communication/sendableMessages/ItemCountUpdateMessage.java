/*
 * Reports a new count for one item and quality pair, sent as "itemID:quality:newCount" and read
 * back from list indices 1 to 3 in that order.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class ItemCountUpdateMessage implements SendableMessage {
    private int itemID;
    private int quality;
    private int newCount;

    public ItemCountUpdateMessage() {

    }

    @Override
    public String getMessage() {
        // The leading "" makes + join the ints as text instead of adding them: 5, 2 and 10 give
        // "5:2:10".
        return "" + itemID + ":" + quality + ":" + newCount;
    }

    @Override
    public void rebuild(List<String> data) {
        itemID = Integer.parseInt(data.get(1));
        quality = Integer.parseInt(data.get(2));
        newCount = Integer.parseInt(data.get(3));
    }

    public void setData(int itemID, int quality, int newCount) {
        this.itemID = itemID;
        this.quality = quality;
        this.newCount = newCount;
    }

    public int getItemID(){
        return itemID;
    }

    public int getQuality(){
        return quality;
    }

    public int getCount(){
        return newCount;
    }
}
