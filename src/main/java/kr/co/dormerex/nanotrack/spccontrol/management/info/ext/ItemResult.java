/*
 * Holds one item's result: its name, a screenLimitIn flag that defaults to false, and an initially
 * empty list of ChartResult entries that getCrs returns for callers to fill.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info.ext;

import java.util.ArrayList;

public class ItemResult {

	private String itemName;

	private boolean screenLimitIn;
	
	private ArrayList<ChartResult> crs = new ArrayList<ChartResult>();

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public boolean isScreenLimitIn() {
		return screenLimitIn;
	}

	public void setScreenLimitIn(boolean screenLimitIn) {
		this.screenLimitIn = screenLimitIn;
	}

	public ArrayList<ChartResult> getCrs() {
		return crs;
	}

	public void setCrs(ArrayList<ChartResult> crs) {
		this.crs = crs;
	}
	
}
