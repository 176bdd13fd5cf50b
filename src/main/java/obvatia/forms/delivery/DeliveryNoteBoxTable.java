/*
 * Shows the packing-note lines held in one box of a packing note as an editable grid, loaded from
 * the app server's delivery manager for the current packing note ID and box number. Changing the
 * note, the box or the outstanding-only check box reloads the grid through populate. Only the
 * delivered-in-box column can be edited. The nested model writes each new quantity back to its row
 * and, when the BOXLABELSUSAGE setting is 1, stops the line's balance, held in its price field,
 * from going below zero, raising a flag that callers read through isMaxQtyExceed.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteBoxQuantity;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSValidator;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSGridSettingsNew;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DeliveryNoteBoxTable extends JABSTablePanel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNoteBox_Res");
	private PackingNote packingNote;
	private JABSCheckBox cbShowOutstanding;
	private int boxNumber;
	/**
	 * Written by the table model's setValueAt: cleared at the start of each edit and set when a
	 * new box quantity would make the balance negative.
	 */
	private boolean maxQtyExceed;	
	
	public DeliveryNoteBoxTable (DTODialogInfo dialogInfo,PackingNote packingNote, int boxNumber) {
		super(dialogInfo,false, 96);
		this.packingNote = packingNote;
		this.boxNumber = boxNumber;
		// cbShowOutstanding is created in createAddToolPanel, which must already have run by this
		// point; the grid starts out showing outstanding lines only.
		cbShowOutstanding.setSelected(true);
		setTitle(res.getString("lblProducts"));
		// populate comes after both fields are set because getCollection reads packingNote and
		// boxNumber.
		populate();
	}
	
	public void setMaxQtyExceed(boolean maxQtyExceed){
		this.maxQtyExceed = maxQtyExceed;
	}
	
	public boolean isMaxQtyExceed(){
		return this.maxQtyExceed;
	}

	public void setPackingNote(PackingNote packingNote) {
		this.packingNote = packingNote;
		populate();
	}
	
	public void setBoxNumber(int boxNumber) {
		this.boxNumber = boxNumber;
		populate();
	}

	protected IABSTableModel initTableModel(){
		return new DeliveryNoteBoxTableModel();
	}
	
	public Collection getCollection(SelectionCriteria conditions) {
		if (conditions == null) {
			conditions = new SelectionCriteria();
		}
		// Conditions are cleared first so that a reused criteria object doesn't pile up the
		// outstanding filter on every reload.
		conditions.resetConditions();
		if (cbShowOutstanding.isSelected()) {
			conditions.addCondition("showOnlyOutstanding", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
		}
		try {
			return ProxyAppServer.getInstance().
			getDeliveryMgr(getDialogInfo()).loadAllDeliveryBoxesForDeliveryNote(packingNote.getID(), boxNumber, conditions);
		} catch (Exception e) {
			// On any server failure the error is handled and an empty set is returned, so the grid
			// shows no rows and the exception goes no further.
			ExceptionHandler.handle(e);
			return Collections.emptySet();
		}
	}
	
	protected TableColumnModel initTableColumnModel(){
		// Only model columns 0 to 7 get view columns here; model columns 8 to 11 have values and
		// headers but no initial view column.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 120)); //product
		tcm.addColumn(new TableColumn(1, 90));  //size
		tcm.addColumn(new TableColumn(2, 230)); //description
		tcm.addColumn(new TableColumn(3, 90)); //finishing
		tcm.addColumn(new TableColumn(4, 80)); //ordered
		tcm.addColumn(new TableColumn(5, 80)); //delivered in box only
		tcm.addColumn(new TableColumn(6, 80)); //total delivered
		tcm.addColumn(new TableColumn(7, 80)); //balance
		return tcm;
	}

	protected void createActionsAndButtons(){
		super.createActionsAndButtons();
		// Only when bit 0x20 of currentConfig is set is the inherited show-columns action
		// replaced; the old listener is removed first so the button doesn't fire both.
		if((currentConfig & 0x20)!= 0){
			btnShowColumns.removeActionListener(actionShowColumns);
			actionShowColumns = new ShowColumnsAction();
			btnShowColumns.addActionListener(actionShowColumns);
		}
		
	}
	
	/**
	 * Creates the grid settings dialog on first use and reuses it afterwards; TOOLKIT_EXCLUDE
	 * keeps it usable while other modal dialogs are open.
	 */
	protected class ShowColumnsAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			if (customizeTableDialog == null)
				customizeTableDialog = new JABSGridSettingsNew(getDialogInfo(),DeliveryNoteBoxTable.this,getTitle(),DeliveryNoteBoxTable.this.getClass().getName(), getCurrentGridView());
			customizeTableDialog.setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
			customizeTableDialog.setVisible(true);
		}
	}
	
	protected void createAddToolPanel() { // setup panel
		addToolPanel = new JPanel();
		// res is still null if this runs before this class's field initializers, as happens when
		// it is called during superclass construction, so the bundle is loaded here.
		if (res == null) {
			res = ABSResourceBundle.getBundle("DeliveryNoteBox_Res");
		}
		cbShowOutstanding = new JABSCheckBox(res.getString("cbShowOutstanding"));
		// Each toggle reloads the grid so the outstanding filter in getCollection takes effect at
		// once.
		cbShowOutstanding.addActionListener(e -> populate());
		addToolPanel.add(cbShowOutstanding);
	}

	public void deleteRecord(long id) {}

	protected DataEntryFormIC createDataEntryDialog() {return null;}

	protected void configureTable() {
		NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(7);
		nce.setValidator(new ABSValidator() {
			private boolean msg = false;
			// A null value counts as 0 and is accepted; only negative numbers are rejected.
			public boolean validateObject(Object obj) {
				int val = 0;
				if (obj != null)
					val = ((Integer) obj).intValue();
				if (val < 0) {
					// The msg flag alternates: a failing validation shows the dialog and sets the
					// flag, and the next failing one only clears it, so two failures in a row
					// produce one message.
					if (!msg) {
						JOptionPane.showMessageDialog(getRootPane(), res.getString("You_may_not_enter"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
						msg = true; // to avoid double validation messages
					} else {
						msg = false;
					}
					return false;
				}
				return true;
			}
		});
		// The editor goes on column 5, the only column isCellEditable can allow.
		table.setCellEditor(5, nce);
	}
	
	protected void createJustGrid() { // instead of super just to set the expected cell renderer
		table = new JABSTable(tableModel,tableColumnModel) {
			public TableCellRenderer getCellRenderer(int row, int column) {
				JComponent tcr = (JComponent) super.getCellRenderer(row, column);
				// Only column 7, the balance, gets a colour; every other renderer is returned
				// unchanged.
				if (column != 7) {
					return (TableCellRenderer)tcr;
				}
				// The view row is converted to a model row so the colour follows the right object
				// when the grid is sorted.
				int modelRow = convertViewRowToModelRow(row);
				PackingNoteBoxQuantity box = (PackingNoteBoxQuantity) DeliveryNoteBoxTable.this.tableModel.getObjectAt(modelRow);
				if (box != null) {
					// The balance is read from the line's price: above zero gives red, exactly
					// zero gives green, and below zero leaves the renderer's current background.
					if (box.getPackingNoteLine().getPrice() > 0.0) {
						tcr.setBackground(ABSStyleProperties.NEW_RED_COLOR);
					} else if (box.getPackingNoteLine().getPrice().doubleValue() == 0.0) {
						tcr.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
					}
				}
				return (TableCellRenderer)tcr;
			}
		};
	}
	
	/**
	 * Backs the grid with PackingNoteBoxQuantity rows; the model has 12 columns, and 8 of them are
	 * shown at first.
	 */
	public class DeliveryNoteBoxTableModel extends ABSPOTableModel {

		private transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNoteBox_Res");
		public int getColumnCount() {
			return 12;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			Object value = null;
			PackingNoteBoxQuantity box = (PackingNoteBoxQuantity) getObjectAt(rowIndex);
			switch (columnIndex) {
			case 0: value = box.getPackingNoteLine().getProduct().getCode(); break;
			case 1: value = box.getPackingNoteLine().getSizeDefinition().getCode(); break;
			case 2: value = box.getPackingNoteLine().getProduct().getABCCode(); break;
			case 3: value = box.getPackingNoteLine().getFinishingMethod().getCode(); break;
			// The ordered amount is cast to int to fit the Integer class declared for column 4.
			case 4: value = (int) box.getPackingNoteLine().getAmount(); break;
			case 5: value = box.getDeliveredQuantity(); break;
			case 6: value = box.getPackingNoteLine().getDeliveredAmount(); break;
			// Column 7 shows the line's price as an int, because setValueAt keeps the remaining
			// balance in that field.
			case 7: value = box.getPackingNoteLine().getPrice().intValue(); break;
			case 8: value = box.getPackingNoteLine().getSizeDefinition().getLegacySizeCode(); break;
			case 9: value = box.getPackingNoteLine().getFinishingMethod().getCreditFoapalCode(); break;
			// The user name is fetched from the app server each time this cell is read.
			case 10: value = ProxyAppServer.getInstance().getSysUserName(box.getSystemUserID()); break;
			case 11: value = box.getTimestamp(); break;
			default:
			}
			return value;
		}

		public boolean isCellEditable(int row, int col) {
			PackingNoteBoxQuantity box = (PackingNoteBoxQuantity) getObjectAt(row);
			// Editable only in column 5, and only when the product's pack type isn't 2 and the
			// packing note's status code isn't "30".
			return (col == 5 && (box.getPackingNoteLine().getProduct().getPackType() != 2) && !"30".equals(packingNote.getStatus().getCode()));
		}

		public String getColumnName(int col) {
			String columnName = "";
			switch (col) {
			case 0: columnName = res.getString("colProduct"); break;
			case 1: columnName = res.getString("colSize"); break;
			case 2: columnName = res.getString("colDescription"); break;
			case 3: columnName = res.getString("colFinishing"); break;
			case 4: columnName = res.getString("colOrdered"); break;
			case 5: columnName = res.getString("colDeliveredBox"); break;
			case 6: columnName = res.getString("colDeliveredTotal"); break;
			case 7: columnName = res.getString("colBalance"); break;
			case 8: columnName = res.getString("colSizeDesc"); break;
			case 9: columnName = res.getString("colFinDesc"); break;
			case 10: columnName = res.getString("colSystemUser"); break;
			case 11: columnName = res.getString("colTimestamp"); break;
			default: columnName = ""; break;
			}
			return columnName;
		}

	    public void setValueAt(Object aValue, int row, int column) {
			PackingNoteBoxQuantity box = (PackingNoteBoxQuantity) getObjectAt(row);
			// The flag is cleared on every call, so it reflects only the most recent edit.
			maxQtyExceed = false;
			if (column == 5 && aValue != null) {
				long newValue = ((Integer)aValue).intValue();
				long prevValue = box.getDeliveredQuantity();
				double oldBalance = box.getPackingNoteLine().getPrice();
				// Entering the same quantity again changes nothing and skips the server setting
				// lookup.
				if (prevValue != newValue) {		
					int boxLabelsUsage = ProxyAppServer.getInstance().getIntegerSettingValue("BOXLABELSUSAGE");
					if (boxLabelsUsage == 1) {
						// The new balance adds back what the box held and subtracts the new
						// amount: balance 5, previous 3, new 10 gives 5 + 3 - 10 = -2, which is
						// rejected; new 6 gives 2, which is stored.
						double balance = box.getPackingNoteLine().getPrice() + prevValue - newValue;
						if (balance < 0) {
							maxQtyExceed = true;
							// The message names the product by code and getABCCode value when
							// present, then size and finishing, using the plain size and finishing
							// codes when the legacy and credit codes are null.
							String productDescription = box.getPackingNoteLine().getProduct().getABCCode() == null ? "" : box.getPackingNoteLine().getProduct().getABCCode() + ",";
							String productString = box.getPackingNoteLine().getProduct().getCode() + ", " + productDescription;
							String sizeString = box.getPackingNoteLine().getSizeDefinition().getLegacySizeCode() == null ? 
									box.getPackingNoteLine().getSizeDefinition().getCode() : box.getPackingNoteLine().getSizeDefinition().getLegacySizeCode() + ",";
							String finMethString = box.getPackingNoteLine().getFinishingMethod().getCreditFoapalCode() == null ?
									box.getPackingNoteLine().getFinishingMethod().getCode() : box.getPackingNoteLine().getFinishingMethod().getCreditFoapalCode();
							String productInfoString = productString + " " + sizeString +" "+ finMethString;
							// The maximum shown is the old balance plus the previous box quantity,
							// 8 in the example above.
							String errorMessage = MessageFormat.format(res.getString("msgErrorExceedMaxQty"), oldBalance + prevValue, productInfoString);
							JOptionPane.showMessageDialog(DeliveryNoteBoxTable.this.getParent(), errorMessage, res.getString("titleError"), JOptionPane.ERROR_MESSAGE);
						} else {
							// The price and quantity are both set before updateObject, so the row
							// is refreshed with both values.
							box.getPackingNoteLine().setPrice(balance);
							box.setDeliveredQuantity(newValue);
							updateObject(row, box);
						}
					} else {
						// With any other BOXLABELSUSAGE value the quantity is stored with no
						// balance check and no price change.
						box.setDeliveredQuantity(newValue);
						updateObject(row, box);
					}
				}
			}
		}
		
		public Class getColumnClass(int col) {
			Class c = String.class;
			switch (col) {
			case 11: c = Timestamp.class; break;
			case 4:
			case 5:
			case 6: 
			case 7: c = Integer.class; break;
			default: c = String.class; break;
			}
			return c;
		}
	}
}
