/*
 * Asks for a random server with an empty payload; rebuild reads nothing.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class RandomServerRequest implements SendableMessage {

    public RandomServerRequest(){


    }

    @Override
    public String getMessage() {
        return "";
    }

    @Override
    public void rebuild(List<String> data) {

    }
}
