/*
 * Table of inscan contents for the batch held by MultiReadScanBatchManager, loaded through the
 * scan manager on the app server. It shows three model columns at fixed widths and has no data
 * entry dialog. The two-argument constructor installs a renderer that alternates row colours and
 * uses a Japanese font for text that needs it. The constructor taking a colour instead passes it
 * to the parent and also sets it as the table's alternate background. The constructor taking a
 * config value keeps the parent's renderer.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadInscanBatchContents;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.models.scan.MultiReadInscanBatchContentsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.MultiReadScanBatchManager;
import obvatia.scan.multiread.view.table.TableDimensionsFactory;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MultiReadInscanBatchContentsTable extends MultiReadBatchContentsTable {

	/**
	 * Only this constructor installs MyDefaultRenderer; the other two keep whatever renderer the
	 * parent sets up.
	 */
	public MultiReadInscanBatchContentsTable(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, f, 32);
		table.setDefaultRenderer(String.class, new MyDefaultRenderer());
	}

	public MultiReadInscanBatchContentsTable(DTODialogInfo dialogInfo, Frame f, int config) {
		super(dialogInfo, f, config);
	}

	/**
	 * The colour goes both to the parent and to the table's alternate background.
	 */
	public MultiReadInscanBatchContentsTable(DTODialogInfo dialogInfo, Frame f, Color color) {
		super(dialogInfo, f, 32, color);
		this.getTable().setBackgroundAlt(color);
	}



	@Override
	public Collection<MultiReadInscanBatchContents> getCollection(SelectionCriteria conditions) throws Exception {
		// Returns an empty list rather than null when no batch is current, so callers can iterate
		// the result.
		MultiReadScanBatch batch = MultiReadScanBatchManager.getInstance().get();
		if (batch == null)
			return Collections.emptyList();

		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllContentsForBatch(batch.getID(), true);
	}


	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}


	@Override
	protected IABSTableModel initTableModel() {
		return new MultiReadInscanBatchContentsTableModel();
	}


	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Fixed widths of 400, 300 and 170 for model columns 0, 1 and 2.
		tcm.addColumn(new TableColumn(0, 400));
		tcm.addColumn(new TableColumn(1, 300));
		tcm.addColumn(new TableColumn(2, 170));

		return tcm;
	}

	/**
	 * Builds a new JLabel for each String cell and ignores selection and focus. It alternates the
	 * background by view row and picks the Japanese font when the text calls for it, else the
	 * shared default font.
	 */
	class MyDefaultRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
			JLabel lbl =  new JLabel();
			String strValue = (value != null) ? value.toString() : "";
			lbl.setText(strValue);
			FontForJapanese jpFont = new FontForJapanese();
			if (jpFont.shouldUseJapaneseFont((value != null) ? value.toString() : "")) {
				lbl.setFont(jpFont.getFontForJapanese());
			} else {
				lbl.setFont(TableDimensionsFactory.getTableDimensions().getDefaultFont());
			}
			// Opaque is needed because a JLabel paints no background by default, and the
			// alternating colours would not show.
			lbl.setOpaque(true);
			lbl.setBackground((rowIndex % 2 == 0)
					? UIManager.getColor("ABSTable.alternateBackground") : Color.WHITE);
			lbl.setForeground(Color.BLACK);
			return lbl;
		}
	}

}
