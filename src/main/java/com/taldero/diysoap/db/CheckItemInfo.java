package com.taldero.diysoap.db;

/**
 * One row of the oil or additive check list: the item's id and table type, its name, an HTML value
 * text, and whether it is checked.
 */
public final class CheckItemInfo {
	private long id;
	private String name;
	private String value;
	private int type; // 0:builtin, 1:user
	private boolean checked = false;

	public CheckItemInfo(long id, String name, String value, int type)
	{
		this.id = id;
		this.name = name;
		this.value = value;
		this.type = type;
	}
	public long getID() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
	public int getTableType() {
		return type;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
