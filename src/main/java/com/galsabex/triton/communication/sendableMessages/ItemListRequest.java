/*
 * Asks for the item list with no payload: getMessage returns null rather than an empty string, and
 * rebuild reads nothing.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class ItemListRequest implements SendableMessage  {

    public ItemListRequest(){

    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public void rebuild(List<String> data) {

    }
}
