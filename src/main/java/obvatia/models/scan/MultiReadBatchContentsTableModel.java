package obvatia.models.scan;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Rows of the read contents of a multi-read batch; each screen's model names its columns and
 * counts the items that the server approved.
 */
public class MultiReadBatchContentsTableModel extends ABSPOTableModel {

	private static final long serialVersionUID = 1L;
	/**
	 * Protected, so each screen's subclass names its columns from this bundle.
	 */
	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");

	/** The number of read items that were approved; each row is one approved item unless a model counts otherwise. */
	public long getNoOfApprovedItems() {
		// The row count, as a long; a subclass overrides this when one row stands for more items.
		return getRowCount();
	}
}
