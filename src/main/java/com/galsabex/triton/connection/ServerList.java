package com.galsabex.triton.connection;

import java.io.Serializable;
import java.util.LinkedList;

//-------------------------------
// Used for storing the list of all servers you've connected to in a saved file.
//-------------------------------
public class ServerList implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Entries are matched by IP, and addServer does not check for duplicates, so callers test
   * contains first.
   */
  private LinkedList<Server> serverList;
  
  public ServerList()
  {
    serverList = new LinkedList<Server>();
  }
  
  public void addServer(String ip)
  {
    serverList.add(new Server(ip));
  }
  
  public void addGameToServerList(String serverIP, long gameID)
  {
    for (Server s : serverList)
    {
      // Adds the game ID to every entry with this IP that does not hold it yet, since a connection
      // shared by several games is asked to save once for each of them.
      if (serverIP.equals(s.ip) && !s.gameIDs.contains(gameID))
      {
        s.gameIDs.add(gameID);
      }
    }
  }
  
  public LinkedList<Server> getServerList()
  {
    return serverList;
  }
  
  public boolean contains(String ip)
  {
    for (Server s : serverList)
    {
      if (s.ip.equals(ip))
        return true;
    }
    
    return false;
  }
  
  public class Server implements Serializable
  {
    private static final long serialVersionUID = 1L;
    public String ip;
    public LinkedList<Long> gameIDs;
    
    public Server(String ip)
    {
      this.ip = ip;
      gameIDs = new LinkedList<Long>();
    }
  }
}
