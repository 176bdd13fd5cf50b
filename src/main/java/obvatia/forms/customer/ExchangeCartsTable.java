/*
 * Lists the exchange carts of one distribution point and wraps each row's container in a read-only
 * dialog opened from an extra Details toolbar button. Rows come from the delivery manager,
 * filtered by the point's ID, so nothing loads until setDistributionPoint has been called.
 * refreshToolbar sets the shared active flag from the point, its department and its customer, and
 * enableDisableToolbarButtons reads that flag with the access level. A shared renderer colours the
 * first two columns by replacement and delivery-stop state. Deletion shows its own confirmation
 * and refuses carts that have been replaced.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Container;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.delivery.ExchangeCartDeliveryStop;
import obvatia.forms.delivery.ContainerDialog;
import obvatia.forms.delivery.ContainersPerConsumptionPointDialog;
import obvatia.models.customer.ExchangeCartsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSTableSorter;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ExchangeCartsTable extends JABSTablePanel {

	/**
	 * Bundle for the title, Details button text and delete messages; createActionsAndButtons loads
	 * its own local copy instead of reading this field.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");
	/**
	 * Stays null until setDistributionPoint; while null, getCollection returns an empty list and
	 * the toolbar is treated as inactive.
	 */
	private DistributionPoint distributionPoint;
	private obvatia.swing.button.JABSButton btnDetails;
	private ContainerDialog containerDialog;
	private ContainersPerConsumptionPointDialog containerPerConsumptionPointDialog;
	/**
	 * Recomputed on every refreshToolbar call and read by enableDisableToolbarButtons, so it is
	 * only current after a refresh.
	 */
	private boolean active;

	public ExchangeCartsTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 103);
		setTitle(res.getString("titleExchangeCarts"));
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// Any previous dialog is disposed before a new one is built, so only one instance exists
		// and it is bound to the current distribution point.
		if (containerPerConsumptionPointDialog != null) {
			containerPerConsumptionPointDialog.dispose();
			containerPerConsumptionPointDialog = null;
		}
		containerPerConsumptionPointDialog = new ContainersPerConsumptionPointDialog(getDialogInfo(), getAccessLevel(), tableModel);
		containerPerConsumptionPointDialog.setDistributionPoint(distributionPoint);
		return containerPerConsumptionPointDialog;
	}
	@Override
	protected void openDialog(int mode) throws Exception {
		// Destroys and clears the previous data entry dialog so the base openDialog does not reuse
		// an instance tied to an earlier point.
		if (dataEntryDialog != null) {
			dataEntryDialog.actionDestroy();
			dataEntryDialog = null;
		}
		super.openDialog(mode);
	}
	@Override
	protected void refreshToolbar() {
		// Active only when a point is set and the point, its department and its customer are all
		// active.
		active = false;
		if(distributionPoint != null && isDistributionPointActive()){//check and department and customer
			active = true;
		}
		super.refreshToolbar();
		if(btnDetails != null){
			btnDetails.setEnabled(tableModel.getRowCount()!= 0);
		}
		// Add is set after the base adjustment, so it overrides it: enabled only when at least one
		// unique-ID configuration exists, which costs a server lookup on every refresh.
		super.adjustToolbarButtons(!active);
		if(btnAdd != null){
			btnAdd.setEnabled(!getUniqueConfigurationList().isEmpty());
		}
	}
	@Override
	protected void enableDisableToolbarButtons() {
		// Inactive forces read-only; when active, only access level 0 gives full access.
		boolean fullAccess;
		if (!active) {
			fullAccess = active;
		} else {
			fullAccess = getAccessLevel() == 0;
		}

		boolean gridFilled = (tableModel.getRowCount() != 0);

		// currentConfig is a bitmask (1 add, 2 modify, 4 delete, 0x40 print, 0x20 show columns),
		// and a button is touched only when its bit is set; e.g. config 0x07, access 0, active,
		// empty grid enables Add but disables Modify and Delete.
		if ((currentConfig & 1) != 0) {
			btnAdd.setEnabled(fullAccess);
		}
		if ((currentConfig & 2) != 0) {
			btnModify.setEnabled(fullAccess && gridFilled);
		}
		if ((currentConfig & 4) != 0) {
			btnDelete.setEnabled(fullAccess && gridFilled);
		}
		if ((currentConfig & 0x40) != 0) {
			btnPrint.setEnabled(gridFilled);
		}
		if ((currentConfig & 0x20) != 0) {
			btnShowColumns.setEnabled(true);
		}

	}
	/**
	 * Dereferences the department and customer without null checks; refreshToolbar calls it only
	 * after checking that the point is not null.
	 */
	private boolean isDistributionPointActive() {
		return distributionPoint.isActive() && distributionPoint.getDepartment().isActive() && distributionPoint.getDepartment().getCustomer().isActive();
	}
	@Override
	protected void createActionsAndButtons() {
		super.createActionsAndButtons();
		ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");
		// The button is added to the toolbar by getButtonsToolBarOthers, and clicking it opens the
		// selected cart's container dialog.
		btnDetails = new obvatia.swing.button.JABSButton(true);
		btnDetails.setText(res.getString("btnDetails"));
		btnDetails.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/details.gif"));
		btnDetails.addActionListener(ev -> openContainerEditDialog());
	}
    @Override
    public boolean actionDestroy(boolean poolJPO) {
        // Assumes createActionsAndButtons already created the button; own dialogs are destroyed
        // before the base cleanup runs.
        btnDetails.actionDestroy();
        btnDetails = null;
		if (containerDialog != null) {
			containerDialog.actionDestroy();
			containerDialog = null;
		}
		if (containerPerConsumptionPointDialog != null) {
			containerPerConsumptionPointDialog.actionDestroy();
			containerPerConsumptionPointDialog = null;
		}
		
		return super.actionDestroy(poolJPO);
    }
    @Override
    protected ArrayList<obvatia.swing.button.JABSButton> getButtonsToolBarOthers() {
		ArrayList<obvatia.swing.button.JABSButton> listToolBar = super.getButtonsToolBarOthers();
		listToolBar.add(btnDetails);
		return listToolBar;
	}
    
	@Override
	protected IABSTableModel initTableModel() {
		return new ExchangeCartsTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();

		// Each TableColumn index refers to a model column, so this order must match
		// ExchangeCartsTableModel; the second argument is the initial width.
		tcm.addColumn(new TableColumn(0, 75));	//UniqueID
		tcm.addColumn(new TableColumn(1, 90));	//Type
		tcm.addColumn(new TableColumn(2, 120));	//Container
		tcm.addColumn(new TableColumn(3, 100));	//Quantity
		tcm.addColumn(new TableColumn(4, 120));	//PickUp Date 
		tcm.addColumn(new TableColumn(5, 100));	//PickUp Time
		tcm.addColumn(new TableColumn(6, 120));	//Delivery Date
		tcm.addColumn(new TableColumn(7, 100));	//Delivery Time
		tcm.addColumn(new TableColumn(8, 100));	//Exchangeable
		tcm.addColumn(new TableColumn(9, 100));	//Active
		tcm.addColumn(new TableColumn(10, 100));	//Retail
		tcm.addColumn(new TableColumn(11, 100));	//Debt
		
		return tcm;
	}

	@Override
	public List<ExchangeCart> getCollection(SelectionCriteria sc) throws Exception {
		if (distributionPoint != null) {
			// Appends the filter to the caller's criteria, so the passed object is changed as a
			// side effect.
			sc.addCondition("distributionpoint", SelectionCriteria.EQUAL, distributionPoint.getID(), SelectionCriteria.AND);
			return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getCollectionForExchangeCart(sc);
		} else {
			// With no point selected, no server call is made.
			return Collections.EMPTY_LIST;
		}
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// Deletion by ID goes through the product manager's generic delete for the ExchangeCart
		// class.
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericDelete(id, ExchangeCart.class);
	}

	private void openContainerEditDialog() {
		if (table.getSelectedRow() < 0) {
			return;
		}
		// The old dialog is disposed and its reference is overwritten below once the new one is
		// created.
		if (containerDialog != null) {
			containerDialog.dispose();
		}
		// The selected view row is mapped through the sorter to the model row so the right cart is
		// opened when the table is sorted; nothing is opened when no row is selected.
		int selectedRow = ((ABSTableSorter) table.getModel()).getModelRow(table.getSelectedRow());
		ExchangeCart exchangeCart = (ExchangeCart) tableModel.getObjectAt(selectedRow);
		try {
			// The cart's own ID is used as the key for loading a Container.
			PersistentObject containerPO = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(exchangeCart.getID(), Container.class);
			// On window close, the dialog disposes itself and notifies this table through
			// dialogClosed before normal close handling continues.
			containerDialog = new ContainerDialog(getDialogInfo(), getAccessLevel(), tableModel) {
				@Override
				protected void processWindowEvent(final WindowEvent e) {
					if (e.getID() == WindowEvent.WINDOW_CLOSING) {
						dispose();
						ExchangeCartsTable.this.dialogClosed();
					}
					super.processWindowEvent(e);
				}
			};
			containerDialog.getPresentationObject().setCurrentObject(containerPO);
			containerDialog.getPresentationObject().setMode(3);
			containerDialog.hideButtons();
			containerDialog.setVisible(true);
		} catch (Exception e) {
			// A load failure is only logged; no dialog is shown to the user.
			ExceptionHandler.handleWithLogOnly(e, "");
		}
	}
	
	/**
	 * @param distributionPoint the distributionPoint to set
	 */
	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}
	@Override
	protected void configureTable() {
		// One renderer instance serves columns 0 and 1; the other columns keep their default
		// rendering.
		ExchangeCartTableCellRenderer exchangeCartCellRenderer = new ExchangeCartTableCellRenderer();
		table.setCellRenderer(0, exchangeCartCellRenderer);
		table.setCellRenderer(1, exchangeCartCellRenderer);
	}
	public class ExchangeCartTableCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			// Yellow (replaced) takes precedence over red; red applies when any delivery stop
			// covers today, e.g. a stop running from yesterday to tomorrow.
			Color color = getBackground();
			if (value != null) {
				// The view row is converted because sorting can reorder rows relative to the
				// model.
				int modelRow = ((JABSTable)table).convertViewRowToModelRow(row);
				ExchangeCart exchangeCart  = (ExchangeCart) getTableModel().getObjectAt(modelRow);
				//check if exchangeCart is replaced
				if (exchangeCart.getReplacementPrimaryID() != null && !"".equals(exchangeCart.getReplacementPrimaryID())) {
					color = ABSStyleProperties.NEW_YELLOW_COLOR;
				} else if (exchangeCart.getExchangeCartDeliveryStopList() != null && !exchangeCart.getExchangeCartDeliveryStopList().isEmpty()) {
					for (ExchangeCartDeliveryStop deliveryStop : exchangeCart.getExchangeCartDeliveryStopList()) {
						if (this.isDeliveryStopToday(deliveryStop)) {
							color = ABSStyleProperties.NEW_RED_COLOR;
						}
					}
				}
			}
			setBackground(color);
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		}
		//checks if today between deliveryStop Date From (inclusive) to Date To (inclusive) 
		private boolean isDeliveryStopToday(ExchangeCartDeliveryStop deliveryStop) {
			// Both ends are inclusive: start <= today and end >= today, with the current date
			// taken separately for each comparison.
			return ABSDateUtils.compareSQLDates(deliveryStop.getStartDate(), new Date(System.currentTimeMillis())) <= 0 && ABSDateUtils.compareSQLDates(deliveryStop.getEndDate(), new Date(System.currentTimeMillis())) >= 0;
		}
		
	}
	
	@Override
	public boolean isAskPermissionToDelete() {
		// Turns off the base delete prompt because actionsBeforeDelete asks for confirmation
		// itself.
		return false;
	}
	
	@Override
	protected boolean actionsBeforeDelete(Object obj) throws Exception {
		// The cart is taken from the selected row, not from the obj argument.
		int selectedRow = ((ABSTableSorter) table.getModel()).getModelRow(table.getSelectedRow());
		ExchangeCart exchangeCart = (ExchangeCart) tableModel.getObjectAt(selectedRow);
		// A cart with a replacement ID cannot be deleted; an error naming that ID is shown and
		// false is returned.
		if (!ABSStringUtils.isEmpty(exchangeCart.getReplacementPrimaryID())) {
			String message = res.getString("msgCannotDisconnect1") + "\n" + MessageFormat.format(res.getString("msgCannotDisconnect2"), exchangeCart.getReplacementPrimaryID());
			JOptionPane.showMessageDialog(this, message, res.getString("msgQuestion"), JOptionPane.ERROR_MESSAGE);
	        return false;
		}
	    int op = JOptionPane.showConfirmDialog(this, res.getString("msgDeleteExchangeCart"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
	    // Only Yes allows the delete; No or closing the prompt cancels it.
	    if (op == JOptionPane.YES_OPTION) {
	        return true;
	    } else {
	        return false;
	    }
	}
	private ArrayList<UniqueIdConfiguration> getUniqueConfigurationList() {
		try {
			// Asks first for the current business unit's configurations of type 3, then retries
			// with -1 when that unit has none; on an exception it reports the error and returns
			// null.
			ArrayList<UniqueIdConfiguration> uniqueConfigurationList= 
					ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), 3);
	        if(uniqueConfigurationList == null || uniqueConfigurationList.isEmpty()) {
	        	uniqueConfigurationList= 
						ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).getAllUniqueIdConfigurations(-1L, 3);
	        }
	        return uniqueConfigurationList;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return null;			
		}
	}
}
