/*
 * Checks that Triton's onCreate loads data saved before the activity exists. A friend list file
 * and the username and sound preferences are written to the app's private storage. Then the
 * activity is created, and the static PersistentState fields and the content view are checked.
 */
package com.galsabex.triton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TritonTest {

	@Test
	public void onCreateLoadsTheSavedFriendsAndPreferencesAndSetsUpTheGameView() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FriendList friends = new FriendList();
		TritonFriend friend = new TritonFriend();
		friend.setName("laika");
		friends.getList().add(friend);
		// Written with the game's own writeObject, so the file has the format onCreate reads.
		PersistentState.writeObject(app.openFileOutput(Triton.FILE_FRIEND_LIST, Context.MODE_PRIVATE), friends);
		// commit writes synchronously, so the values are in place before the activity is created.
		app.getSharedPreferences(Triton.FILE_SAVE_NAME, Context.MODE_PRIVATE).edit()
				.putString(PersistentState.USERNAMEKEY, "yuri").putBoolean(PersistentState.SOUNDKEY, false).commit();

		Triton triton = Robolectric.buildActivity(Triton.class).create().get();

		assertEquals("laika", PersistentState.friendList.getList().get(0).getName());
		assertEquals("yuri", PersistentState.username);
		assertFalse(PersistentState.sound);
		ViewGroup content = triton.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof TritonView);
	}
}
