/*
 * Shows one online game slot as a strip with an action button, a surrender button, two captions,
 * two crew portraits and a turn counter, each placed relative to the strip. update reads the
 * multiplayer state from the shared GameData and passes the matching texture, captions, turn
 * number and portraits to refreshButton, which also chooses the caption and turn-counter colours
 * and scales each caption to fit. A touch anywhere on the strip counts as a press and is passed on
 * to the action button. setup places the parts after construction, and getSlotPriority maps the
 * same state to a GAME_SLOT_PRIORITY value.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Button;
import com.galsabex.graphics.Drawable;
import com.galsabex.graphics.Pressable;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.triton.network.NetworkThread;

import javax.microedition.khronos.opengles.GL10;

public class OnlineGameButton implements Drawable, Pressable {
	/**
	 * Gates both drawing and hit testing: while false, isPressed returns false even for a touch
	 * over the strip.
	 */
	protected boolean willDraw;
	private GameData gameData;
	protected Texture strip;
	protected Button button;
	protected SimpleButton surrenderButton;

	protected Text topText;
	protected Text subText;
	protected Texture player1Crew;
	protected Texture player2Crew;
	protected Text turn;

	public OnlineGameButton(GameData gameData) {
		this.gameData = gameData;
		float highRes = ArtManager.highRes;
		strip = ArtManager.buildTexture(true, true, 0, 0, BITMAP_ID.ONLINEBARGREEN, false, highRes);
		// Per-part culling is turned off here and on every other part because draw culls the whole
		// group once, against the strip alone.
		strip.setCheckCullingOnDraw(false);
		button = ArtManager.buildSimpleButton(true, true, true, 0, 0, BITMAP_ID.BATTLEBUTTONON, BITMAP_ID.BATTLEBUTTONOFF, highRes);
		button.getTexture().setCheckCullingOnDraw(false);
		surrenderButton = ArtManager.buildSimpleButton(true, true, true, 0, 0, BITMAP_ID.INGSURRENDERON, BITMAP_ID.INGSURRENDEROFF, highRes);
		surrenderButton.getTexture().setCheckCullingOnDraw(false);
		topText = ArtManager.buildText(true, true, 0, 0, ArtManager.EMPTY_TEXT);
		topText.setCheckCullingOnDraw(false);
		subText = ArtManager.buildText(true, true, 0, 0, ArtManager.EMPTY_TEXT);
		subText.setCheckCullingOnDraw(false);
		// Both portraits are built at 0.4 of the high-res scale and get their real images from
		// refreshButton.
		player1Crew = ArtManager.buildTexture(true, true, 0, 0, BITMAP_ID.CREW1PORTRAIT, false, highRes * .4f);
		player1Crew.setCheckCullingOnDraw(false);
		player2Crew = ArtManager.buildTexture(true, true, 0, 0, BITMAP_ID.CREW1PORTRAIT, false, highRes * .4f);
		player2Crew.setCheckCullingOnDraw(false);		
		turn = ArtManager.buildText(true, true, 0, 0, "0".toCharArray(), highRes);
		turn.setCheckCullingOnDraw(false);
		setWillDraw(true);
		
		// Blanks the slot before setup has positioned the strip, so the captions are aligned
		// against the strip's initial place until refreshButton runs again.
		refreshButton(BITMAP_ID.ONLINEBAREMPTY, false, false, "", "", 0, BITMAP_ID.EMPTYIMAGE, BITMAP_ID.EMPTYIMAGE);
	}

	public void setup(float x, float y) {
		setWillDraw(true);
		// setup the strip
		strip.setXCenter(x);
		strip.alignTop(y);
		// setup the button
		button.setXCenter(strip.getXAbsolutePoint(.92f));
		button.setYCenter(strip.getYCenter());
		
		// setup the text
		topText.setXCenter(strip.getXAbsolutePoint(.48f));
		subText.setXCenter(strip.getXAbsolutePoint(.48f));
		
		// The surrender button sits outside the strip, its right edge 5 units left of the strip's
		// left edge.
		surrenderButton.alignRight(strip.getLeft()-5);
		surrenderButton.setYCenter(strip.getYCenter());
		
		turn.setXCenter(strip.getXAbsolutePoint(.79f));
		turn.alignBottom(strip.getBottom() + 6);
		
		player1Crew.setYCenter(strip.getYCenter());
		player1Crew.setXCenter(strip.getXAbsolutePoint(.068f));
		player2Crew.setYCenter(strip.getYCenter());
		player2Crew.setXCenter(strip.getXAbsolutePoint(.175f));
	}

	@Override
	public boolean isPressed(float x, float y, float camXLeft, float camYBottom, float zoom) {
		boolean isPressed;
		if (this.willDraw) {
			// The hit area is the whole strip, not just the smaller action button.
			isPressed = strip.isInside(x, y, camXLeft, camYBottom, zoom);
		} else {
			isPressed = false;
		}
		return isPressed;
	}

	@Override
	public void onDown() {
		// Press events go to the action button so it shows its pressed state while the strip is
		// the touch target.
		button.onDown();
	}

	@Override
	public void onUp() {
		button.onUp();
	}

	@Override
	public void onAway() {
		button.onAway();
	}

	@Override
	public void clearPressedState() {
		button.clearPressedState();
	}

	@Override
	public void draw(GL10 gl, float camXLeft, float camYBottom, float camXRight, float camYTop, float zoom) {
		// Only the strip is tested for culling, so the surrender button, which lies left of the
		// strip, is skipped whenever the strip is culled. Later draws appear on top, so the
		// captions end up over everything.
		if (this.willDraw && !strip.isCulled(camXLeft, camYBottom, camXRight, camYTop, zoom)) {
			surrenderButton.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
			strip.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
			button.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
			
			player1Crew.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
			player2Crew.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
			turn.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
			
			topText.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
			subText.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		}
	}

	@Override
	public void setWillDraw(boolean willDraw) {
		this.willDraw = willDraw;
	}

	@Override
	public boolean getWillDraw() {
		return this.willDraw;
	}

	public Texture getTexture() {
		return strip;
	}
	public void update(){
		NetworkThread.getNetworkUser();
		MULTIPLAYER_GAME_STATE mgs = gameData.getMultiplayerGameState();
		switch(mgs){
		case MGS_UNUSED:
			refreshButton(BITMAP_ID.ONLINEBAREMPTY, false, false, "CREATE GAME", "FIND OPPONENT ONLINE", 0, BITMAP_ID.EMPTYIMAGE, BITMAP_ID.EMPTYIMAGE);
			break;
		case MGS_SEARCHING_RANDOM:
			refreshButton(BITMAP_ID.ONLINEBARGREEN, false, false, "Searching for random game", "", 0, BITMAP_ID.EMPTYIMAGE, BITMAP_ID.EMPTYIMAGE);
			break;
		case MGS_GAME_READY:
			// GAME_READY, OPPONENT_FORFEIT and IN_PROGRESS pass checkColor as true, so only these
			// states colour the turn counter. The other states leave it white.
			refreshButton(BITMAP_ID.ONLINEBARGREEN, true, true, "Loading game against", gameData.getOpponentPlayerData().getUsername(), 0, gameData.getLocalPlayerData().getCrewType().portrait, gameData.getOpponentPlayerData().getCrewType().portrait);
			break;
		case MGS_GAME_FOUND:
			refreshButton(BITMAP_ID.ONLINEBARGREEN, true, false, "Searching for opponent in game " + gameData.getGameID(), "", 0, BITMAP_ID.EMPTYIMAGE, BITMAP_ID.EMPTYIMAGE);
			break;
		case MGS_WAITING_FOR_SETUP:
			refreshButton(BITMAP_ID.ONLINEBARGREEN, true, false, "Click to accept challenge " + gameData.getChallengedOpponentName(), "", 0, BITMAP_ID.EMPTYIMAGE, BITMAP_ID.EMPTYIMAGE);
			break;
		case MGS_CHALLENGE_SENT:
			refreshButton(BITMAP_ID.ONLINEBARGREEN, true, false, "Challenge sent against", gameData.getChallengedOpponentName(), 0, BITMAP_ID.EMPTYIMAGE, BITMAP_ID.EMPTYIMAGE);
			break;
		case MGS_OPPONENT_FORFEIT:
			refreshButton(BITMAP_ID.ONLINEBARGREEN, false, true, "Claim your victory against", gameData.getOpponentPlayerData().getUsername(), gameData.getTurnNumber(), gameData.getLocalPlayerData().getCrewType().portrait, gameData.getOpponentPlayerData().getCrewType().portrait);
			break;
		case MGS_RECONNECT_PENDING:
			refreshButton(BITMAP_ID.ONLINEBARGREEN, true, false, "Reconnecting to game..." +
			 gameData.getGameID(), "", 0, BITMAP_ID.EMPTYIMAGE, BITMAP_ID.EMPTYIMAGE);
			break;
		case MGS_IN_PROGRESS:
			refreshButton(BITMAP_ID.ONLINEBARGREEN, true, true, "Game against", gameData.getOpponentPlayerData().getUsername(), gameData.getTurnNumber(), gameData.getLocalPlayerData().getCrewType().portrait, gameData.getOpponentPlayerData().getCrewType().portrait);
			break;
		// Any other state leaves the slot as it was.
		default:
			break;
		}
	}
	public boolean isAttackPending(){
		return gameData.getOpponentPlayerData().isAttackWaiting();
	}
	private void refreshButton(
			BITMAP_ID stripBitmap, boolean showSurrender, boolean checkColor, String mainText, String bottomText, int turnNumber, 
			BITMAP_ID player1,
			BITMAP_ID player2){
		surrenderButton.setWillDraw(showSurrender);
		strip.setTextureID(stripBitmap.ordinal());
		
		MULTIPLAYER_GAME_STATE mgs = gameData.getMultiplayerGameState();
		// The turn counter stays white (1,1,1) unless checkColor selects one of the four colours
		// below.
		float r = 1, g = 1, b = 1;

		if(checkColor){
			// turn count colour: blue for a new shot, olive for a forfeit, green on our turn, red otherwise
			r = 0 ;
			g = 0 ;
			b = 0 ;
			
			// Forfeit is excluded so that a pending attack cannot replace the claim-victory
			// caption. For example, an IN_PROGRESS game with an attack waiting gets the caption
			// "New shot from" plus the opponent's name and the colour (0,0,1). A forfeit gets
			// (0.5,0.7,0). The local player's turn gets (0,1,0), and any other case gets (1,0,0).
			if(isAttackPending() && mgs != MULTIPLAYER_GAME_STATE.MGS_OPPONENT_FORFEIT){
				mainText = "New shot from " + gameData.getOpponentPlayerData().getUsername();
				b = 1;
			}else if(gameData.getMultiplayerGameState() == MULTIPLAYER_GAME_STATE.MGS_OPPONENT_FORFEIT){
				r = .5f ;
				g = .7f ;
				b = 0 ;
			}else if(gameData.isLocalsTurn()){
				g =  1;
			}else{
				r =  1;
			}
		}

		// Captions are white only on the empty, unused bar and black in every other state.
		if(mgs==MULTIPLAYER_GAME_STATE.MGS_UNUSED){
			topText.setRGBA(1,1,1,1);
			subText.setRGBA(1,1,1,1);
		}else{
			topText.setRGBA(0,0,0,1);
			subText.setRGBA(0,0,0,1);
		}
		
		this.setTopText(mainText);
		this.setSubText(bottomText);

		//Set the turn text//
		turn.setText(turnNumber);
		turn.setRGBA(r, g, b, 1);
		
		//Load the player values//
		player1Crew.setTextureID(player1.ordinal());		
		player2Crew.setTextureID(player2.ordinal());
	}
	/**
	 * Scales the text to half the strip's scaled width, capped at maxScale. For example, a strip
	 * 400 wide and text 250 wide give 200/250 = 0.8, which the 0.6 cap for the subtext lowers to
	 * 0.6. A zero text width makes the ratio infinite, and the cap then reduces it to maxScale.
	 */
	private Text setText(Text text, String string, float maxScale){
		text.setText(string);
		float textScale = (strip.getScaledWidth()*.5f)/text.getWidth();
		if(textScale > maxScale){
			textScale = maxScale;			
		}
		text.setScale(textScale);
		return text;
	}
	
	private void setTopText(String string){
		setText(topText, string, .8f);
		// The top caption is capped at scale 0.8 and hangs 5 units below the strip's top edge.
		topText.alignTop(strip.getTop()-5);
	}
	private void setSubText(String string){
		setText(subText, string, .6f);
		// The subtext is capped at 0.6 and rests 5 units above the strip's bottom edge.
		subText.alignBottom(strip.getBottom()+5);
	}
	
	
	public void surrenderGame(){
		// Only the slot's state changes here. The display keeps its old contents until update runs
		// again.
		gameData.setMultiplayerGameState(MULTIPLAYER_GAME_STATE.MGS_UNUSED);
	}
	
	public boolean isSlotBeingUsed(){
		return gameData.getMultiplayerGameState() != MULTIPLAYER_GAME_STATE.MGS_UNUSED;
	}
	/**
	 * The constants are declared from the most to the least pressing slot.
	 */
	public static enum GAME_SLOT_PRIORITY{
		GSP_NEWSHOT,
		GSP_MYTURN,
		GSP_CLAIMVICTORY,
		GSP_THEIRTURN,
		GSP_OTHER,
		
	}
	public GAME_SLOT_PRIORITY getSlotPriority(){
		MULTIPLAYER_GAME_STATE mgs = gameData.getMultiplayerGameState();
		GAME_SLOT_PRIORITY gsp;
		// A pending attack is checked before whose turn it is, so a new shot outranks the local
		// turn. Every state other than in-progress and opponent forfeit, GAME_READY included,
		// falls into GSP_OTHER.
		if(mgs == MULTIPLAYER_GAME_STATE.MGS_IN_PROGRESS){
			if(isAttackPending()){
				gsp = GAME_SLOT_PRIORITY.GSP_NEWSHOT;
			}else if(gameData.isLocalsTurn()){
				gsp = GAME_SLOT_PRIORITY.GSP_MYTURN;
			}else{ 
				gsp = GAME_SLOT_PRIORITY.GSP_THEIRTURN;
			}
		}else if(mgs == MULTIPLAYER_GAME_STATE.MGS_OPPONENT_FORFEIT){
			gsp = GAME_SLOT_PRIORITY.GSP_CLAIMVICTORY;
		}else{
			gsp = GAME_SLOT_PRIORITY.GSP_OTHER;
		}
		return gsp;
	}
}
