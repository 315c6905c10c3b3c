/*
 * Carries notification text together with a nonce, sent as "message:nonce". rebuild reads the text
 * from index 1 and parses the nonce from index 2 as a long.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class NotificationMessage implements SendableMessage {
    private String message;
    private long nonce;

    public NotificationMessage() {

    }

    public void setData(long nonce, String message) {
        this.nonce = nonce;
        this.message = message;
    }

    @Override
    public String getMessage() {
        // The text comes first, so a ':' inside it would push the nonce to a later index.
        return message + ":" + nonce;
    }

    @Override
    public void rebuild(List<String> data) {
        message = data.get(1);
        nonce = Long.parseLong(data.get(2));

    }

    public String getNotificationMessage() {
        return message;
    }

}
