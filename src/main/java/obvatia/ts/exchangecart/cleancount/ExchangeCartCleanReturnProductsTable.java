package obvatia.ts.exchangecart.cleancount;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.MultiReadScanBatchManager;
import obvatia.scan.multiread.view.table.IMultiReadBatchContentsTable;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.UI.JTablePanelUI;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read contents of the exchange cart in the clean return: per product how many were read against the par and how many are still needed, for the current multi-read pass.
 */
public class ExchangeCartCleanReturnProductsTable extends JTablePanelUI implements IMultiReadBatchContentsTable {

	private static final long serialVersionUID = 1L;

	/**
	 * @param owner unused owner of the table's dialogs (the touch-screen tables open none)
	 */
	public ExchangeCartCleanReturnProductsTable(DTODialogInfo dialogInfo, Frame owner) {
		super(dialogInfo);
	}

	/** The exchange cart the contents are read for; the rows come with the next populate. */
	@Override
	public void init(Object parameters) {
		// The parameters are not used; the rows are only emptied.
		tableModel.setDataArray(null);
	}

	@Override
	public void populate() {
		// The selection criteria stay null, because getCollection does not use them.
		populate(null);
	}

	@Override
	public void clearTable() {
		tableModel.setDataArray(null);
	}

	/** The contents of the current multi-read pass (none without a pass). */
	@Override
	public List getCollection(SelectionCriteria sc) throws Exception {
		// The pass comes from the shared batch manager, not from the cart given to init.
		MultiReadScanBatch batch = MultiReadScanBatchManager.getInstance().get();
		return batch == null ? null : ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getMultiReadExchangeCartCleanReturnCollection(batch.getID());
	}

	@Override
	protected IABSTableModel createTableModel() {
		return new ExchangeCartCleanReturnProductsTableModel();
	}

	@Override
	protected void setTableModel(IABSTableModel model) {
		// the table shows the model created by createTableModel
	}

	@Override
	protected TableColumnModel createTableColumnModel() {
		TableColumnModel columns = new DefaultTableColumnModel();
		// Six columns: the first three are 200 wide and the others 110. The column indexes must
		// match the columns of the model.
		for (int i = 0; i < 6; i++) {
			columns.addColumn(new TableColumn(i, i < 3 ? 200 : 110));
		}
		return columns;
	}

	@Override
	protected void configureTable() {
		// the default touch-screen renderer fits all columns
	}

	@Override
	protected void disposeChilds() {
		// the table holds nothing else
	}
}
