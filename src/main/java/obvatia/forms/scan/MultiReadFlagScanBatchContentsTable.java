/*
 * Table of flag-scan contents for the batch held by MultiReadScanBatchManager, loaded through the
 * scan manager on the app server. It shows six columns whose widths come from the shared table
 * dimensions. Footer values are taken from the table model.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.models.scan.MultiReadFlagScanBatchContentsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.MultiReadScanBatchManager;
import obvatia.scan.multiread.view.table.TableDimensionsFactory;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MultiReadFlagScanBatchContentsTable extends MultiReadBatchContentsTable {


	public MultiReadFlagScanBatchContentsTable(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, f, 32);
	}


	@Override
	public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {
		// Returns null when there is no current batch, so nothing is fetched from the server.
		MultiReadScanBatch batch = MultiReadScanBatchManager.getInstance().get();
		if (batch == null)
			return null;

		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getBatchContentsForFlagScan(batch.getID());
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new MultiReadFlagScanBatchContentsTableModel();
	}


	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();

		// Width i of the dimensions list sizes model column i, so the list needs at least six
		// entries or get throws IndexOutOfBoundsException.
		tcm.addColumn(new TableColumn(0, getColumnSizes().get(0)));
		tcm.addColumn(new TableColumn(1, getColumnSizes().get(1)));
		tcm.addColumn(new TableColumn(2, getColumnSizes().get(2)));
		tcm.addColumn(new TableColumn(3, getColumnSizes().get(3)));
		tcm.addColumn(new TableColumn(4, getColumnSizes().get(4)));
		tcm.addColumn(new TableColumn(5, getColumnSizes().get(5)));

		return tcm;
	}

	private List<Integer> getColumnSizes() {
		return TableDimensionsFactory.getTableDimensions().getColumnSizes();
	}

	@Override
	public Object getColumnFooterValueFromSelectedRows(int columnIndex) {
		// Converts the view column to its model index so moved columns still get the right footer;
		// the value comes from the model for the whole column, and the selection is not consulted.
		return getTableModel().getColumnFooterValue(table.convertColumnIndexToModel(columnIndex));
	}

}
