/*
 * Holds a contract's name label layout, an int wearer inventory control value and whether
 * automatic sales are allowed, each through a plain getter and setter.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.LabelLayout;

public class ContractComponentGrmSettings extends PersistentObject {

	private LabelLayout nameLabelLayout;
	private int wearerInventoryControl;
	/**
	 * False on a new instance until setAllowAutomaticSales is called.
	 */
	private boolean allowAutomaticSales;

	public LabelLayout getNameLabelLayout() {
		return nameLabelLayout;
	}

	public void setNameLabelLayout(LabelLayout nameLabelLayout) {
		this.nameLabelLayout = nameLabelLayout;
	}

	public int getWearerInventoryControl() {
		return wearerInventoryControl;
	}

	public void setWearerInventoryControl(int wearerInventoryControl) {
		this.wearerInventoryControl = wearerInventoryControl;
	}

	public boolean isAllowAutomaticSales() {
		return allowAutomaticSales;
	}

	public void setAllowAutomaticSales(boolean allowAutomaticSales) {
		this.allowAutomaticSales = allowAutomaticSales;
	}
}
