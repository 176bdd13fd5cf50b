/*
 * Shows shipment lists in two tabs: work order lists filtered by supplying stock room, and OR pack
 * lists filtered by ship-to and ship-by business units, with a check box above both that adds
 * closed lists. Each table is a ShipmentListTable subclass that supplies its own table model, adds
 * the conditions from its tab's combo boxes and fetches its rows from the garment manager by list
 * class. A change in a combo box refills only its own table, while the check box and a tab switch
 * refill the table of the tab now selected. getSelectionCriteriaFromFields gives the open-only
 * condition, and the getters give the chosen filters.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ShipmentList;
import obvatia.bl.garment.ShipmentListOR;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.models.garment.ShipmentListORTableModel;
import obvatia.models.garment.ShipmentListTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Status control of shipment lists: the work order lists of a supplying stock room (first tab)
 * and the OR pack lists between two business units (second tab), open or also closed.
 */
public class JShipmentListStatusControl extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private StockRoomComboBox cmbStockRoom;
	private BusinessUnitComboBox cmbShipToBU;
	private BusinessUnitComboBox cmbShipByBU;
	private JABSCheckBox cbShowClosed;
	private JTabbedPane tabs;
	private ShipmentListTable woTable;
	private ShipmentListTable orTable;

	public JShipmentListStatusControl(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Needs jbInit to have made woTable and tabs during the super constructor; the first tab
		// is the one shown at start, so only its table is filled here.
		woTable.populate(null);
		// The listener is attached after the tabs are built, so adding them does not fire it; from
		// then on each switch refills the new tab's table, which also picks up a check box change
		// made while the other tab was shown.
		tabs.addChangeListener(e -> getSelectedTable().populate(null));
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
		cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
		cmbStockRoom.refreshCurrentBU();
		cmbShipToBU = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbShipToBU.refresh();
		cmbShipByBU = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbShipByBU.refresh();
		cbShowClosed = new JABSCheckBox();
		cbShowClosed.setText(res.getString("cbShowClosed"));
		woTable = new ShipmentListTable(this) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new ShipmentListTableModel();
			}

			@Override
			protected void addConditionsForPopulate(SelectionCriteria sc) {
				// With no stock room chosen, no condition is added and lists of every stock room
				// are fetched.
				if (getSelectedStockRoom() != null) {
					sc.addCondition("supplyingStockroom_id", SelectionCriteria.EQUAL, getSelectedStockRoom().getID(), SelectionCriteria.AND);
				}
			}

			@Override
			public Collection getCollection(SelectionCriteria sc) throws Exception {
				// Rows are fetched as ShipmentList objects with the criteria built from the
				// filters.
				return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, ShipmentList.class);
			}
		};
		orTable = new ShipmentListTable(this) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new ShipmentListORTableModel();
			}

			@Override
			protected void addConditionsForPopulate(SelectionCriteria sc) {
				// Each business unit adds its own AND condition; an empty combo leaves that side
				// unfiltered, and with both empty every OR list matches.
				if (getSelectedShipToBUOR() != null) {
					sc.addCondition("shipToBusinessUnit_id", SelectionCriteria.EQUAL, getSelectedShipToBUOR().getID(), SelectionCriteria.AND);
				}
				if (getSelectedShipByBU() != null) {
					sc.addCondition("shipByBusinessUnit_id", SelectionCriteria.EQUAL, getSelectedShipByBU().getID(), SelectionCriteria.AND);
				}
			}

			@Override
			public Collection getCollection(SelectionCriteria sc) throws Exception {
				// Same fetch as the work order table, but as ShipmentListOR objects.
				return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, ShipmentListOR.class);
			}
		};
		JPanel woPanel = new JPanel(new BorderLayout());
		woPanel.add(filterPanel(res, "lblSupplyingStockroom", cmbStockRoom, null, null), BorderLayout.NORTH);
		woPanel.add(woTable, BorderLayout.CENTER);
		JPanel orPanel = new JPanel(new BorderLayout());
		orPanel.add(filterPanel(res, "lblShipToBusinessUnit", cmbShipToBU, "lblShipByBusinessUnit", cmbShipByBU), BorderLayout.NORTH);
		orPanel.add(orTable, BorderLayout.CENTER);
		tabs = new JTabbedPane();
		tabs.addTab(res.getString("titleShipmentList"), woPanel);
		tabs.addTab(res.getString("titleShipmentListOR"), orPanel);
		// Each combo refills only the table on its own tab.
		cmbStockRoom.addActionListener(e -> woTable.populate(null));
		cmbShipToBU.addActionListener(e -> orTable.populate(null));
		cmbShipByBU.addActionListener(e -> orTable.populate(null));
		// Ticking or clearing the box refills only the visible tab; the other tab is refilled when
		// it is selected.
		cbShowClosed.addActionListener(e -> getSelectedTable().populate(null));
		setLayout(new BorderLayout());
		add(cbShowClosed, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	private ABSGridBagPanel filterPanel(ABSResourceBundle res, String label1, Component field1, String label2, Component field2) {
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString(label1)), 1, 1);
		panel.addComponent(field1, 1, 2);
		// Without a second field the panel holds just the first label and field, as on the stock
		// room tab.
		if (field2 != null) {
			panel.addComponent(new JLabel(res.getString(label2)), 1, 3);
			panel.addComponent(field2, 1, 4);
		}
		return panel;
	}

	private ShipmentListTable getSelectedTable() {
		// Any index other than 0 gives the OR table.
		return getSelectedTab() == 0 ? woTable : orTable;
	}

	/** 0 work order shipment lists, 1 OR pack shipment lists. */
	public int getSelectedTab() {
		return tabs.getSelectedIndex();
	}

	/** The criteria of the filters: open lists only unless closed ones are asked for. */
	public SelectionCriteria getSelectionCriteriaFromFields() {
		SelectionCriteria sc = new SelectionCriteria();
		// The open-only condition is sent only while the box is unticked; when it is ticked no
		// condition is added, so closed lists come as well.
		if (!cbShowClosed.isSelected()) {
			sc.addCondition("onlyOpen", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		return sc;
	}

	public StockRoom getSelectedStockRoom() {
		return (StockRoom) cmbStockRoom.getObjectSelected();
	}

	public BusinessUnit getSelectedShipToBUOR() {
		return (BusinessUnit) cmbShipToBU.getObjectSelected();
	}

	public BusinessUnit getSelectedShipByBU() {
		return (BusinessUnit) cmbShipByBU.getObjectSelected();
	}
}
