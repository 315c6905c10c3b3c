/*
 * A friend whose challenge request stores a send-challenge game type and this friend's name in the
 * shared game list, then asks for a switch to the profile screen.
 */
package com.galsabex.triton;

public class TritonFriend extends Friend
{
	private static final long serialVersionUID = -776259924297964064L;

	/*******************************************************************
	 * sendChallengeRequest
	 *******************************************************************/
	@Override
	public void sendChallengeRequest()
	{
		GameList gameList = PersistentState.getGameList();
		gameList.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_SENDCHALLENGE);
		gameList.setChallengeeName(name);
		OptionsManager.setFlagForChangingState(APP_STATE.PROFILESCREEN);
	}
}
