/*
 * Base type for a serializable friend entry that carries a name. sendChallengeRequest does nothing
 * here; FacebookFriend overrides it to queue a challenge.
 */
package com.galsabex.triton;

import java.io.Serializable;

public class Friend implements Serializable
{
    private static final long serialVersionUID = 5879371352933133019L;
    
    protected String name;
    
    public void sendChallengeRequest()
    {
        //override me
    }
    
    public void setName(String n)
    {
        name = n;
    }
    
    public String getName()
    {
        return name;
    }
}
