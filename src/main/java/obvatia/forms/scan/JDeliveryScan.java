package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.function.Supplier;

/**
 * The products of the delivery scans not yet processed, for the plant and business unit filters of the
 * delivery note screen it is part of.
 */
public class JDeliveryScan extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Held as a supplier so the filters are read each time they are asked for, not fixed at
	 * construction.
	 */
	private final transient Supplier<SelectionCriteria> parentSelections;
	private final DeliveryScanProductTable productTable;

	/** tabNo: the set of products shown; parentSelections: the filters of the screen it is part of. */
	public JDeliveryScan(DTODialogInfo dialogInfo, int tabNo, Supplier<SelectionCriteria> parentSelections) {
		super(dialogInfo);
		this.parentSelections = parentSelections;
		productTable = new DeliveryScanProductTable(tabNo, this);
		setLayout(new BorderLayout());
		add(productTable, BorderLayout.CENTER);
	}

	/**
	 * Builds new criteria from the parent screen's filters as they are at the time of the call.
	 */
	public SelectionCriteria getParentSelections() {
		return parentSelections.get();
	}

	/** Reloads the products. */
	public void refresh() {
		productTable.populate();
	}
}
