/*
 * A serializable holder for a list of TritonFriend; getList returns the live list, so callers edit
 * it in place.
 */
package com.galsabex.triton;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendList implements Serializable {

  private static final long serialVersionUID = -6034932136145174145L;
  private ArrayList<TritonFriend> list;
  
  public FriendList() {
    list = new ArrayList<TritonFriend>();
  }
  
  public ArrayList<TritonFriend> getList() {
    return list;
  }
  
}
