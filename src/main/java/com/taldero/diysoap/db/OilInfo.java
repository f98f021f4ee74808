/*
 * Holds one oil's stored data (name, SAP value, INS value, proper volume, feature and comment
 * text) plus a disable flag and a table type, as plain fields behind getters and setters. Per the
 * comment on its field, type marks builtin (0) or user (1) and starts as user.
 */
package com.taldero.diysoap.db;

public final class OilInfo {
	private long id ;
	private String name;
	private float sapValue;
	private int insValue;
	private int properVolume;
	private String feature;
	private String comment;
	private int disable = 0;
	private int type  = 1; // 0:builtin, 1:user
	
	/**
	 * type is already 1 from its initializer; id and disable keep 0 unless set later.
	 */
	public OilInfo()
	{
		comment = "";
		feature = "";
		name = "";
		sapValue = 0;
		insValue = 0;
		properVolume = 0;
		type = 1;
	}
	public void setID(long id)
	{
		this.id = id;
	}
	public void setName(String name)
	{
		this.name  = name;
	}
	public final void setSapValue(float sapValue)
	{
		this.sapValue = sapValue;
	}
	public final void setInsValue(int insValue)
	{
		this.insValue = insValue;
	}
	public final void setProperVolume(int volume)
	{
		properVolume = volume;
	}

	public final void setFeature(String f)
	{
		feature = f;
	}
	public final void setComment(String c)
	{
		comment = c;
	}
	public final void setDisable(int d)
	{
		disable = d;
	}
	public final void setTableType(int tt)
	{
		type = tt;
	}
	public final long getID() {
		return id;
	}
	public final String getName() {
		return name;
	}
	public final float getSapValue() {
		return sapValue;
	}
	public final int getInsValue() {
		return insValue;
	}
	public final int getProperVolume() {
		return properVolume;
	}
	public final String getFeature() {
		return feature;
	}
	public final String getComment() {
		return comment;
	}
	public final int getDisable()
	{
		return disable;
	}
	public final int getTableType()
	{
		return type;
	}
}
