/*
 * Carries one oil's share of a recipe in percent, together with the weight, INS, NaOH and water
 * values calculated for that share and the oil's own SAP, INS and proper values. Every field is
 * set freely through setters with no range checks. copy returns a separate object, so one entry
 * can be changed without altering another.
 */
package com.taldero.diysoap.db;

public class OilCalc
{
	private long id; 
	private String name;
	private int percent; // oil percent ( 0~100 %)
	private float calcWeight;		// calculated actual weight
	private float calcINS; 	// calculated oil's INS value
	private float calcNaOH;	// calculated oil's caustic value
	private float calcWater;  // calculated oil's water volume
	private float sapValue;		// oil's sap value
	private int insValue;		// oil's ins value
	private int proper; // oil's proper volume
	private int type; // 0: builtin, 1:user
	private int disable;
	
	/**
	 * id, proper, type and disable stay at Java's zero default, so a new OilCalc has type 0 while
	 * a new OilInfo starts at 1.
	 */
	public OilCalc()
	{	
		name = "";
		percent = 0;
		calcWater = calcNaOH = calcINS = sapValue = 0;
		insValue = 0;
		calcWeight = 0;
	}
	/**
	 * Copies all twelve fields through the setters; each field is a primitive or an immutable
	 * String, so a later change to the copy never reaches the original.
	 */
	public OilCalc copy()
	{
		OilCalc o = new OilCalc();
		o.setID(this.id);
		o.setName(this.name);
		o.setPercent(this.percent);
		o.setCalcWeight(this.calcWeight);
		o.setCalcINS(this.calcINS);
		o.setCalcNaOH(this.calcNaOH);
		o.setCalcWater(this.calcWater);
		o.setSapValue(this.sapValue);
		o.setInsValue(this.insValue);
		o.setProper(this.proper);
		o.setDisable(this.disable);
		o.setTableType(this.type);
		
		return o;
	}
	public long getID()
	{
		return id;
	}
	
	public void setID(long id)
	{
		this.id = id;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public final int getPercent()
	{
		return percent;
	}
	/**
	 * Nothing here keeps percent within 0 to 100; callers must pass a value in that range.
	 */
	public void setPercent(int percent)
	{
		this.percent = percent;
	}
	public final float getCalcWeight()
	{
		return calcWeight;
	}
	public void setCalcWeight(float calcWeight)
	{
		this.calcWeight = calcWeight;
	}
	public final float getCalcINS()
	{
		return calcINS;
	}
	public void setCalcINS(float calcINS)
	{
		this.calcINS = calcINS;
	}
	public final float getCalcNaOH()
	{
		return calcNaOH;
	}
	public void setCalcNaOH(float calcNaOH)
	{
		this.calcNaOH = calcNaOH;
	}
	public final float getCalcWater()
	{
		return calcWater;
	}
	public void setCalcWater(float calcWater)
	{
		this.calcWater = calcWater;
	}
	public final float getSapValue()
	{
		return sapValue;
	}
	public void setSapValue(float sapValue)
	{
		this.sapValue = sapValue;
	}
	public void setDisable(int disable)
	{
		this.disable = disable;
	}
	
	public int getDisable()
	{
		return disable;
	}
	
	public int getInsValue() {
		return insValue;
	}
	public void setInsValue(int insValue) {
		this.insValue = insValue;
	}
	public int getProper() {
		return proper;
	}
	public void setProper(int proper) {
		this.proper = proper;
	}
	public int getTableType()
	{
		return type;
	}
	public void setTableType(int type)
	{
		this.type = type;
	}
}
