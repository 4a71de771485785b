/*
 * Plain record for a tip: a name set at construction, plus an id, a drawable id and nested child
 * tips, all reached through getters and setters.
 */
package com.fenrania.data;

import java.util.ArrayList;

public class TipslData {
	
	
	public TipslData(String tip_name){
		this.tip_name = tip_name;
	}
	
	public int getTip_id() {
		return tip_id;
	}
	public void setTip_id(int tip_id) {
		this.tip_id = tip_id;
	}
	public void setBitmap_id(int bitmap_id) {
		this.bitmap_id = bitmap_id;
	}
	public int getBitmap_id() {
		return bitmap_id;
	}
	public void setTipslist(ArrayList<TipslData> tipslist) {
		this.tipslist = tipslist;
	}
	public ArrayList<TipslData> getTipslist() {
		return tipslist;
	}
	public void setTip_name(String tip_name) {
		this.tip_name = tip_name;
	}
	public String getTip_name() {
		return tip_name;
	}
	private int tip_id;
	private int bitmap_id;
	/**
	 * Child tips stay null until setTipslist is called, because the constructor sets only the
	 * name.
	 */
	private ArrayList<TipslData> tipslist;
	private String tip_name;

}
