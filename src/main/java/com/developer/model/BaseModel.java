package com.developer.model;

import java.io.Serializable;

/**
 * Base of serializable models: an int id and an update time that starts as "".
 */
public abstract class BaseModel implements Serializable
{

  /**
   * Fixed so serialized forms stay readable while the class changes.
   */
  private static final long serialVersionUID = -4832855688362372751L;
  private int id;
  /**
   * Starts as an empty string rather than null.
   */
  private String updateTime = "";

  /**
   * @return the serialversionuid
   */
  public static long getSerialversionuid()
  {
    return serialVersionUID;
  }

  /**
   * @return the id
   */
  public int getId()
  {
    return id;
  }

  /**
   * @return the updateTime
   */
  public String getUpdateTime()
  {
    return updateTime;
  }

  /**
   * @param id the id to set
   */
  public void setId(int id)
  {
    this.id = id;
  }

  /**
   * @param updateTime the updateTime to set
   */
  public void setUpdateTime(String updateTime)
  {
    this.updateTime = updateTime;
  }
}
