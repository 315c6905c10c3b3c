/*
 * Sets the contract for all messages: getMessage produces the payload text, and rebuild restores
 * fields from a list. The implementations here read from index 1 onward.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public interface SendableMessage {
    public abstract String getMessage();

    public abstract void rebuild(List<String> data);
}
