/*
 * Requests a new item with no data: getMessage returns an empty string and rebuild reads nothing.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class NewItemRequestMessage implements SendableMessage{


    public NewItemRequestMessage(){

    }

    @Override
    public String getMessage() {
        return "";
    }

    @Override
    public void rebuild(List<String> data) {

    }
}
