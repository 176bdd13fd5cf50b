/*
 * Shows the special charges linked to one cost center in a table panel that sits inside a parent
 * cost center form. Loading rows, assigning charges and deleting a charge all go through the
 * customer manager on the application server. Adding opens a reusable two-list dialog: the
 * available list comes from the server, and the selected list comes from this panel's rows.
 * `populate` sets `decimals` from the customer's currency before it loads rows, and the amount
 * renderer reads that value. After a delete or a save, the parent's specific-special-charge
 * checkbox is enabled only when no charges remain stored.
 */
package obvatia.forms.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.CostCenterSpecialCharge;
import obvatia.bl.customer.Customer;
import obvatia.models.customer.CostCenterSpecialChargesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.Dimension;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CostCenterSpecialChargesTable extends JABSTablePanel {

	private static final Logger logger = LogManager.getLogger();

	/**
	 * `res` supplies this table's titles and column labels, and `resSC` supplies the frequency
	 * names.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CostCenterSpecialCharges_Res");
	private transient ABSResourceBundle resSC = ABSResourceBundle.getBundle("SpecialCharge_Res");

	/**
	 * Fraction digits for amount cells. `populate` sets it before rows are loaded, and
	 * `AmountCellRenderer` reads it at paint time, so amounts always follow the most recent
	 * `populate`.
	 */
	int decimals;

	/**
	 * Created on the first add and reused after that. `actionDestroy` disposes it.
	 */
	private DataEntryFormIC dataEntryDialogSC = null;

	public CostCenterSpecialChargesTable(JABSPresentationObject parentDataEntryForm) {
		super(parentDataEntryForm.getDialogInfo(), false, 101);
		setTitle(res.getString("titleSpecial_Charges"));
		// A parent in mode 3 forces access level 1. In any other mode this panel inherits the
		// parent's access level.
		if (parentDataEntryForm.getMode() == 3)
			setAccessLevel(1);
		else
			setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// There is no standard entry dialog. `addAction` opens its own assignment dialog instead.
		return null;
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// The row id is used as the special charge id. After removing the link, it counts the
		// remaining `costcenterspecialcharge` rows for this cost center. The checkbox is enabled
		// only when that count is 0, for example after deleting the last remaining charge.
		long costCenterID = getParentObjectSimple().getID();
		long customerID = ((CostCenter) getParentObjectSimple()).getCustomer().getID();
		long specialChargeID = id;
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).removeCostCenterSpecialCharge(costCenterID, customerID, specialChargeID);
		long numberOfLines = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getNumberOfLines("costcenterspecialcharge", "costcenter_id",
		        getParentObjectSimple().getID());
		((JCostCenter) getParentPresentationObject()).getCbSpecificSpecialCharge().setEnabled((numberOfLines < 1));

	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CostCenterSpecialChargesTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// Only model columns 0, 1, 2, 4, 5 and 12 get view columns, with the widths given here.
		// Model columns 3 and 6–11 are not shown.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 60));
		tcm.addColumn(new TableColumn(1, 130));
		tcm.addColumn(new TableColumn(2, 70));
		tcm.addColumn(new TableColumn(4, 60));
		tcm.addColumn(new TableColumn(5, 80));
		tcm.addColumn(new TableColumn(12, 80));
		return tcm;
	}

	@Override
	protected void configureTable() {
		// Column 4 is rendered as a percentage with two fixed digits. The other listed columns use
		// the currency-dependent amount format.
		table.setCellRenderer(4, new PercentageCellRenderer());
		table.setCellRenderer(6, new AmountCellRenderer());
		table.setCellRenderer(7, new AmountCellRenderer());
		table.setCellRenderer(8, new AmountCellRenderer());
		table.setCellRenderer(9, new AmountCellRenderer());
		table.setCellRenderer(12, new AmountCellRenderer());
	}

	@Override
	public void actionRefreshGrid() {
		// Nothing is reloaded when `actionsBeforeRefresh` returns false.
		if (actionsBeforeRefresh()) {
			populate();
			actionsAfterRefresh();
		}
	}

	@Override
	public void populate() {
		// If there is no customer or no currency, amounts fall back to 2 decimals. A currency with
		// 0 decimals shows an amount of 1250.0 as "1,250" in an English locale.
		Customer customer = ((CostCenter) getParentObjectSimple()).getCustomer();
		if(customer != null && customer.getCurrency() != null) {
			decimals = customer.getCurrency().getDecimals();
		} else {
			decimals = 2;
		}
		try {
			// The toolbar follows the checkbox's enabled state before the rows are replaced. If
			// anything fails, the error is logged and reported, and the table keeps its previous
			// rows.
			List data = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCostCenterSpecialCharges(getParentObjectSimple().getID());
			refreshToolbar(((JCostCenter) getParentPresentationObject()).getCbSpecificSpecialCharge().isEnabled());
			getTableModel().setDataArray(data);
		} catch (Exception e) {
			logger.error("",e );
			ExceptionHandler.handle(e);
		}

	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// the collection is always retrieved through the populate method from the parent object
		return null;
	}

	/**
	 * Right-aligns the cell. A null value renders as an empty cell with no tooltip. Any other
	 * value is cast to `Double` and formatted with exactly `decimals` fraction digits in the
	 * default locale, so 1234.5 with 2 decimals becomes "1,234.50" in an English locale.
	 */
	class AmountCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			setHorizontalAlignment(SwingConstants.RIGHT);
			if (value == null) {
				Component comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
				setToolTipText(null);
				return comp;
			}
			Double amount = (Double) value;
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(decimals);
			numberFormat.setMinimumFractionDigits(decimals);
			return super.getTableCellRendererComponent(table, numberFormat.format(amount.doubleValue()), isSelected, hasFocus, row, col);
		}
	}

	/**
	 * Uses the same null handling as the amount renderer, but always with two fraction digits. The
	 * value is neither scaled nor given a percent sign, so 7.5 shows as "7.50".
	 */
	class PercentageCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			setHorizontalAlignment(SwingConstants.RIGHT);
			if (value == null) {
				Component comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
				setToolTipText(null);
				return comp;
			}
			Double amount = (Double) value;
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(2);
			numberFormat.setMinimumFractionDigits(2);
			return super.getTableCellRendererComponent(table, numberFormat.format(amount.doubleValue()), isSelected, hasFocus, row, col);
		}
	}

	@Override
	protected void addAction() {
		defineDlgAddRemoveSpecialCharges();
	}

	/**
	 * The dialog is created on first use. Its parent is reset to the current cost center on every
	 * call, so it never shows a previously edited record. It opens in mode 2 with this panel as
	 * caller. The grid is refreshed after `actionOpen` returns, even when opening threw.
	 */
	protected void defineDlgAddRemoveSpecialCharges() {
		CostCenter costCenter = (CostCenter) getParentObjectSimple();
		try {
			if (dataEntryDialogSC == null) {
				dataEntryDialogSC = createDataEntryDialogSC();
			}
			dataEntryDialogSC.setParentObject(costCenter);
			dataEntryDialogSC.actionOpen(2, this);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		actionRefreshGrid();
	}

	protected DataEntryFormIC createDataEntryDialogSC() {
		// Passes database access enabled and does not skip the check of the parent's modify mode.
		return new AvailableSpecialCharges(getDialogInfo(), getAccessLevel(), this, true, false);
	}

	/**
	 * Both lists use `myTableModel`. Charges the user moves to the selected side are turned into
	 * cost-center-specific objects by `selectedObject2TableObject`.
	 */
	private class AvailableSpecialCharges extends JABSAvailableOptions {

		private JLabel lblParentField;
		private JABSRedisplayField txtParentField;

		public AvailableSpecialCharges(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel, boolean dbAccessEnabled,
		        boolean skipCheckModifyModeParent) {
			super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled, skipCheckModifyModeParent);
			// The amount renderers used here format with the outer panel's `decimals`.
			setTitleForm(CostCenterSpecialChargesTable.this.res.getString("titleAssignSpecial"));
			setTitleAvailable(CostCenterSpecialChargesTable.this.res.getString("titleAvailableSpecial"));
			setTitleSelected(CostCenterSpecialChargesTable.this.res.getString("titleSelectedSpecial"));
			setSize(new Dimension(450, 400));
			table.setCellRenderer(4, new AmountCellRenderer());
			table.setCellRenderer(5, new PercentageCellRenderer());
			table1.setCellRenderer(4, new AmountCellRenderer());
			table1.setCellRenderer(5, new PercentageCellRenderer());
			
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new myTableModel();
		}

		@Override
		protected TableColumnModel initTableColumnModel() {
			// Six view columns match the six columns of `myTableModel`.
			TableColumnModel tcm = new DefaultTableColumnModel();
			tcm.addColumn(new TableColumn(0, 50));
			tcm.addColumn(new TableColumn(1, 70));
			tcm.addColumn(new TableColumn(2, 70));
			tcm.addColumn(new TableColumn(3, 65));
			tcm.addColumn(new TableColumn(4, 50));
			tcm.addColumn(new TableColumn(5, 65));
			return tcm;
		}

		@Override
		public List<CostCenterSpecialCharge> getInitialCollectionAvailable() {
			try {
				return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
				        .getAllAvailableCostCenterSpecialCharges(CostCenterSpecialChargesTable.this.getParentObjectSimple().getID());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			return null;
		}

		@Override
		public ArrayList getCollectionSelected() {
			// Builds the selected list from this panel's rows, leaving out rows whose database
			// flag is 'D'.
			ArrayList selectedArray = new ArrayList();
			Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
			while (it.hasNext()) {
				SpecialCharge sc = (SpecialCharge) it.next();
				if (sc.getDbFlag() != 'D') {
					selectedArray.add(sc);
				}
			}
			return selectedArray;
		}
		
		
		@Override
		public PersistentObject selectedObject2TableObject(PersistentObject po) {
			// An object that is already a `CostCenterSpecialCharge` is returned unchanged. Any
			// other object is cast to `SpecialCharge` and copied into a new
			// `CostCenterSpecialCharge` with the same ID. The customer and cost center come from
			// the parent, and code, type, amount, percentage and frequency are copied across.
			if(!(po instanceof CostCenterSpecialCharge)) {
				SpecialCharge specialCharge = (SpecialCharge) po;
				CostCenterSpecialCharge csc = new CostCenterSpecialCharge(specialCharge.getID());
				csc.setCustomer(((CostCenter) CostCenterSpecialChargesTable.this.getParentObjectSimple()).getCustomer());
				csc.setCostCenter((CostCenter) CostCenterSpecialChargesTable.this.getParentObjectSimple());
				csc.setCode(specialCharge.getCode());
				// Only the description in the current language is copied, flagged 'U'. If the
				// charge has no description in that language, the new object gets none.
				if(specialCharge.getDescription(ABSSettings.getCurrentLanguage()) != null) {
					csc.addDescription(new DescriptionObject('U',ABSSettings.getCurrentLanguage(),specialCharge.getDescription(ABSSettings.getCurrentLanguage()).getDescription()));
				}
				csc.setFixedAmount(specialCharge.isFixedAmount());
				csc.setNewAmount(specialCharge.getNewAmount());
				csc.setNewPercentage(specialCharge.getNewPercentage());
				csc.setFrequency(specialCharge.getFrequency());
				return csc;
			}
			return po;
		}

		@Override
		protected void createHeaderPanel() {
			// Builds a one-row header: a label in column 1 and a read-only redisplay field in
			// column 2. `setVisible` fills them.
			headerPanel = new ABSGridBagPanel(getDialogInfo());
			lblParentField = new JLabel();
			txtParentField = new JABSRedisplayField();
			txtParentField.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			lblParentField.setLabelFor(txtParentField);

			((ABSGridBagPanel) headerPanel).addComponent(lblParentField, 1, 1);
			((ABSGridBagPanel) headerPanel).addComponent(txtParentField, 1, 2);

		}

		@Override
        protected boolean saveSelectedItems() {
			// Takes on the parent's mode and marks the parent as changed before the base save
			// runs, so the cost center form records a pending change.
			setMode(getParentPresentationObject().getMode());
			getParentPresentationObject().setSomethingChanged(true);
			return super.saveSelectedItems();
        }

		@Override
		public void fillHeaderPanelControls() {
		}

		/**
		 * Method to show the header data
		 * @param labelValues
		 * @param textValues
		 */
		public void fillHeaderPanelControls(ArrayList labelValues, ArrayList textValues) {
			// Reads the label from index 0. Text index 0 holds the code and index 1 the
			// description, as `getTextValues` builds them.
			if (labelValues != null && lblParentField != null) {
				lblParentField.setText((String) labelValues.get(0));
			}
			if (textValues != null && txtParentField != null) {
				txtParentField.setText((String) textValues.get(0), (String) textValues.get(1));
			}
		}

		@Override
		public void setVisible(boolean visible) {
			// Runs on every call, whether the dialog is being shown or hidden, and rewrites the
			// header with the cost center label, code and description.
			super.setVisible(visible);
			ArrayList data = new ArrayList();
			data.add(CostCenterSpecialChargesTable.this.res.getString("lblCostCenter"));
			if (txtParentField != null && lblParentField != null) {
				fillHeaderPanelControls(data, CostCenterSpecialChargesTable.this.getTextValues());
			}
		}

	}

	/**
	 * Always returns exactly two strings. Concatenating with "" turns the code into text. With no
	 * parent object both strings are empty.
	 */
	protected ArrayList<?> getTextValues() {
        ArrayList<String> data = new ArrayList<>();
        CostCenter costCenter = (CostCenter) getParentObjectSimple();
        if (costCenter != null) {
            data.add("" + costCenter.getCode());
            data.add(costCenter.getDescription());
        } else {
            data.add("");
            data.add("");
        }

        return data;
    }

	@Override
	public void saveAllLines() {
        // Copies every row as a `CostCenterSpecialCharge` onto the cost center, then stores the
        // whole list on the server under the cost center and customer IDs.
        List specialCharges = this.tableModel.getDataArray();
        ArrayList newSpecialCharges = new ArrayList();
        if (specialCharges != null) {
        	Iterator it = specialCharges.iterator();
        	while (it.hasNext()) {
        		CostCenterSpecialCharge csc = (CostCenterSpecialCharge)it.next();
        		newSpecialCharges.add(csc);
        	}
        }
        CostCenter costCenter = (CostCenter)getParentObjectSimple();
        if(costCenter != null) {
        	costCenter.setAllSpecialCharges(newSpecialCharges);
        }
    	try {
    		// The server's returned list replaces the table rows, and the checkbox is enabled only
    		// when that list is empty. A failure is shown in a dialog and the table keeps its
    		// rows.
    		List<CostCenterSpecialCharge> storedCharges = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).storeAllCostCenterSpecialCharges(getParentObjectSimple().getID()
    				, ((CostCenter)getParentObjectSimple()).getCustomer().getID(),newSpecialCharges);
    		((JCostCenter) getParentPresentationObject()).getCbSpecificSpecialCharge().setEnabled((storedCharges.size() < 1));
    		getTableModel().setDataArray(storedCharges);
    	} catch(Exception ex) {
    		ExceptionHandler.handleWithDialog(ex, "");
    	}
    }

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		if(getParentPresentationObject() != null) {
			// Here the buttons follow whether the checkbox is selected. `populate`, by contrast,
			// passes whether the checkbox is enabled.
			boolean selected  = ((JCostCenter)getParentPresentationObject()).getCbSpecificSpecialCharge().isSelected(); 
			refreshToolbar(selected);
		}
	}
	
	
	/**
	 * Changes only the add and delete buttons.
	 */
	public void refreshToolbar(boolean enabled)  {
		btnAdd.setEnabled(enabled);
		btnDelete.setEnabled(enabled);
	}

	/**
	 * Supplies the six columns of both lists in the assignment dialog and reads each row as a
	 * `SpecialCharge`.
	 */
	private class myTableModel extends ABSPOTableModel {

		public myTableModel() {
			super();
		}
		
		@Override
		public int getColumnCount() {
			return 6;
		}

		@Override
		public String getColumnName(int col) {
			switch (col) {
			case 0:
				return CostCenterSpecialChargesTable.this.res.getString("lblCode");
			case 1:
				return CostCenterSpecialChargesTable.this.res.getString("lblDescription");
			case 2:
				return CostCenterSpecialChargesTable.this.res.getString("lblType_Text");
			case 3:
				return CostCenterSpecialChargesTable.this.res.getString("lblFrequency");
			case 4:
				return CostCenterSpecialChargesTable.this.res.getString("lblAmount");
			case 5:
				return CostCenterSpecialChargesTable.this.res.getString("lblPercentage");
			}
			return null;
		}

		@Override
		public Object getValueAt(int row, int col) {
			PersistentObject objectAt = (PersistentObject) getObjectAt(row);
			// A placeholder row equal to `nullValue` gives null in every column.
			if (objectAt.equals(nullValue)) {
				return null;
			} else {
				SpecialCharge sc = (SpecialCharge) getObjectAt(row);
				switch (col) {
				case 0:
					return sc.getCode();
				case 1:
					try {
						// If there is no description in the current language, the
						// `NullPointerException` is caught and the cell shows an empty string.
						return sc.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
					} catch (NullPointerException e) {
						return "";
					}
				case 2:
					if(sc.isFixedAmount()) {
						return CostCenterSpecialChargesTable.this.res.getString("lblFixedAmount");
					} else {
						return CostCenterSpecialChargesTable.this.res.getString("lblPercentage");
					}
				case 3:
					
					// Codes 1 through 10 map to `resSC` keys. For example, an unmapped code such
					// as 0 on a fixed-amount charge shows the charge's amount in this column.
					switch (sc.getFrequency()) {
	                case 1:
	                	return CostCenterSpecialChargesTable.this.resSC.getString("Weekly");
	                case 2:
	                	return CostCenterSpecialChargesTable.this.resSC.getString("Every_Delivery");
	                case 3:
	                	return CostCenterSpecialChargesTable.this.resSC.getString("Every_Invoice");
	                case 4:
	                	return CostCenterSpecialChargesTable.this.resSC.getString("Every_DirectInvoice");
	                case 5:
	                	return CostCenterSpecialChargesTable.this.resSC.getString("PerDeliveredPiece");
	                case 6:
	                	return CostCenterSpecialChargesTable.this.resSC.getString("EveryPrintedDeliveryNote");
	                case 7:
	                	return CostCenterSpecialChargesTable.this.resSC.getString("everyNormalVisit");
	                case 8:
	                	return CostCenterSpecialChargesTable.this.resSC.getString("everySpecialVisit");
	                case 9:
	                	return CostCenterSpecialChargesTable.this.resSC.getString("everyActiveWearerForEveryInvoice");
	                case 10:
	                	return CostCenterSpecialChargesTable.this.resSC.getString("perRegisteredWeight");
	                default: 
	                	break;
					}
					// an unknown frequency falls through to the amount column
				case 4:
					// Each row has a value in only one of columns 4 and 5: the amount for fixed
					// charges and the percentage otherwise. The null cell renders empty.
					if (sc.isFixedAmount()) {
						return sc.getNewAmount();
					} else {
						return null;
					}
				case 5:
					if (!sc.isFixedAmount()) {
						return sc.getNewPercentage();
					} else {
						return null;
					}
				}
			}
			return null;
		}
	}
	
	@Override
	 public boolean actionDestroy(boolean poolJPO) {
		 // Disposes the assignment dialog only if it was ever created, then runs the base cleanup.
		 if (dataEntryDialogSC != null) dataEntryDialogSC.actionDestroy();
		 return super.actionDestroy(poolJPO);
	 }	

}
