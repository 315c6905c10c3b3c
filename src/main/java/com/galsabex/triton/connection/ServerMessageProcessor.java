/*
 * Turns incoming network messages into Task objects for the rest of the client, and builds the
 * outgoing requests the client sends. Each runProcessor pass takes at most one message from each
 * of four destination queues of the inherited commHandler. It casts the message's payload
 * according to its type tag. It then either writes the data straight into PersistentState or
 * pushes a Task onto the shared stack. Consumers poll getNextTask to pop those tasks. The request
 * and send methods wrap a payload in a Message with a matching type tag and pass it to
 * commHandler, and shutdown closes the connection.
 */
package com.galsabex.triton.connection;

import com.flurry.android.FlurryAgent;
import com.galsabex.triton.GameData;
import com.galsabex.triton.PersistentState;
import com.galsabex.triton.Triton;
import com.galsabex.triton.communication.MESSAGE_DESTINATION;
import com.galsabex.triton.communication.MESSAGE_TYPE;
import com.galsabex.triton.communication.Message;
import com.galsabex.triton.communication.sendableMessages.AcceptChallengeRequest;
import com.galsabex.triton.communication.sendableMessages.AuthenticationResultMessage;
import com.galsabex.triton.communication.sendableMessages.ChallengeGameRequest;
import com.galsabex.triton.communication.sendableMessages.CreateChallengeGameRequest;
import com.galsabex.triton.communication.sendableMessages.CurrentClientVersionMessage;
import com.galsabex.triton.communication.sendableMessages.ExperienceRequest;
import com.galsabex.triton.communication.sendableMessages.ExperienceUpdateMessage;
import com.galsabex.triton.communication.sendableMessages.FacebookChallengeGameRequest;
import com.galsabex.triton.communication.sendableMessages.FacebookIDInUseMessage;
import com.galsabex.triton.communication.sendableMessages.FacebookIDMessage;
import com.galsabex.triton.communication.sendableMessages.GameIDListMessage;
import com.galsabex.triton.communication.sendableMessages.ItemCountUpdateMessage;
import com.galsabex.triton.communication.sendableMessages.ItemListRequest;
import com.galsabex.triton.communication.sendableMessages.ItemListUpdateMessage;
import com.galsabex.triton.communication.sendableMessages.NewChallengeGameMessage;
import com.galsabex.triton.communication.sendableMessages.NewGameMessage;
import com.galsabex.triton.communication.sendableMessages.NewGameRequest;
import com.galsabex.triton.communication.sendableMessages.OpponentNotFoundMessage;
import com.galsabex.triton.communication.sendableMessages.PendingChallengeMessage;
import com.galsabex.triton.communication.sendableMessages.ServerMessage;
import com.galsabex.triton.communication.sendableMessages.SinglePlayerJoinMessage;
import com.galsabex.triton.communication.sendableMessages.UsernameVerificationMessage;
import com.galsabex.triton.communication.sendableMessages.UsernameVerificationRequest;
import com.galsabex.triton.network.task.AcceptChallengeTask;
import com.galsabex.triton.network.task.AuthenticationTask;
import com.galsabex.triton.network.task.CheckVersionTask;
import com.galsabex.triton.network.task.GameListTask;
import com.galsabex.triton.network.task.NewChallengeGameTask;
import com.galsabex.triton.network.task.NewGameTask;
import com.galsabex.triton.network.task.NewPendingChallengeGameTask;
import com.galsabex.triton.network.task.OpponentNotFoundTask;
import com.galsabex.triton.network.task.ServerMessageTask;
import com.galsabex.triton.network.task.Task;
import com.galsabex.triton.network.task.UsernameVerificationTask;
import com.galsabex.ui.LoginScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class ServerMessageProcessor extends MessageProcessor {
    /**
     * This stack is filled by the processing pass and drained by whoever calls getNextTask. Pops
     * take from the top, so when several tasks are waiting the newest is handed out first. For
     * example, with A then B pushed, the first call returns B and the second returns A.
     */
    private Stack<Task> taskList = new Stack<Task>();

    @Override
    protected void runProcessor() {
        // The call order decides push order within one pass. Because the stack pops newest first,
        // an auth task pushed at the end of a pass is returned before a gameplayer task pushed at
        // its start.
        processGameplayerMessages();
        processUserMessages();
        processPlayerMessages();
        processAuthMessages();
    }

    private void processAuthMessages() {
        // A null result means the auth queue had nothing waiting, and this pass does nothing for
        // auth.
        Message m = commHandler.getNextMessage(MESSAGE_DESTINATION.MD_AUTH);
        if(m!=null) {
            AuthenticationResultMessage authResMsg;
            ServerMessage sm;
            CurrentClientVersionMessage ccv;
            FacebookIDInUseMessage fMsg;

            switch(m.getMessageType()) {
                case MT_CURRENTCLIENTVERSION:
                    // Each cast in these switches relies on the type tag matching the payload
                    // class. A mismatch throws ClassCastException out of the processing pass.
                    ccv = (CurrentClientVersionMessage)m.getSendableMessage();
                    String currentVersion = ccv.getVersion();
                    taskList.add(new CheckVersionTask(currentVersion));
                    break;
                case MT_SERVERMESSAGE:
                    sm = (ServerMessage)m.getSendableMessage();
                    taskList.add(new ServerMessageTask(sm.getMessage()));
                    break;
                case MT_AUTHRESULT:
                    authResMsg = (AuthenticationResultMessage)m.getSendableMessage();
                    // The task carries both flags so its consumer can tell which of email or
                    // username was rejected. It is pushed whether or not either flag is set.
                    taskList.add(new AuthenticationTask(authResMsg.isEmailInUse(), authResMsg.isUsernameInUse()));
                    // If either value was rejected, the login form and the stored username,
                    // password and email are all blanked. This means sendItemCountUpdate will then
                    // send nothing until a username is stored again.
                    if(authResMsg.isEmailInUse() || authResMsg.isUsernameInUse()) {
                        LoginScreen.clearInput();
                        PersistentState.username = "";
                        PersistentState.password = "";
                        PersistentState.email = "";
                    }
                    break;
                case MT_FACEBOOKIDINUSEMESSAGE:
                    fMsg = (FacebookIDInUseMessage)m.getSendableMessage();
                    // A used Facebook ID triggers a refresh of the friends-with-app list.
                    // Otherwise invalidate is called on Triton.facebook. Neither branch pushes a
                    // task.
                    if(fMsg.isUsed())
                        Triton.facebook.updateFriendsWithAppList();
                    else
                        Triton.facebook.invalidate();
                    break;
                default:
                    break;
            }
        }
    }

    private void processGameplayerMessages() {
        // New-game replies are read from this queue. Both message kinds produce a task carrying
        // the game ID, the player slot and the RNG seed.
        Message m = commHandler.getNextMessage(MESSAGE_DESTINATION.MD_GAMEPLAYER);
        if(m!=null) {
            NewGameMessage newGameMessage;
            NewChallengeGameMessage newChallengeGameMessage;
            switch(m.getMessageType()) {
                case MT_NEWGAME:
                    newGameMessage = (NewGameMessage)m.getSendableMessage();
                    synchronized (taskList) {
                        taskList.add(new NewGameTask(newGameMessage.getGameID(), newGameMessage.getPlayerSlot(), newGameMessage.getRNGSeed()));
                    }
                    break;
                case MT_NEWCHALLENGEGAME:
                    newChallengeGameMessage = (NewChallengeGameMessage)m.getSendableMessage();
                    synchronized (taskList) {
                        taskList.add(new NewChallengeGameTask(newChallengeGameMessage.getGameID(), newChallengeGameMessage.getPlayerSlot(), newChallengeGameMessage.getRNGSeed()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void processUserMessages() {
        // Experience and item-list updates are applied directly to PersistentState during the
        // pass, with no task. Pending challenges and username checks go through the task stack.
        Message m = commHandler.getNextMessage(MESSAGE_DESTINATION.MD_USER);
        if(m!=null) {

            ExperienceUpdateMessage eum;
            ItemListUpdateMessage ildm;
            PendingChallengeMessage pcm;
            UsernameVerificationMessage uvm;

            switch(m.getMessageType()){
                case MT_EXPERIENCEUPDATEMESSAGE:
                    eum = (ExperienceUpdateMessage)m.getSendableMessage();
                    PersistentState.setExperienceFromNetwork(eum.getExperience());
                    break;
                case MT_ITEMLISTUPDATEMESSAGE:
                    ildm = (ItemListUpdateMessage)m.getSendableMessage();
                    // The received map goes to PersistentState unchanged after the local list is
                    // cleared. The list therefore ends up holding only what updateItemByNetwork
                    // takes from this message, not a merge with older entries.
                    Map<Integer, Integer> itemList = ildm.getItemMap();
                    PersistentState.clearItemList();
                    PersistentState.updateItemByNetwork(itemList);
                    break;
                case MT_PENDINGCHALLENGEMESSAGE:
                    pcm = (PendingChallengeMessage)m.getSendableMessage();
                    synchronized (taskList) {
                        String ip = pcm.getIP();
                        // A pending challenge task gets the game ID, the creator's name, the IP
                        // from the message and the RNG seed. This gives its consumer what it needs
                        // to join the challenge game.
                        taskList.add(new NewPendingChallengeGameTask(pcm.getGameID(), pcm.getCreatorName(), ip, pcm.getRNGSeed()));
                    }
                    break;
                case MT_USERNAMEVERIFICATIONMESSAGE:
                    uvm = (UsernameVerificationMessage)m.getSendableMessage();
                    String playerName = uvm.getPlayerName();
                    boolean userExists = uvm.userExists();
                    // The task pairs the queried name with the server's answer, so the consumer
                    // can match a reply to the name it asked about.
                    taskList.add(new UsernameVerificationTask(playerName, userExists));
                    break;
                default:
                	break;
            }
        }
    }

    private void processPlayerMessages() {
        // The player queue carries game ID lists, incoming challenge offers and opponent-not-found
        // notices. Each becomes a task.
        Message m = commHandler.getNextMessage(MESSAGE_DESTINATION.MD_PLAYER);
        if(m!=null) {
            GameIDListMessage glm;
            AcceptChallengeRequest acr;
            int[] gameIDs;
            OpponentNotFoundMessage onfm;

            switch(m.getMessageType()){
                case MT_GAMEIDLISTMESSAGE:
                    glm = (GameIDListMessage)m.getSendableMessage();
                    gameIDs = glm.getGameIDs();
                    synchronized (taskList) {
                        taskList.add(new GameListTask(gameIDs));
                    }
                    break;
                case MT_ACCEPTCHALLENGEREQUEST:
                    acr = (AcceptChallengeRequest)m.getSendableMessage();
                    synchronized (taskList) {
                        taskList.add(new AcceptChallengeTask(acr.getChallengerName(), acr.getGameID(), acr.getPlayerSlot(), acr.getRNGSeed()));
                    }
                    break;
                case MT_OPPONENTNOTFOUNDMESSAGE:
                    // After pushing this task, execution continues into the default case, which
                    // only breaks.
                    onfm = (OpponentNotFoundMessage)m.getSendableMessage();
                    synchronized (taskList){
                        taskList.add(new OpponentNotFoundTask(onfm.getOpponentName()));
                    }
                default:
                	break;
            }
        }
    }

    /**
     * Only the request is sent here. The reply arrives later as MT_ITEMLISTUPDATEMESSAGE on the
     * user queue and is applied in processUserMessages.
     */
    public void requestItemListUpdate() {
        ItemListRequest ilr = new ItemListRequest();
        Message m = new Message(MESSAGE_TYPE.MT_ITEMLISTREQUEST, ilr);
        commHandler.sendMessage(m);
    }

    /**
     * The experience value comes back asynchronously through MT_EXPERIENCEUPDATEMESSAGE on the
     * user queue, where PersistentState.setExperienceFromNetwork stores it.
     */
    public void requestExperience() {
        ExperienceRequest xpr = new ExperienceRequest();
        Message m = new Message(MESSAGE_TYPE.MT_EXPERIENCEREQUEST, xpr);
        commHandler.sendMessage(m);
    }

    public void sendExperienceUpdate(int experience) {
        ExperienceUpdateMessage eum = new ExperienceUpdateMessage();
        eum.setData(experience);
        Message m = new Message(MESSAGE_TYPE.MT_EXPERIENCEUPDATEMESSAGE, eum);
        commHandler.sendMessage(m);
    }

    public void sendItemCountUpdate(int itemID, int quality, int newCount) {
        // With an empty stored username, for example after a rejected registration cleared it, the
        // count change is not reported to the server at all.
        if(PersistentState.username.equals(""))
            return;

        ItemCountUpdateMessage icu = new ItemCountUpdateMessage();
        icu.setData(itemID, quality, newCount);
        Message m = new Message(MESSAGE_TYPE.MT_ITEMCOUNTUPDATEMESSAGE, icu);
        commHandler.sendMessage(m);
    }

    public void sendFacebookIDUpdate(long id) {
        FacebookIDMessage fidm = new FacebookIDMessage();
        fidm.setData(id);
        Message m = new Message(MESSAGE_TYPE.MT_FACEBOOKID, fidm);
        commHandler.sendMessage(m);
    }

    /**
     * Returns null when no task is waiting, so callers must check for null. The lock covers both
     * the empty check and the pop, so a concurrent push cannot slip between them.
     */
    public Task getNextTask() {
        synchronized (taskList) {
            if(!taskList.isEmpty())
                return taskList.pop();
        }
        return null;
    }

    public void requestNewRandomGame(){
        // The gameplayer queue is initialised before the request goes out.
        // processGameplayerMessages reads the MT_NEWGAME answer from that queue.
        commHandler.initializeMessageQueue(MESSAGE_DESTINATION.MD_GAMEPLAYER);
        NewGameRequest ngr = new NewGameRequest();
        Message m = new Message(MESSAGE_TYPE.MT_NEWGAMEREQUEST, ngr);
        commHandler.sendMessage(m);
    }

    /**
     * Sends the single-player join payload built from the game data, then logs a
     * singlePlayerNewGame analytics event with FlurryAgent.
     */
    public void sendSinglePlayerJoinMessage(GameData data) {
        SinglePlayerJoinMessage spjm = new SinglePlayerJoinMessage();
        spjm.setData(data.getCrewType(),
                    data.getShipType(),
                    data.getMapTypeString(),
                    data.getWeaponTypes(),
                    data.getCurrentItems());
        Message m = new Message(MESSAGE_TYPE.MT_SINGLEPLAYERJOINMESSAGE, spjm);
        commHandler.sendMessage(m);

        Map<String, String> params = new HashMap<String, String>();
        String username = data.getLocalPlayerData().getUsername();
        // A null username and an empty username are both reported as "Not logged in." This means
        // the analytics username parameter is never null or blank.
        if(username == null)
            username = "Not logged in.";
        else if(username.equals(""))
            username = "Not logged in.";

        params.put("username", username);
        // The crew, ship and skin values come from the game data's Flurry-specific getters, not
        // the raw type values sent in the join message.
        params.put("crewType", data.getCrewTypeFlurry());
        params.put("shipType", data.getShipTypeFlurry());
        params.put("shipSkin", data.getShipSkinFlurry());

        FlurryAgent.logEvent("singlePlayerNewGame", params);
    }

    public void requestUsernameChallenge(String username){
        // A null name sends nothing, and no error reaches the caller.
        if(username == null)
            return;
        ChallengeGameRequest cgr = new ChallengeGameRequest();
        // The challenge is requested with connect type GCT_NEW. The server's answer comes back
        // through the player or gameplayer queue as a task.
        cgr.setData(username, NewGameRequest.GAME_CONNECT_TYPE.GCT_NEW);
        Message m = new Message(MESSAGE_TYPE.MT_CHALLENGEGAMEREQUEST, cgr);
        commHandler.sendMessage(m);
    }

    public void requestFacebookChallengeGame(long facebookID) {
        FacebookChallengeGameRequest fcgr = new FacebookChallengeGameRequest();
        // The opponent is named by Facebook ID instead of username, with the same GCT_NEW connect
        // type.
        fcgr.setData(facebookID, NewGameRequest.GAME_CONNECT_TYPE.GCT_NEW);
        Message m = new Message(MESSAGE_TYPE.MT_FACEBOOKCHALLENGEGAMEREQUEST, fcgr);
        commHandler.sendMessage(m);
    }

    public void requestUsernameVerification(String playerName) {
        UsernameVerificationRequest uvr = new UsernameVerificationRequest();
        // The answer arrives as MT_USERNAMEVERIFICATIONMESSAGE on the user queue and becomes a
        // UsernameVerificationTask.
        uvr.setData(playerName);
        Message m = new Message(MESSAGE_TYPE.MT_USERNAMEVERIFICATIONREQUEST, uvr);
        commHandler.sendMessage(m);
    }

    public void requestChallengeGame(String creatorName, String opponentName) {
        CreateChallengeGameRequest ccgr = new CreateChallengeGameRequest();
        ccgr.setData(opponentName, CreateChallengeGameRequest.CHALLENGE_TYPE.CT_USERNAME, opponentName);
        // This uses the same MT_CHALLENGEGAMEREQUEST type tag as requestUsernameChallenge but
        // carries a CreateChallengeGameRequest payload with challenge type CT_USERNAME.
        Message m = new Message(MESSAGE_TYPE.MT_CHALLENGEGAMEREQUEST, ccgr);
        commHandler.sendMessage(m);
    }

    public void shutdown(){
        // Closes the connection held by commHandler. Tasks still on the stack stay there and can
        // still be popped with getNextTask.
        this.commHandler.closeConnection();
    }
}
