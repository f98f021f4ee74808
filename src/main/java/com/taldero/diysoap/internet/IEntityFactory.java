/*
 * Builds entities of type T, either empty or from one JSON object with the application.
 */
package com.taldero.diysoap.internet;

import com.taldero.diysoap.DIYSoapApplication;

import org.json.JSONException;
import org.json.JSONObject;

public interface IEntityFactory<T> {

  public T create();
  public T create(DIYSoapApplication app, JSONObject jsonObj) throws JSONException;
}
