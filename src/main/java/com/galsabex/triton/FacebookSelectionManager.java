/*
 * Creates a manager named FacebookSelectionManager with the given camera and adds nothing else.
 */
package com.galsabex.triton;

public class FacebookSelectionManager extends Manager
{

    public FacebookSelectionManager(TritonCamera camera)
    {
        super(camera, "FacebookSelectionManager");
    }
}
