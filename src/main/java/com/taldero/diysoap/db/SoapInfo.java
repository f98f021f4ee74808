/*
 * Models one soap recipe: descriptive fields, a list of oil entries and a list of additive
 * entries, plus totals derived from them. Each oil's weight, NaOH, INS and water come from the
 * total soap weight and that oil's percent, and reCalcTotalParams sums them. The percent and
 * weight setters and the two merge methods call reCalcTotalParams themselves; the other setters do
 * not. Both lists can be written out as "$"-separated id,value,tableType strings, and
 * getMessageForSoapSharing builds a readable text summary from localized labels.
 */
package com.taldero.diysoap.db;

import android.content.Context;
import android.util.Log;

import com.taldero.diysoap.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Mutable recipe model. The stored totals are current only if reCalcTotalParams has run since the
 * last change to the oils, the additives, the soap weight or additiveWater.
 */
public final class SoapInfo {
	private static final String TAG = "SoapInfo";

	public interface Share{
		static final int FACEBOOK = 0;
		static final int MAIL = 1;
	}

	private long id;
	private String name;			//レシピ名
	private String update;			//更新日時
	private float difficulty;		//難易度
	private String comment;			//コメント
	private String feature;			//効能
	private ArrayList <OilCalc> oilList = new ArrayList<OilCalc>();
	private ArrayList <AdditiveCalc> addList = new ArrayList<AdditiveCalc>();
	private String imgPath;			//画像へのパス

	private int favorite;
	private int type;				//レシピのタイプ
	/**
	 * Subtracted from oilWater to give totalWater; nothing in this class recalculates it.
	 */
	private int additiveWater = 0; //添加剤に含まれる水分の総量

	//総数値
	private int totalSoapWeight = 0;	//石鹸重量
	/**
	 * Compound += from float sums casts to int at each step, so each oil's fractional grams are
	 * dropped (0 += 33.7f gives 33).
	 */
	private int totalOilWeight = 0;	//油脂重量
	private int totalAddWeight = 0;	//添加剤重量
	private float totalINS = 0;			//INS値
	private float totalNaOH = 0;		//水酸化ナトリウム重量
	private float  oilWater = 0;		//油に含まれる水量
	/**
	 * Can be negative when the additives carry more water than the oils call for.
	 */
	private float totalWater = 0;		//油の水量から添加剤の水分を引いた水量

	/**
	 * Soap weight stays 0 here. Set a positive weight before adding oils, because the INS step
	 * divides by it. The date uses the default locale.
	 */
	public SoapInfo(){
		comment = "";
		feature = "";
		imgPath = "";
		name = "";
		difficulty = 1.5f;

		//update日付の設定
		Date curDate = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		update = formatter.format(curDate);
		type = 1;
	}

	/**
	 * Same defaults as the no-arg constructor, but seeds the soap weight that every oil percent is
	 * applied to.
	 */
	public SoapInfo(int total){
		//石鹸全体重量の設定
		totalSoapWeight = total;
		comment = "";
		feature = "";
		imgPath = "";
		name = "";
		difficulty = 1.5f;

		//update日付の設定
		Date curDate = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		update = formatter.format(curDate);
		type = 1;
	}

	/**
	 * Totals are copied as stored, not recalculated. The new instance's lists start empty, so the
	 * list setters only append element copy() results. The constructor's date is overwritten with
	 * this recipe's date.
	 */
	public SoapInfo copy(){
		SoapInfo si = new SoapInfo();

		si.setID(this.id);
		si.setName(this.name);
		si.setUpdatingDate(this.update);
		si.setTotalSoapWeight(this.totalSoapWeight);
		si.setTotalOilWeight(this.totalOilWeight);
		si.setTotalAdditiveWeight(this.totalAddWeight);
		si.setTotalINS(this.totalINS);
		si.setTotalNaOH(this.totalNaOH);
		si.setTotalWater(this.totalWater);
		si.setOilWater(this.oilWater);
		si.setAdditiveWater(this.additiveWater);

		si.setFavorite(this.favorite);

		si.setAllOilSetByOilCalc(this.oilList);
		si.setAllAdditiveSetByAdditiveCalc(this.addList);

		si.setImagePath(imgPath);
		si.setFeature(feature);
		si.setComment(comment);
		si.setDifficulty(difficulty);

		si.setTableType(type);

		return si;
	}

	public void setID(long i){
		id = i;
	}
	public void setName(String n){
		name = n;
	}
	public void setUpdatingDate(String u){
		update = u;
	}
	public void setTotalSoapWeight(int t){
		totalSoapWeight = t;
	}
	public void setTotalOilWeight(int t){
		totalOilWeight = t;
	}
	public void setTotalAdditiveWeight(int t){
		totalAddWeight = t;
	}
	public void setTotalINS(float t){
		totalINS = t;
	}
	public void setTotalNaOH(float t){
		totalNaOH = t;
	}
	public void setTotalWater(float t){
		totalWater = t;
	}
	public void setOilWater(float water){
		oilWater = water;
	}
	public void setAdditiveWater(int water){
		additiveWater = water;
	}

	/**
	 * id is a list index, not an oil ID, and a bad index throws. Example: with soap weight 500 and
	 * percent 30, weight is 150, NaOH is 150×sap, INS is 150×ins/500, and water is NaOH×2.5.
	 */
	public void setOilPercentAt(int id,int percent){
		oilList.get(id).setPercent(percent);
		oilList.get(id).setCalcWeight(totalSoapWeight * oilList.get(id).getPercent()/100f);
		oilList.get(id).setCalcNaOH(oilList.get(id).getCalcWeight()*oilList.get(id).getSapValue());
		oilList.get(id).setCalcINS(oilList.get(id).getCalcWeight()*oilList.get(id).getInsValue()/totalSoapWeight);
		oilList.get(id).setCalcWater(oilList.get(id).getCalcNaOH()*2.5f);

		this.reCalcTotalParams();
	}
	/**
	 * id is a list index. The new weight reaches totalAddWeight through the recalculation.
	 */
	public void setAdditiveWeightAt(int id,int weight){
		addList.get(id).setWeight(weight);

		this.reCalcTotalParams();
	}
	/**
	 * Rebuilds oilList in the order of the given list, matching on both ID and table type. Matches
	 * keep their existing entry and percent, and unmatched new oils start at 0 %. Oils absent from
	 * the given list are dropped.
	 */
	public void setAllOilSetByOilInfo(ArrayList<OilInfo> list){
		Log.d(TAG,"setAllOilSetByOilInfo - start");

		ArrayList<OilCalc> tempList = new ArrayList<OilCalc>();
		int size = list.size();
		for(int i=0;i<size;i++){
			boolean add = true;
			for(OilCalc oc:oilList){
				if(oc.getID() == list.get(i).getID() && oc.getTableType() == list.get(i).getTableType()){
					add = false;
					tempList.add(oc);
				}
			}

			if(add){
				OilCalc oc = new OilCalc();
				oc.setID(list.get(i).getID());
				oc.setName(list.get(i).getName());
				oc.setTableType(list.get(i).getTableType());
				oc.setSapValue(list.get(i).getSapValue());
				oc.setInsValue(list.get(i).getInsValue());
				oc.setProper(list.get(i).getProperVolume());
				oc.setDisable(list.get(i).getDisable());
				oc.setPercent(0);
				// With percent 0, the weight, NaOH, INS and water all come out as 0 until a
				// percent is set.
				oc.setCalcWeight(totalSoapWeight * oc.getPercent()/100f);
				oc.setCalcNaOH(oc.getCalcWeight()*list.get(i).getSapValue());
				oc.setCalcINS(oc.getCalcWeight()*list.get(i).getInsValue()/totalSoapWeight);
				oc.setCalcWater(oc.getCalcNaOH()*2.5f);

				tempList.add(oc);
			}
		}
		oilList = tempList;

		this.reCalcTotalParams();

		Log.d(TAG,"setAllOilSetByOilInfo - end");

	}

	/**
	 * Same merge rule as for oils. Existing additives keep their weight, and new ones take the
	 * weight from the info record.
	 */
	public void setAllAdditiveSetByAdditiveInfo(ArrayList<AdditiveInfo> list){
		ArrayList<AdditiveCalc> tempList = new ArrayList<AdditiveCalc>();
		int size = list.size();
		for(int i=0;i<size;i++){
			boolean add = true;
			for(AdditiveCalc ac:addList){
				if(ac.getID() == list.get(i).getID() && ac.getTableType() == list.get(i).getTableType()){
					add = false;
					tempList.add(ac);
				}
			}
			if(add){
				AdditiveCalc ac =  new AdditiveCalc();
				ac.setID(list.get(i).getID());
				ac.setName(list.get(i).getName());
				ac.setTableType(list.get(i).getTableType());
				ac.setWeight(list.get(i).getWeight());
				ac.setDisable(list.get(i).getDisable());

				tempList.add(ac);
			}
		}
		addList = tempList;

		this.reCalcTotalParams();
	}

	/**
	 * Appends element copies without clearing the list or recalculating, so calling it on a filled
	 * list duplicates entries.
	 */
	public void setAllOilSetByOilCalc(ArrayList<OilCalc> list){
		for(int i=0;i< list.size();i++){
			oilList.add(list.get(i).copy());
		}
	}
	public void setAllAdditiveSetByAdditiveCalc(ArrayList<AdditiveCalc> list){
		for(int i=0;i<list.size();i++){
			addList.add(list.get(i).copy());
		}
	}

	/**
	 * Appends the given object itself, so later changes to it show in this recipe.
	 */
	public void setAllOilSetByOilCalc(OilCalc list){
		oilList.add(list);
	}
	public void setAllAdditiveSet(AdditiveCalc add){
		addList.add(add);
	}

	public void setImagePath(String i){
		imgPath = i;
	}
	public void setFeature(String f){
		this.feature = f;
	}
	public void setComment(String c){
		this.comment = c;
	}
	public void setDifficulty(float d){
		difficulty = d;
	}
	public void setTableType(int t){
		this.type = t;
	}
	public void setFavorite(int f){
		favorite = f;
	}


	/**
	 * Resets the totals and recomputes every oil from its percent, then sums them. oc and
	 * oilList.get(i) are the same element, so each getCalcWeight read sees the value just set.
	 * Example: 500 g soap, one oil at 60 % with sap 0.13 gives weight 300, NaOH 39, water 97.5.
	 */
	public void reCalcTotalParams() {

		totalAddWeight = 0;
		totalOilWeight = 0;
		oilWater = 0;
		totalWater = 0;
		totalINS = 0;
		totalNaOH = 0;

		//計算式
		int i = 0;
		for(OilCalc oc:oilList){
			oilList.get(i).setCalcWeight(totalSoapWeight * oc.getPercent()/100f);
			oilList.get(i).setCalcNaOH(oc.getCalcWeight()*oc.getSapValue());
			oilList.get(i).setCalcINS(oc.getCalcWeight()*oc.getInsValue()/totalSoapWeight);
			oilList.get(i).setCalcWater(oc.getCalcNaOH()*2.5f);
			totalOilWeight += oilList.get(i).getCalcWeight();
			totalNaOH += oilList.get(i).getCalcNaOH();
			totalINS += oilList.get(i).getCalcINS();
			oilWater += oilList.get(i).getCalcWater();
			i++;
		}
		// Additive water does not feed the NaOH figures; it only reduces the water to add.
		totalWater = oilWater - additiveWater;
		i = 0;
		for(AdditiveCalc ac:addList){
			totalAddWeight = totalAddWeight + ac.getWeight();
			i++;
		}
	}

	public final long getID(){
		return id;
	}
	public final String getName(){
		return this.name;
	}
	public final String getUpdatingDate(){
		return this.update;
	}
	public final int getTotalSoapWeight(){
		return totalSoapWeight;
	}
	public final int getTotalOilWeight(){
		return totalOilWeight;
	}
	public int getTotalAdditiveWeight(){
		return totalAddWeight;
	}
	public final float getTotalINS(){
		return totalINS;
	}
	public final float getTotalNaOH(){
		return totalNaOH;
	}
	public final float getTotalWater(){
		// Recomputes the difference on every call, so a later setAdditiveWater shows here even
		// without reCalcTotalParams.
		totalWater = oilWater - additiveWater;
		return totalWater;
	}
	/**
	 * Two oils (ID 3 at 60 % type 1, ID 7 at 40 % type 2) give "3,60,1$7,40,2". An empty list
	 * gives "".
	 */
	public final String getAllOilSet(){
		String items = "";
		for(OilCalc oc:oilList){
			items = items + oc.getID() + "," + oc.getPercent() + "," + String.valueOf(oc.getTableType()) + "$";
		}
		if(items.length() > 0){
			// Removes the trailing "$" left by the last entry.
			items = items.substring(0, items.length() - 1);
		}

		return items;
	}
	/**
	 * Same format as the oil string, with each additive's gram weight in place of a percent.
	 */
	public final String getAllAdditiveSet(){
		String items = "";
		for(AdditiveCalc ac:addList){
			items = items + ac.getID() + "," + ac.getWeight() + "," + String.valueOf(ac.getTableType()) + "$";
		}
		if(items.length() > 0){
			items = items.substring(0, items.length() - 1);
		}

		return items;
	}
	/**
	 * Returns the live list, so edits made through it skip reCalcTotalParams until it is called.
	 */
	public ArrayList<OilCalc> getOilCalcList(){
		return oilList;
	}
	public ArrayList<AdditiveCalc> getAdditiveCalcList(){
		return this.addList;
	}

	public final String getImagePath(){
		return this.imgPath;
	}
	public final String getComment(){
		return this.comment;
	}
	public final float getDifficulty(){
		return this.difficulty;
	}
	public final int getTableType(){
		return this.type;
	}
	public String getFeature(){
		return feature;
	}
	public final int getFavorite(){
		return favorite;
	}

	public final float getOilWater(){
		return this.oilWater;
	}
	public final int getAdditiveWater(){
		return this.additiveWater;
	}

	/**
	 * Feature and comment must be non-null, since their length is read. Each section is added only
	 * when non-empty.
	 */
	public String getMessageForSoapSharing(Context context){

		String surffix = "\n";

		String message = context.getString(R.string.label_txt_21) + " : " + this.getName() + surffix;
		if(this.getFeature().length() > 0){
			message += surffix + context.getString(R.string.label_txt_28) + " :\n" + this.getFeature() + surffix;
		}
		if(this.getComment().length() > 0){
			message += surffix + context.getString(R.string.label_txt_23) + " :\n" + this.getComment() + surffix;
		}
		message += surffix + context.getString(R.string.label_txt_5) + " : "+this.getTotalSoapWeight() + " g" + surffix;
		message += context.getString(R.string.label_txt_6) + " : "+this.getTotalOilWeight() + " g" + surffix;
		message += context.getString(R.string.label_txt_7) + " : "+this.getTotalAdditiveWeight() + " g" + surffix;
		// INS, NaOH and water figures are floats, rounded to whole numbers for display.
		message += context.getString(R.string.label_txt_3) + " : "+Math.round(this.getTotalINS()) + " g" + surffix;
		message += context.getString(R.string.label_txt_4) + " : "+Math.round(this.getTotalNaOH()) + " g" + surffix;
		message += context.getString(R.string.label_txt_8) + " : "+Math.round(this.getTotalWater()) + " g" + surffix;
		message += context.getString(R.string.label_txt_35) + " : "+Math.round(this.getAdditiveWater()) + " g" + surffix;

		List<OilCalc> ocalc = this.getOilCalcList();
		if(ocalc.size() > 0){
			message += surffix + context.getString(R.string.label_txt_9) + " : " + surffix;
			// Each oil line reads "name | percent % | grams g", with the grams rounded.
			for(int i=0; i<ocalc.size(); i++) {
				message += ocalc.get(i).getName() + " | ";
				message += String.valueOf(ocalc.get(i).getPercent()) + " % | ";
				message += String.valueOf(Math.round(ocalc.get(i).getCalcWeight()))+ " g" + surffix;
			}
		}

		List<AdditiveCalc> acalc = this.getAdditiveCalcList();
		if(acalc.size() > 0){
			message += surffix + context.getString(R.string.label_txt_13) + " : " + surffix;
			// Additive weights are printed as stored, with no rounding.
			for(int i=0; i<acalc.size(); i++) {
				message += acalc.get(i).getName() + " | ";
				message += String.valueOf(acalc.get(i).getWeight()) + " g " + surffix;
			}
		}

		message += surffix;

		return message;

	}

}
