/*
 * Fetches a URL with an HTTP GET and turns a JSON array or object body into entities through the
 * given IEntityFactory. Both methods return null on a non-200 status or on any exception, which
 * they log.
 */
package com.taldero.diysoap.internet;

import android.util.Log;

import com.taldero.diysoap.DIYSoapApplication;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtil<T extends IEntityFactory<T>> {

  /**
   * Each array element goes to the factory with app. An exception on any element drops the whole
   * list, and the method returns null.
   */
  public ArrayList<T> getArray(DIYSoapApplication app, IEntityFactory entityFactory, String url) {

    // HttpClientの作製
    final HttpParams httpParameters = new BasicHttpParams();
    // Sets only the connect timeout, at 5000 ms; no read timeout is set here.
    HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);

    final HttpGet httpGet = new HttpGet(url);
    httpGet.setParams(httpParameters);

    try {

      final DefaultHttpClient httpClient = new DefaultHttpClient();
      final HttpResponse httpResponse = httpClient.execute(httpGet);

      // 通信結果チェック
      if (httpResponse.getStatusLine().getStatusCode() == 200) {

        // 文字列形式を取得
        final String jsonString = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

        final ArrayList<T> list = new ArrayList<T>();

        if (jsonString != null && jsonString.length() > 0) {

          final JSONArray joRoot = new JSONArray(jsonString);
          for (int i = 0; i < joRoot.length(); i++) {

            // The factory is a raw type, so this cast is unchecked; the caller must pass a factory
            // that makes T.
            final T entity = (T) entityFactory.create(app, joRoot.getJSONObject(i));
            list.add(entity);
          }
        }
        // An empty body gives an empty list, which callers can tell apart from the null failure
        // result.
        return list;

      } else {

        Log.e("Network", httpResponse.getStatusLine().toString() + " -> " + url);
      }
    } catch (Exception e) {

      Log.e("JSON Error", e.toString());
    }

    return null;
  }

  public T getObject(DIYSoapApplication app, IEntityFactory entityFactory, String url) {

    // HttpClientの作製
    final HttpParams httpParameters = new BasicHttpParams();
    HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);

    final HttpGet httpGet = new HttpGet(url);
    httpGet.setParams(httpParameters);

    try {

      final DefaultHttpClient httpClient = new DefaultHttpClient();
      final HttpResponse httpResponse = httpClient.execute(httpGet);

      // 通信結果チェック
      if (httpResponse.getStatusLine().getStatusCode() == 200) {

        // 文字列形式を取得
        final String jsonString = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

        T entity = null;

        if (jsonString != null && jsonString.length() > 0) {

          final JSONObject joRoot = new JSONObject(jsonString);
          entity = (T) entityFactory.create(app, joRoot);
        }
        // An empty body leaves entity null, the same value returned on failure.
        return entity;

      } else {

        Log.e("Network", httpResponse.getStatusLine().toString() + " -> " + url);
      }
    } catch (Exception e) {

      Log.e("JSON Error", e.toString());
    }

    return null;
  }
}
