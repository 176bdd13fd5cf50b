package obvatia.forms.garment;

/**
 * Grid that issues work orders through a WorkOrderIssuer: its buttons are disabled while the
 * issue forms are open and refreshed when the issuing is over.
 */
public interface IWorkOrderIssuerParentTable {

	/**
	 * Pair each call with a later refreshButtons, or the buttons stay disabled.
	 */
	void disableButtons();

	void refreshButtons();
}
