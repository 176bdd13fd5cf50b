package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoom;
import obvatia.forms.garment.StockRoomComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

/**
 * Returns scanned items to stock, or rags them, in batches: the stock room they go to and a tab with the
 * items to return and one with the items to rag. Only the shown tab reads the scanner.
 */
public class JReturnToStockOrRagInBatch extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private StockRoomComboBox cmbStockRoom;
	private JTabbedPane tabs;
	/** The scanner follows the shown tab. */
	private transient ChangeListener tabChanged;
	private ReturnToStockInBatchTable returnToStockTable;
	private RecordAsRagInBatchTable ragTable;

	public JReturnToStockOrRagInBatch(DTODialogInfo dialogInfo, DataEntryFormIC parentForm) {
		super(dialogInfo, parentForm);
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");
		cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
		cmbStockRoom.refresh(ReturnToStockHelper.getSelectionCriteriaForStockRoomCombo());
		cmbStockRoom.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		JLabel lblStockRoom = new JLabel(res.getString("colDefaultStockroom"));
		lblStockRoom.setLabelFor(cmbStockRoom);
		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(lblStockRoom, 1, 1);
		header.addComponent(cmbStockRoom, 1, 2);

		returnToStockTable = new ReturnToStockInBatchTable(getDialogInfo(), this);
		ragTable = new RecordAsRagInBatchTable(getDialogInfo(), this);
		tabs = new JTabbedPane();
		tabs.addTab(res.getString("titleReturnToStock"), returnToStockTable);
		tabs.addTab(res.getString("titleRagItems"), ragTable);
		// Switching tabs closes both tables' scanners before opening the new tab's one, so only
		// the shown table ever reads scans.
		tabChanged = e -> {
			closeCOMPorts();
			openCOMPorts();
		};
		tabs.addChangeListener(tabChanged);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	/** The stock room chosen for the returned items; -1 when none is chosen. */
	public long getStockroomId() {
		// A null selection fails the instanceof test too, so no choice gives -1, never an
		// exception.
		return cmbStockRoom.getSelectedItem() instanceof StockRoom stockRoom ? stockRoom.getID() : -1;
	}

	/** Lets the table of the shown tab read the scanner. */
	public void openCOMPorts() {
		// Index 0 is the return-to-stock tab because it was added first in jbInit; any other index
		// is the rag tab.
		if (tabs.getSelectedIndex() == 0) {
			returnToStockTable.openCOMPorts();
		} else {
			ragTable.openCOMPorts();
		}
	}

	/**
	 * Closes both tables whatever tab is shown, so a close never depends on which tab opened the
	 * scanner.
	 */
	public void closeCOMPorts() {
		returnToStockTable.closeCOMPorts();
		ragTable.closeCOMPorts();
	}

	/** Lets both tables release their scanner connections. */
	public void releaseConnections() {
		returnToStockTable.releaseConnection();
		ragTable.releaseConnection();
	}

	@Override
	public void actionDestroy() {
		// the tables let go of their scanners first; removing the tabs then must not reopen them
		tabs.removeChangeListener(tabChanged);
		super.actionDestroy();
	}
}
