package obvatia.bl.mobile;

import obvatia.bl.PersistentObject;

/**
 * How a mobile access template treats an attribute: disabled, hidden, and how far a quantity may be
 * adjusted down (in percent).
 */
public class MAATemplateDetail extends PersistentObject {

	private MAATemplateAttribute maaTemplateAttribute;
	/**
	 * Disable and hide are separate flags, so an attribute can be hidden, disabled or both.
	 */
	private boolean disable;
	private boolean hide;
	/**
	 * A percentage. For example, 10.0 lets a quantity of 50 go down to 45.
	 */
	private double decreaseAdjustmentPercent;

	public MAATemplateAttribute getMaaTemplateAttribute() {
		return maaTemplateAttribute;
	}

	public void setMaaTemplateAttribute(MAATemplateAttribute maaTemplateAttribute) {
		this.maaTemplateAttribute = maaTemplateAttribute;
	}

	public boolean isDisable() {
		return disable;
	}

	public boolean isHide() {
		return hide;
	}

	public double getDecreaseAdjustmentPercent() {
		return decreaseAdjustmentPercent;
	}
}
