/*
 * Panel listing the business units of one stock room, fetched from the app server's stock room
 * manager. The module flags set in loadModulesAndSetting during initTableModel decide whether the
 * customs declaration, customs employee and service days columns exist. initTableColumnModel and
 * configureTable then find those columns by their localized header names. The checkbox editor and
 * list selection both call refreshEditableFields. That method enables the employee combo only when
 * the row's customs declaration is set, and clears the employee otherwise.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.Employee;
import obvatia.models.garment.StockRoomBUTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class StockRoomBUTable extends JABSTablePanel implements ListSelectionListener
{
	ABSResourceBundle res = ABSResourceBundle.getBundle("StockRoom_Res");	
	JABSCheckBox checkBoxBool;
	StockRoom stockroom;
	JABSComboBox cmbEmployee;
	boolean hasEXTENDEDCUSTOMERSERVICE;
	boolean hasSHIPMENTLIST;



	public StockRoomBUTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 96);

		//### Save reference to parent
		setParentPresentationObject(parentDataEntryForm);

		//### Titles of the panel
		setTitle(res.getString("titleService_to"));

		//### Register panel as table listener
		table.getSelectionModel().addListSelectionListener(this);

	}

	/**
	 * Returns null, as no dialog is opened from this panel.
	 */
	protected DataEntryFormIC createDataEntryDialog() throws Exception
	{
		//### This method will not be used, but must be overwritten, for other use.
		return null;
	}



	public void deleteRecord(long id) throws Exception
	{
		//### This method will not be used, but must be overwritten, for other use.
	}

	protected IABSTableModel initTableModel() {
		//### This method can be used to return another table model.
		//### It is also possible to do some additional initialization here.
		this.loadModulesAndSetting();
		// The flags must be loaded before the model is built, because the constructor receives
		// them and initTableColumnModel reads them later.
		return new StockRoomBUTableModel(this.hasEXTENDEDCUSTOMERSERVICE, this.hasSHIPMENTLIST);
	}	

	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 80));
		tcm.addColumn(new TableColumn(1, 250));
		tcm.addColumn(new TableColumn(2, 80));
		// Field initializers run only after the superclass constructor returns, so if this is
		// reached from that constructor, res is still null and the bundle is loaded here.
		if(StockRoomBUTable.this.res == null){
			StockRoomBUTable.this.res = ABSResourceBundle.getBundle("StockRoom_Res");
		}
		if(hasSHIPMENTLIST){
			// The model index is looked up by header text rather than fixed, because earlier
			// optional columns shift the positions.
			tcm.addColumn(new TableColumn(getTableModel().findColumn(StockRoomBUTable.this.res.getString("CustomsDeclaration")), 120));		
			tcm.addColumn(new TableColumn(getTableModel().findColumn(StockRoomBUTable.this.res.getString("CustomsEmployee")), 250));
		}
		if(hasEXTENDEDCUSTOMERSERVICE){
			ABSDefaultTableModel mdl = (ABSDefaultTableModel)getTableModel();
			tcm.addColumn(new TableColumn(mdl.findColumn(res.getString("ServiceDays")),250));
		}
		return tcm;
	}

	public void populate(StockRoom stockroom) {
		this.stockroom = stockroom;
		super.populate();
	}

	public Collection getCollection(SelectionCriteria sc) throws Exception
	{
		// Returns null, so no rows are fetched, when there is no stock room, its ID is zero or
		// negative, or the parent form is in mode 1 or 4.
		if ((stockroom == null) || stockroom.getID() <= 0 || (getParentPresentationObject().getMode() == 1) || (getParentPresentationObject().getMode() == 4))
		{
			return null;
		}
		else
		{
			return ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllBusinessUnits(stockroom.getID());
		}
	}

	protected void configureTable() {
		table.setNextRowWhenStopEdit(false);

		if (StockRoomBUTable.this.res == null){
			StockRoomBUTable.this.res = ABSResourceBundle.getBundle("StockRoom_Res");
		}

		//### Checkbox editor for the customs declaration column.
		checkBoxBool = new JABSCheckBox();
		MyBooleanCellEditor bce = new MyBooleanCellEditor(checkBoxBool);
		// fromListSelection is false here, so the checkbox's own state, not the stored record,
		// decides whether the employee combo is enabled.
		checkBoxBool.addActionListener(e -> {
			table.repaint();
			refreshEditableFields(checkBoxBool.isSelected(), false);
		});

		NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(2, true, null, 14L);
		//### Get column index for customs declaration, employee and service days.
		ABSDefaultTableModel mdl = (ABSDefaultTableModel)getTableModel();
		final int colCustomsDeclaration = mdl.findColumn(StockRoomBUTable.this.res.getString("CustomsDeclaration"));
		final int colCustomsEmployee = mdl.findColumn(StockRoomBUTable.this.res.getString("CustomsEmployee"));
		final int colServiceDays = mdl.findColumn(res.getString("ServiceDays"));
		// A negative index means the shipment list columns are absent, so neither the checkbox nor
		// the employee editor is installed.
		if(colCustomsDeclaration >= 0) {
			table.setCellEditor(colCustomsDeclaration, bce);
			//### Set combobox on employee column.
			TableColumn employeeColumn = table.getDataModelColumn(colCustomsEmployee);
			// The combo is built once and reused on later configureTable calls. Its listener
			// paints it orange while an employee marked display-inactive is selected.
			if (cmbEmployee == null) {
				cmbEmployee = StockRoomBUTableModel.createEmployeeComboBox(getDialogInfo());
				cmbEmployee.addActionListener(e -> {
						if (((Employee)cmbEmployee.getSelectedItem()).isDisplayInactive()) {
							cmbEmployee.setBgColor(Color.ORANGE);
						} else {
							cmbEmployee.setBgColor(UIManager.getColor("TextField.background"));
						}
				});
			}
			// The editor and renderer are attached only when the table actually has an employee
			// column.
			if(employeeColumn!=null)  {
				employeeColumn.setMinWidth(200);
				MyComboBoxCellEditor editor = new MyComboBoxCellEditor(cmbEmployee);
				employeeColumn.setCellEditor(editor);
				employeeColumn.setCellRenderer(new ComboBoxRenderer());
			}
		}
		if(colServiceDays >= 0){
			table.setCellEditor(colServiceDays, nce);
		}

	}

	public void valueChanged(ListSelectionEvent e) {
		refreshEditableFields(false, true);
	}

	/**
	 * mayEnable is used as given unless fromListSelection is true, in which case it is read from
	 * the selected record. Any exception is only logged, and the table is repainted either way.
	 */
	protected void refreshEditableFields(boolean mayEnable, boolean fromListSelection){

		try{
			//### Get the row index and get the object for that row.
			if(getTable().getSelectedRow() > -1){
				int row = getTable().convertViewRowToModelRow(getTable().getSelectedRow());
				ArrayList record = null;
				if(row > -1){
					record = (ArrayList)getTableModel().getObjectAt(row);
				}
				ABSDefaultTableModel mdl = (ABSDefaultTableModel)getTableModel();
				// A fixed index into the row's record list, not a model column index found by
				// name.
				final int colCustomsDeclaration = 6;
				final int colCustomsEmployee = mdl.findColumn(res.getString("CustomsEmployee"));
				// For example, selecting a row whose record holds Boolean.FALSE at index 6 gives
				// mayEnable false. The combo is then disabled, and the row's employee is set to
				// null with the combo cleared.
				mayEnable = fromListSelection ? ((Boolean)record.get(colCustomsDeclaration)).booleanValue(): mayEnable; 
				if(getTable().getDataModelColumn(colCustomsEmployee) != null){
					MyComboBoxCellEditor tce = (MyComboBoxCellEditor)getTable().getDataModelColumn(colCustomsEmployee).getCellEditor();
					tce.getCmbField().setEnabled(mayEnable);
					if(!mayEnable){
						table.getModel().setValueAt(null, getTable().getSelectedRow(), colCustomsEmployee);
						tce.getCmbField().setSelectedNullItem();
					}
				}

			}
		}
		catch(Exception e){ ExceptionHandler.addToLog("Error on " + this.getClass().getName() + ". refreshEditableFields()" + e.getMessage());}
		table.repaint();
	}


	/**
	 * Shows an Employee as "number | name", with an orange background when it is display-inactive.
	 * Any other value is shown as an empty cell with the text field background.
	 */
	public class ComboBoxRenderer extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus,int row, int column)	{
			if (value instanceof Employee) {
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				comp.setBackground(((Employee)value).isDisplayInactive() ? Color.ORANGE : UIManager.getColor("TextField.background"));
				value = ((Employee)value).getEmployeeNumber() + " | " + ((Employee)value).getName();
				return super.getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
			}
			// The first call only obtains the component to colour, and the returned call renders
			// the empty cell.
			Component comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
			comp.setBackground(UIManager.getColor("TextField.background"));
			return super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
		}
	}


	private void loadModulesAndSetting(){
		// Both flags are queried from the app server each time the table model is initialised.
		this.hasEXTENDEDCUSTOMERSERVICE = ProxyAppServer.getInstance().hasModule(ABSModules.EXTENDEDCUSTOMERSERVICE);
		this.hasSHIPMENTLIST = ProxyAppServer.getInstance().hasModule(ABSModules.SHIPMENTLIST);		
	}


	/**
	 * Cell editor that displays a checkbox and returns its selection state as the cell value.
	 */
	public class MyBooleanCellEditor extends ABSDefaultCellEditor
	{
		private JABSCheckBox checkBox;

		public MyBooleanCellEditor(final JABSCheckBox checkBox)
		{
			super (checkBox);
			this.checkBox = checkBox;
		}

		public Object getCellEditorValue()
		{
			// Returns the selection state as a Boolean, the value refreshEditableFields later
			// reads back from the record.
			return checkBox.isSelected();
		}
	}

}
