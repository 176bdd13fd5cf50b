package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.scan.MultiReadBatchContentsTableModel;
import obvatia.scan.multiread.view.table.IMultiReadBatchContentsTable;
import obvatia.scan.multiread.view.table.TableDimensionsFactory;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.awt.Frame;
import java.util.ArrayList;

/**
 * The read contents of the current multi-read batch in the large font of the multi-read screens,
 * with a footer of totals. A screen's table loads its rows for MultiReadScanBatchManager's batch.
 */
public abstract class MultiReadBatchContentsTable extends JABSTablePanel implements IMultiReadBatchContentsTable {

	private static final long serialVersionUID = 1L;
	/** The multi-read screens' texts; subclasses load it when they first need it (the header is built in the super constructor). */
	protected transient ABSResourceBundle res;

	protected MultiReadBatchContentsTable(DTODialogInfo dialogInfo, Frame f, int config) {
		super(dialogInfo, false, config, true, false, false);
		setTitleVisible(false);
		// The row height comes from the multi-read table dimensions, so rows fit the large font.
		table.setRowHeight(TableDimensionsFactory.getTableDimensions().getRowHeight());
		addFooter(new MultiReadTableFooterRenderer(this));
	}

	protected MultiReadBatchContentsTable(DTODialogInfo dialogInfo, Frame f, int config, Color color) {
		this(dialogInfo, f, config);
		// The color goes to the alternating rows.
		table.setBackgroundAlt(color);
	}

	/** Starts the table for the batch; the tables here need no parameters and load the batch's rows. */
	@Override
	public void init(Object parameters) {
		populate();
	}

	/** The number of read items the server approved. */
	public long getNoOfApprovedItems() {
		// Only the multi-read model knows approvals. With any other model, every row counts as
		// approved.
		return tableModel instanceof MultiReadBatchContentsTableModel model ? model.getNoOfApprovedItems() : tableModel.getRowCount();
	}

	/** The footer value of a model column. */
	public Object getColumnFooterValueFromSelectedRows(int columnIndex) {
		return tableModel.getColumnFooterValue(columnIndex);
	}

	/** True puts the table's own buttons before the standard ones. */
	protected boolean isSwitchToolBarOrder() {
		return true;
	}

	@Override
	protected void initToolBar() {
		// False keeps the standard tool bar order of the table panel.
		if (!isSwitchToolBarOrder()) {
			super.initToolBar();
			return;
		}
		ArrayList<JABSButton> buttons = new ArrayList<>();
		// The order is special, standard, others, load, and null lists are skipped. The raw
		// ArrayList is used because Java cannot create an array of a generic type.
		for (ArrayList list : new ArrayList[] { getButtonsToolBarSpecial(), getButtonsToolBarStandard(), getButtonsToolBarOthers(),
				getButtonsToolBarLoad() }) {
			if (list != null) {
				buttons.addAll(list);
			}
		}
		toolBar = new JABSScrollableToolBar(buttons);
	}
}
