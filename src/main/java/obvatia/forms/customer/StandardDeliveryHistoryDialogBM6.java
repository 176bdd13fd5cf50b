package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDelivery;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

/**
 * Dialog of the standard delivery lines of products billed by weekly usage (billing method 6).
 * Opened from the weekly usage maintenance, it saves its line by itself and reloads nothing.
 */
public class StandardDeliveryHistoryDialogBM6 extends StandardDeliveryHistoryDialog {

	private static final long serialVersionUID = 1L;
	private boolean callerBM6WeeklyUsageMaint;

	public StandardDeliveryHistoryDialogBM6(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, StandardDelivery sd,
			boolean openFromContract) throws Exception {
		super(dialogInfo, accessLevel, tableModel, sd, openFromContract);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JStandardDeliveryHistoryBM6(getDialogInfo(), this, false);
	}

	/** The dialog was opened from the weekly usage maintenance. */
	public void setCallerBM6WeeklyUsageMaint(boolean callerBM6WeeklyUsageMaint) {
		this.callerBM6WeeklyUsageMaint = callerBM6WeeklyUsageMaint;
	}

	/** Public: the weekly usage maintenance sets the buttons once it has set up the dialog. */
	@Override
	public void updateNavigationButtons() {
		super.updateNavigationButtons();
	}

	@Override
	public boolean saveCurrentRecord() {
		if (callerBM6WeeklyUsageMaint) {
			// Called from the weekly usage maintenance, the base save is bypassed: the line is
			// validated first and saved only if valid.
			return validatePresentationObject() && saveLine();
		}
		return super.saveCurrentRecord();
	}

	private boolean saveLine() {
		try {
			// Mode 1 creates the line; any other mode stores it.
			if (getMode() == 1) {
				absPresentationObject.create();
			} else {
				absPresentationObject.store();
			}
			return true;
		} catch (Exception ex) {
			// The error is reported and false is returned, so the caller sees that the save
			// failed.
			ExceptionHandler.handle(ex);
			return false;
		}
	}
}
