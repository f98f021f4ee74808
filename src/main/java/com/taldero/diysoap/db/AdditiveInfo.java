/*
 * Holds one additive as mutable fields (name, weight, comment, feature, a disable flag and a table
 * type), each read and written through a getter and setter pair that does no checks.
 */
package com.taldero.diysoap.db;

public final class AdditiveInfo {
	private long id;
	private String name;
	private int weight;
	private String comment;
	private int disable;
	private int type;
	private String feature;
	
	/**
	 * Text fields start empty and type starts at 1; id and disable keep Java's default of 0.
	 */
	public AdditiveInfo()
	{
		comment = "";
		feature = "";
		name = "";
		weight = 0;
		type = 1;
	}
	public long getID() {
		return id;
	}
	public void setID(long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getWeight() {
		return weight;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public int getDisable()
	{
		return disable;
	}

	public void setDisable(int disable)
	{
		this.disable = disable;
	}
	
	/**
	 * getTableType and setTableType read and write the field named type.
	 */
	public int getTableType() {
		return type;
	}
	public void setTableType(int type) {
		this.type = type;
	}
	
	public void setFeature(String f)
	{
		feature = f;
	}
	public String getFeature()
	{
		return feature;
	}
}
