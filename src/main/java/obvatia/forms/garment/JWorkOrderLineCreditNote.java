package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;

/**
 * Line of a credit note: it credits a product, size, finishing method and grade of the lines of
 * the credited sales note, at the lowest price found on them (see JSalesOrderLine, origin 7).
 */
public class JWorkOrderLineCreditNote extends JSalesOrderLine {

	private static final long serialVersionUID = 1L;

	/**
	 * Adds nothing of its own: everything shown and saved comes from JSalesOrderLine.
	 */
	public JWorkOrderLineCreditNote(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
