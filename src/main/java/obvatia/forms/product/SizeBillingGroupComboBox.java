/*
 * Creates a combo box of size billing groups that starts empty. refresh fills it from the product
 * manager, and each group shows as its code and description. setDefaultStandardSizeBillingGroup
 * chooses only from the list already loaded, so call refresh first.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.SizeBillingGroup;
import obvatia.models.product.SizeBillingGroupTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of size billing groups.
 */
public class SizeBillingGroupComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private SizeBillingGroupComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new SizeBillingGroupTableModel());
	}

	public static SizeBillingGroupComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new SizeBillingGroupComboBox(dialogInfo);
	}

	@Override
	protected String getDisplayText(Object value) {
		// Values that are not groups fall back to the base text. For example, a group with code S1
		// and description Small shows as "S1 - Small".
		return value instanceof SizeBillingGroup g ? g.getCode() + " - " + g.getDescription() : super.getDisplayText(value);
	}

	/** The groups that meet the criteria (null: all of them). */
	public void refresh(SelectionCriteria sc) {
		try {
			// If genericGetAll throws, setDataArray is never reached, so the previous list stays
			// in the model and the error goes to the handler.
			tableModel.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, SizeBillingGroup.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Selects the standard group. */
	public void setDefaultStandardSizeBillingGroup() {
		// The first standard group in list order is selected; if none is standard, the selection
		// is left as it was.
		for (Object group : tableModel.getDataArray()) {
			if (group instanceof SizeBillingGroup g && g.isStandard()) {
				setSelectedItem(g);
				return;
			}
		}
	}
}
