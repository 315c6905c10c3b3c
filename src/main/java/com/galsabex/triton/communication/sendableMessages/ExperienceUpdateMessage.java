/*
 * Carries one experience value as decimal text, so 1500 sends "1500". rebuild parses index 1 and
 * throws NumberFormatException on anything that is not an int.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class ExperienceUpdateMessage implements SendableMessage
{
  private int experience;

  @Override
  public String getMessage() { return String.valueOf(experience); }

  @Override
  public void rebuild(List<String> data) { experience = Integer.parseInt(data.get(1)); }

  public void setData(int experience) { this.experience = experience; }

  public int getExperience() { return experience; }
}
