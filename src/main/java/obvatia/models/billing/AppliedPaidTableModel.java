package obvatia.models.billing;

import obvatia.bl.billing.CashApplication;
import obvatia.swing.table.ABSDefaultTableModel;

import java.util.ArrayList;

/**
 * Cash applications of a transaction; keeps every application loaded and shows them all or only
 * those still applied.
 */
public class AppliedPaidTableModel extends ABSDefaultTableModel {

	private static final long serialVersionUID = 1L;

	private transient ArrayList initialCollection = new ArrayList();

	/** Every application of the transaction, unapplied ones included. */
	public void setInitialCollection(ArrayList initialCollection) {
		// Null becomes an empty list, so setDataArray(boolean) then shows no rows.
		this.initialCollection = initialCollection != null ? initialCollection : new ArrayList();
	}

	/** Shows the loaded applications, without the unapplied ones when asked; returns the rows shown. */
	public ArrayList setDataArray(boolean hideUnapplied) {
		ArrayList shown = new ArrayList();
		for (Object o : initialCollection) {
			// With hideUnapplied false every object is shown, and objects that are not
			// CashApplication are always shown.
			if (!hideUnapplied || !(o instanceof CashApplication ca && ca.isUnapplied_YN())) {
				shown.add(o);
			}
		}
		setDataArray(shown);
		return shown;
	}
}
