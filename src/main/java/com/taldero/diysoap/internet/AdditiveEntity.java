/*
 * Wraps one AdditiveInfo parsed from a JSON object, and serves as its own factory so JSONUtil can
 * build additive lists from a response. An instance made with the no-argument constructor acts
 * only as a factory, and its info stays null.
 */
package com.taldero.diysoap.internet;

import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.db.AdditiveInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdditiveEntity implements IEntityFactory<AdditiveEntity> {

  private AdditiveInfo info = null;

  public AdditiveEntity() {};

  public AdditiveEntity(JSONObject obj) throws JSONException {

    info = deserializeFromObj(obj);

  }

  @Override
  public AdditiveEntity create() {

    return new AdditiveEntity();
  }

  @Override
  public AdditiveEntity create(DIYSoapApplication app, JSONObject jsonObj) throws JSONException {

    return new AdditiveEntity(jsonObj);
  }

  public AdditiveInfo getInfo() {

    return info;
  }

  /**
   * Each opt getter gives 0 or "" for a missing key, so a partial object still yields an entry
   * instead of throwing.
   */
  private AdditiveInfo deserializeFromObj(JSONObject obj) {

    AdditiveInfo add = new AdditiveInfo();

    add.setID(obj.optLong("add_id"));
    add.setName(obj.optString("add_name"));
    add.setFeature(obj.optString("feature"));
    add.setComment(obj.optString("comment"));
    add.setDisable(obj.optInt("disable"));

    return add;
  }
}
