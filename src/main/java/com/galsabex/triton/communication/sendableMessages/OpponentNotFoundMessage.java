/*
 * Reports that the named opponent was not found. The payload is the name alone, read back from
 * list index 1.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class OpponentNotFoundMessage implements SendableMessage {
    private String opponentName;

    public OpponentNotFoundMessage() {

    }

    @Override
    public String getMessage() {
        // Returns null until setData or rebuild has run.
        return opponentName;
    }

    @Override
    public void rebuild(List<String> data) {
        opponentName = data.get(1);
    }

    public void setData(String opponentName) {
        this.opponentName = opponentName;
    }

    public String getOpponentName() {
        return opponentName;
    }
}
