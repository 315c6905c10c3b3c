/*
 * Declares one no-argument callback, onResponse, that passes no data back.
 */
package com.galsabex.social.facebook;

public interface FacebookResponder
{
  public void onResponse();
}
