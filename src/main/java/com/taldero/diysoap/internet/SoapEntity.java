/*
 * Builds a SoapInfo recipe from a JSON object. Each oil and additive is rebuilt from the app's
 * data adapter, and the weights, NaOH, INS and water totals are derived from it. The oil and
 * additive sets are "$"-separated entries of "id,value,tableType".
 */
package com.taldero.diysoap.internet;

import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.db.AdditiveCalc;
import com.taldero.diysoap.db.AdditiveInfo;
import com.taldero.diysoap.db.OilCalc;
import com.taldero.diysoap.db.OilInfo;
import com.taldero.diysoap.db.SoapInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SoapEntity implements IEntityFactory<SoapEntity> {

  private SoapInfo info = null;

  public SoapEntity() {};

  public SoapEntity(DIYSoapApplication app, JSONObject obj) throws JSONException {

    deserializeFromObj(app, obj);
  }

  @Override
  public SoapEntity create() {

    return new SoapEntity();
  }

  @Override
  public SoapEntity create(DIYSoapApplication app, JSONObject jsonObj) throws JSONException {

    return new SoapEntity(app, jsonObj);
  }

  public SoapInfo getInfo() {

    return info;
  }

  private void deserializeFromObj(DIYSoapApplication app, JSONObject obj) {

    info = parseItemSet(app, obj);
  }

  public SoapInfo parseItemSet(DIYSoapApplication app, JSONObject obj) {

    final SoapInfo si = new SoapInfo();
    // The split pattern escapes "$" because it is a regex. An empty or missing set splits to one
    // empty string, which the length checks skip.
    final String[] oil_list = obj.optString("oil_set").split("\\$");
    final String[] add_list = obj.optString("add_set").split("\\$");
    int totalOil = 0;
    int totalAdd = 0;

    float totalNaOH = 0;
    float totalINS = 0;
    float oilWater = 0.0f;
    float totalWater;

    int soapWeight = obj.optInt("soap_weight");

    si.setID(obj.optInt("soap_id"));
    si.setName(obj.optString("soap_name"));
    si.setTotalSoapWeight(obj.optInt("soap_weight"));
    si.setImagePath(obj.optString("img_path"));
    si.setAdditiveWater(obj.optInt("add_water"));
    si.setFeature(obj.optString("feature"));
    si.setComment(obj.optString("comment"));
    si.setDifficulty((float) obj.optDouble("difficulty"));
    si.setFavorite(obj.optInt("favorite"));

    for (String o : oil_list) {

      if (o.length() > 0) {

        // Fields are the id, the percent of soap weight and the table type. A short or non-numeric
        // entry throws and is not caught here.
        final String[] info = o.split(",");
        final long id = Long.valueOf(info[0]);
        final int percent = Integer.valueOf(info[1]);
        final int tableType = Integer.valueOf(info[2]);
        final OilCalc oc = new OilCalc();

        final OilInfo oi = app.getDataAdapter().selectOil(id, tableType);

        oc.setID(oi.getID());
        oc.setName(oi.getName());
        oc.setTableType(oi.getTableType());
        oc.setSapValue(oi.getSapValue());
        oc.setInsValue(oi.getInsValue());
        oc.setProper(oi.getProperVolume());
        oc.setPercent(percent);
        oc.setDisable(oi.getDisable());
        // Example: soapWeight 500 and percent 30 give 150; a sap of 0.134 gives 20.1 NaOH and
        // 50.25 water. An ins of 250 gives 150 × 250 / 500 = 75, which weights each oil's INS by
        // its share. A soapWeight of 0 makes INS 0/0, which is NaN.
        oc.setCalcWeight(soapWeight * (percent / 100.0f));
        oc.setCalcNaOH(oc.getCalcWeight() * oi.getSapValue());
        oc.setCalcINS(oc.getCalcWeight() * oi.getInsValue() / soapWeight);
        oc.setCalcWater(oc.getCalcNaOH() * 2.5f);

        // The compound assignment to an int casts the running sum, so a fractional part is cut off
        // (0 + 150.6 gives 150).
        totalOil += oc.getCalcWeight();
        totalNaOH += oc.getCalcNaOH();
        totalINS += oc.getCalcINS();
        oilWater += oc.getCalcWater();

        si.setAllOilSetByOilCalc(oc);
      }
    }

    si.setOilWater(oilWater);

    for (String a : add_list) {

      if (a.length() > 0) {

        final String[] info = a.split(",");
        final long id = Long.valueOf(info[0]);
        final int weight = Integer.valueOf(info[1]);
        final int tableType = Integer.valueOf(info[2]);
        final AdditiveCalc ac = new AdditiveCalc();

        final AdditiveInfo ai = app.getDataAdapter().selectAdditive(id, tableType);

        ac.setID(ai.getID());
        ac.setName(ai.getName());
        ac.setWeight(weight);
        ac.setDisable(ai.getDisable());
        // The table type comes from the entry itself, whereas oils take it from the looked-up
        // record.
        ac.setTableType(tableType);
        totalAdd += ac.getWeight();

        si.setAllAdditiveSet(ac);
      }
    }

    // Total water is the lye water from the oils minus the add_water value from the JSON.
    totalWater = si.getOilWater() - si.getAdditiveWater();

    si.setTotalOilWeight(totalOil);
    si.setTotalAdditiveWeight(totalAdd);
    si.setTotalNaOH(totalNaOH);
    si.setTotalINS(totalINS);
    si.setTotalWater(totalWater);

    return si;
  }
}
