/*
 * Answers a random server request with a server IP string, sent on its own and read back from list
 * index 1.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class RandomServerAssignmentMessage implements SendableMessage {
    private String serverIP;

    public RandomServerAssignmentMessage(){

    }

    @Override
    public String getMessage() {
        return serverIP;
    }

    @Override
    public void rebuild(List<String> data) {
        serverIP = data.get(1);

    }

    public void setData(String serverIP){
        this.serverIP = serverIP;
    }

    public String getIP(){
        return serverIP;
    }
}
