/*
 * Wraps one OilInfo parsed from a JSON object and acts as its own factory for JSONUtil; the
 * no-argument instance has null info.
 */
package com.taldero.diysoap.internet;

import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.db.OilInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class OilEntity implements IEntityFactory<OilEntity> {

  private OilInfo info = null;

  public OilEntity() {};

  public OilEntity(JSONObject obj) throws JSONException {

    info = deserializeFromObj(obj);

  }

  @Override
  public OilEntity create() {

    return new OilEntity();
  }

  @Override
  public OilEntity create(DIYSoapApplication app, JSONObject jsonObj) throws JSONException {

    return new OilEntity(jsonObj);
  }

  public OilInfo getInfo() {

    return info;
  }

  private OilInfo deserializeFromObj(JSONObject obj) {

    OilInfo oil = new OilInfo();

    oil.setID(obj.optLong("oil_id"));
    oil.setName(obj.optString("oil_name"));
    // optDouble gives NaN for a missing key, which is narrowed to a float NaN; the other missing
    // fields become 0 or "".
    oil.setSapValue((float) obj.optDouble("sap_value"));
    oil.setInsValue(obj.optInt("ins_value"));
    oil.setProperVolume(obj.optInt("proper_volume"));
    oil.setFeature(obj.optString("feature"));
    oil.setComment(obj.optString("comment"));
    oil.setDisable(obj.optInt("disable"));

    return oil;
  }
}
