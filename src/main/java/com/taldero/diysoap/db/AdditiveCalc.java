package com.taldero.diysoap.db;

/**
 * Working entry for one additive within a recipe: which additive it is and its weight in grams.
 */
public class AdditiveCalc
{
	private long id;
	private String name;
	private int weight; // additive weight (g)
	private int type; // 0: builtin, 1:user
	private int disable;

	public AdditiveCalc()
	{
		name = "";
		weight = 0;
	}
	/**
	 * Copies field by field, so changing the copy's weight leaves this object untouched.
	 */
	public AdditiveCalc copy()
	{
		AdditiveCalc a = new AdditiveCalc();
		a.setID(this.id);
		a.setName(this.name);
		a.setWeight(this.weight);
		a.setDisable(this.disable);
		a.setTableType(this.type);

		return a;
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
	public int getWeight()
	{
		return weight;
	}
	public void setWeight(int weight)
	{
		this.weight = weight;
	}
	public int getDisable()
	{
		return disable;
	}
	public void setDisable(int disable)
	{
		this.disable = disable;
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
