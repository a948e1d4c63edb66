/*
 * Holds one life purpose entry. LifePurposeDaoImpl maps purpose, vision and goals to the
 * myPurpose, myVision and myGoals columns.
 */
package com.lorsaria.visiontracker.database.purpose;

import java.io.Serializable;

public class LifePurposeData implements Serializable {
  /**
   * At 0 the insert lets the database assign the id; getPurpose finds the entry only when its
   * stored id is 1.
   */
  private int id;

  private String purpose;

  private String vision;

  private String goals;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getPurpose() {
    return purpose;
  }

  public void setPurpose(String purpose) {
    this.purpose = purpose;
  }
  public String getVision(){
    return vision;
  }
  public void setVision(String vision){
    this.vision=vision;
  }
  public String getGoals() {
    return goals;
  }

  public void setGoals(String goals) {
    this.goals = goals;
  }
}
