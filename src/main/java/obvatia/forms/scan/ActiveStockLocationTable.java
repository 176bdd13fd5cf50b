/*
 * Lists the active stock locations of one selected business unit in a grid and lets users add,
 * edit, copy and delete them. Choosing a business unit in the header combo box sets the parent
 * object and reloads the grid through populateGrid, which builds fresh selection criteria and
 * passes them to populate. getCollection fetches records from the scan manager and applies the
 * same default criteria when it receives none. When the bulk packing assistant module is present,
 * the combo box is locked to the current business unit. The inner dialog opens and closes the COM
 * ports of its presentation object around editing, and the copy dialog reloads the grid when it
 * closes.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.ActiveStockLocation;
import obvatia.bl.scan.UniqueItem;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.models.scan.ActiveStockLocationTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ActiveStockLocationTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	// **************
	// BEGIN Members
	// **************

	//Resources
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ActiveStockLocation_Res");

	/**
	 * The selected business unit drives the grid filter, the print header and whether Add is
	 * enabled.
	 */
	private BusinessUnitComboBox cmbBusinessUnit;

	private JABSButton btnCopy;

	/**
	 * Kept so that actionDestroy can dispose of it; it is replaced on each copy.
	 */
	private CopyActiveStockLocationForSection copyDialog;
	/**
	 * Set by readModules in createHeaderPanel and false until then; when true it locks the combo
	 * box and is sent as a filter condition.
	 */
	private boolean hasBulkPackingAssistant;
	

	/**
	 * Asks the app server whether the bulk packing assistant module is available.
	 */
	private void readModules() {
		hasBulkPackingAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.BULKPACKINGASSISTANT);
	}

	// ************
	// END Members
	// ************

	public ActiveStockLocationTable(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, true, 111);
	}
	
	@Override
	public void openComports() throws Exception {
		// There is nothing to forward to while no data entry dialog exists.
		if (dataEntryDialog == null) {
			return;
		}
		dataEntryDialog.openComports();
	}

	@Override
	public void closeComports() {
		if (dataEntryDialog == null) {
			return;
		}
		dataEntryDialog.closeComports();
	}

	@Override
	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();
		// The print header has one row for the selected business unit, or is empty when none is
		// selected.
		BusinessUnit bu = (BusinessUnit)cmbBusinessUnit.getSelectedItem();
		if(bu != null) {
			header.add(new ABSPrintGridHeaderRow(res.getString("cmbBusinessUnit"), bu.getCode(), bu.getDescription()));
		}
		return header;
	}
	
	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		// The button is kept in btnCopy so that refreshToolbar can enable it; refreshToolbar
		// checks it for null in case it runs before this method.
		btnCopy = new JABSButton(true);
		btnCopy.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Copy.gif"));
		btnCopy.setText(res.getString("btnCopy"));
		btnCopy.setABSText();
		btnCopy.addActionListener(e -> actionCopy());
		ArrayList tbList = new ArrayList();
		tbList.add(btnCopy);
		return tbList;
	}

	/**
	 * Precondition: a business unit must be selected, otherwise getSelectedItem returns null and
	 * getID throws a NullPointerException. Every condition is joined with AND, and the loadDays
	 * and loadDeliverySchemes flags are always sent as TRUE.
	 */
	private SelectionCriteria updateSelectionCriteria(SelectionCriteria sc) {
		sc.addCondition("businessUnit", SelectionCriteria.EQUAL, ((BusinessUnit)cmbBusinessUnit.getSelectedItem()).getID(), SelectionCriteria.AND);
		sc.addCondition("loadDays", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
		sc.addCondition("loadDeliverySchemes", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
		sc.addCondition("hasBulkPackingAssistant", SelectionCriteria.EQUAL, hasBulkPackingAssistant, SelectionCriteria.AND);
		return sc;
	}
	public void populateGrid() {
		// New criteria are built on each call so that conditions from earlier loads do not pile
		// up.
		SelectionCriteria sc = new SelectionCriteria();
		sc = updateSelectionCriteria(sc);
		populate(sc);
	}

	protected void actionBUSelected() {
		// The parent object is updated first, even to null. A null selection clears the rows
		// instead of querying, which keeps updateSelectionCriteria away from the null.
		setParentObject(((BusinessUnit)cmbBusinessUnit.getSelectedItem()));
		if (cmbBusinessUnit.getSelectedItem() == null) {
			getTableModel().removeAllRows();
		} else {
			populateGrid();
		}
		btnAdd.setEnabled(doEnableAddButton());
	}
	
	@Override
	protected void createHeaderPanel() {
		// res is transient, so it is null after deserialization and has to be reloaded before use.
		if (res == null) {
			res = ABSResourceBundle.getBundle("ActiveStockLocation_Res");
		}
		
		readModules();

		headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		//Label
		JLabel lblBusinessUnit = new JLabel();
		lblBusinessUnit.setText(res.getString("cmbBusinessUnit"));
		
		//Combo box
		cmbBusinessUnit = new BusinessUnitComboBox(getDialogInfo());
		// Fills the combo box with the business units of the current plant. actionBUSelected then
		// loads or clears the grid for whatever is selected afterwards.
		cmbBusinessUnit.refresh(ABSSettings.getCurrentBusinessUnit().getPlant().getID());
		actionBUSelected();
		cmbBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// The listener is added after the first explicit load, so later selections reload the
		// grid.
		cmbBusinessUnit.addActionListener(e -> actionBUSelected());
		
		// With the module present, the combo box is disabled, set by code (column 0) to the
		// current business unit, and the grid is reloaded for it.
		if (hasBulkPackingAssistant) {
			cmbBusinessUnit.setEnabled(false);
			cmbBusinessUnit.setSelectedItemByColumn(0, ABSSettings.getCurrentBusinessUnit().getCode());
			actionBUSelected();
		}

		headerPanel.add(lblBusinessUnit);
		headerPanel.add(cmbBusinessUnit);
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// Keeps the Add button in step after every model change.
		setEnabledAddButton(doEnableAddButton());
	}

	protected boolean doEnableAddButton() {
		// Add needs a selected business unit and access level 0, which refreshToolbar also treats
		// as full access.
		return cmbBusinessUnit.getSelectedItem() != null && getAccessLevel() == 0;
	}

	@Override
	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		// The default filter is applied only to empty criteria. Non-empty criteria are passed on
		// unchanged, so a caller that supplies them must include the business unit itself.
		if(conditions.getConditions().isEmpty()) {
			conditions = updateSelectionCriteria(conditions);
		}
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(conditions,ActiveStockLocation.class);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDelete(id,ActiveStockLocation.class);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The dialog edits rows of this panel's own tableModel.
		return new ActiveStockLocationDialog(getDialogInfo(),getAccessLevel(), tableModel);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ActiveStockLocationTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// Shows model columns 0 to 3, 10 and 11; the other model columns stay hidden. The second
		// TableColumn argument is the preferred width.
		TableColumnModel tcm = new DefaultTableColumnModel();
		//               Columnindex,Width
		tcm.addColumn(new TableColumn(0,100));
		tcm.addColumn(new TableColumn(1,100));
		tcm.addColumn(new TableColumn(2,100));
		tcm.addColumn(new TableColumn(3,100));
		tcm.addColumn(new TableColumn(10,130));
		tcm.addColumn(new TableColumn(11,150));
		return tcm;
	}
	
	@Override
	public boolean actionDestroy(boolean poolJPO) {
		// Disposes of an open copy dialog before the panel is destroyed.
		if(copyDialog != null) {
			copyDialog.dispose();
			copyDialog = null;
		}
		return super.actionDestroy(poolJPO);
	}
	
	@Override
	public void dialogClosed() {
		super.dialogClosed();
		// Restores the combo box: it is enabled unless the module locks it.
		cmbBusinessUnit.setEnabled(!hasBulkPackingAssistant);
	}

	private void actionCopy() {
		// Does nothing when no row is selected.
		if (getTable().getSelectedRow() < 0) {
			return;
		}
		// Sorting can reorder the rows, so the view row is mapped to its model row; for example,
		// view row 0 may be model row 5.
		int row = table.convertViewRowToModelRow(getTable().getSelectedRow());
		ActiveStockLocation activeStockLocation = (ActiveStockLocation)tableModel.getObjectAt(row);
		// Only the selected location's section is handed to the copy dialog.
		String fromSection = activeStockLocation.getSection();
		copyDialog = new CopyActiveStockLocationForSection(getDialogInfo(), getParentFrame(), fromSection, this);
		// The grid is reloaded whenever the copy dialog closes, whatever its outcome.
		copyDialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				ActiveStockLocationTable.this.populateGrid();
			}
		});
		copyDialog.setVisible(true);
	}

	@Override
	protected boolean actionsBeforeDelete(Object obj) throws Exception {
		ActiveStockLocation activeStockLocation = (ActiveStockLocation)obj;
		try {
			SelectionCriteria sc = new SelectionCriteria();
			// Asks only for the first unique item stored at this location.
			sc.addCondition("activeStockLocation", SelectionCriteria.EQUAL, activeStockLocation.getID(), SelectionCriteria.AND);
			sc.addCondition("onlyFirstOne", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
			List<UniqueItem> uniques = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemsSmall(sc);
			// A null result or a size other than one allows the delete; exactly one item means the
			// location is occupied, so an error is shown and the delete is refused.
			if (uniques == null || uniques.size() != 1) {
				return true;
			}
			JOptionPane.showMessageDialog(this, res.getString("msgItemsOnLoc"),
					res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithDialog(e, res.getString("msgFailToCheck"));
			return true;
		}
	}
	
	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		// Copy needs full access and at least one row in the grid.
		boolean fullAccess = getAccessLevel() == 0;
		boolean gridFilled = tableModel.getRowCount() != 0;
		if (btnCopy != null) {
			btnCopy.setEnabled(fullAccess && gridFilled);
		}
		btnAdd.setEnabled(doEnableAddButton());
	}

	/**
	 *
	 * Dialog for Maintaining ActiveStockLocations
	 */
	public class ActiveStockLocationDialog extends JDataEntryDialog {
        /**
         * Puts the COM devices panel of the unique ID field at the title's east side; the cast
         * assumes createPresentationObject returned a JActiveStockLocation. Unique-constraint
         * warnings are suppressed.
         */
        public ActiveStockLocationDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel,true);

            setTitleForm(res.getString("titleActiveStockLocation"));
            titleLabel.add(((JActiveStockLocation)getPresentationObject()).txtUniqueID.getCOMDevicesPanel(), BorderLayout.EAST);
            setSuppressUniqueConstrainedExceptionWarning(true);
        }

        @Override
		protected JABSPresentationObject createPresentationObject() {
			JActiveStockLocation asl = new JActiveStockLocation(getDialogInfo());
			// Ports are opened as soon as the presentation object is created.
			asl.openComports();
        	return asl;
		}
        
    	@Override
		public void openComports() {
			// Returns silently when the presentation object is not a JActiveStockLocation, null
			// included.
			if(!(absPresentationObject instanceof JActiveStockLocation)) {
				return;
			}
			JActiveStockLocation po = ((JActiveStockLocation)absPresentationObject);
			po.openComports();
    	}

		@Override
		public void closeComports() {
			if(!(absPresentationObject instanceof JActiveStockLocation)) {
				return;
			}
			JActiveStockLocation po = ((JActiveStockLocation)absPresentationObject);
			po.closeComports();
		}
		
		@Override
		public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
			// Ports are opened before the base open. The parent presentation object passed on is
			// always null.
			openComports();
			return super.actionOpen(mode, tablePanel, null);
		}

		@Override
		public synchronized boolean actionClose() {
			// Ports are closed first; if the base close refuses and the dialog stays open, they
			// are reopened so scanning keeps working.
			if (absPresentationObject instanceof JActiveStockLocation) {
				closeComports();
			}
			boolean superClose = super.actionClose();
			if (!superClose &&  absPresentationObject instanceof JActiveStockLocation) {
				openComports();
			}
			return superClose;
		}
    }

}
