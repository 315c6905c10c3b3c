/*
 * Sends a map from item ID to count as one "id,count:" pair per entry, and rebuild turns each list
 * element after index 0 back into a map entry.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemListUpdateMessage implements SendableMessage {
    private Map<Integer, Integer> itemList;

    public ItemListUpdateMessage() {

    }

    @Override
    public String getMessage() {
        String msg = "";
        // Pairs come out in the map's iteration order. itemList is null until setData or rebuild
        // runs, so calling this first throws NullPointerException.
        Iterator<Integer> i = itemList.keySet().iterator();
        while (i.hasNext()) {
            Integer key = i.next();
            // A map {3=7, 4=1} gives "3,7:4,1:", ending with a colon.
            msg += key + "," + itemList.get(key) + ":";
        }
        return msg;
    }

    @Override
    public void rebuild(List<String> data) {
        // A new map replaces any earlier one, and an ID that appears twice keeps the last count
        // read.
        itemList = new HashMap<Integer, Integer>();
        for (int i = 1; i < data.size(); i++) {
            try {
                String[] itemValues = data.get(i).split(",");
                // An element with no comma fails at index 1 and is skipped. A non-numeric part
                // throws NumberFormatException, which is not caught.
                itemList.put(Integer.valueOf(itemValues[0]), Integer.valueOf(itemValues[1]));
            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {

            }
        }
    }

    public void setData(Map<Integer, Integer> itemList) {
        this.itemList = itemList;
    }

    public Map<Integer, Integer> getItemMap() {
        return itemList;
    }

}
