/*
 * Shows a short Toast with the given text, posting it to the shared Triton activity's UI thread.
 */
package com.galsabex.triton;

import android.widget.Toast;

public class PopupMessage 
{
	public static void popup( final String notification )
	{
		Triton.tritonActivity.runOnUiThread( new Runnable()
		{
			public void run()
			{
				Toast.makeText( Triton.tritonContext, notification, Toast.LENGTH_SHORT ).show();
			}
		} );
	}
}
