package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.systemsettingvalues.PriceControlAccess;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

import javax.swing.JOptionPane;

/**
 * A price of a general price list with its start date. Under price control access (setting
 * PRICECONTROLACCESS) a price of a controlled list may only start after today, and a price that
 * has started can no longer be changed.
 */
public class JGeneralPriceControlAccessStartDate extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/**
	 * The bundle is loaded once, when the class loads.
	 */
	private static final ABSResourceBundle resPriceControl = ABSResourceBundle.getBundle("GeneralPriceList_Res");
	protected JABSDateField dfStartDate;

	public JGeneralPriceControlAccessStartDate(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		dfStartDate = new JABSDateField();
		dfStartDate.setNotNull(true);
	}

	/** Whether the prices of the parent list are under price control access. */
	protected boolean isUnderPriceControlAccess() {
		// This is false when the parent is not a GeneralPriceList. The setting and the modules are
		// asked on every call.
		return getParentObject() instanceof GeneralPriceList gpl && PriceControlAccess.isUnderPriceControlAccess(gpl.getPriceType(),
				ProxyAppServer.getInstance().getIntegerSettingValue("PRICECONTROLACCESS"),
				ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM), ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION));
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		GenericPrice price = (GenericPrice) po;
		dfStartDate.setDate(price.getStartDate());
		// A price has started when its start date is today or earlier. A price with no start date
		// never counts as started.
		boolean started = price.getStartDate() != null
				&& ABSDateUtils.compareSQLDates(price.getStartDate(), new Date(System.currentTimeMillis())) <= 0;
		// The date is locked only when a started price is being changed under control. New prices
		// keep it editable.
		dfStartDate.setEnabled(canEnable() && !(isModifyMode() && started && isUnderPriceControlAccess()));
	}

	@Override
	protected boolean validateObject() {
		if (!super.validateObject()) {
			return false;
		}
		// Only an editable date is checked, so a locked, started price still saves with its past
		// date. The start must be after today: today is rejected and tomorrow passes.
		if (dfStartDate.isEnabled() && isUnderPriceControlAccess()
				&& ABSDateUtils.compareSQLDates(dfStartDate.getSQLDate(), new Date(System.currentTimeMillis())) <= 0) {
			JOptionPane.showMessageDialog(this, resPriceControl.getString("msgStartDateAfterToday"), resPriceControl.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			dfStartDate.requestFocusInWindow();
			return false;
		}
		return true;
	}
}
