/*
 * Grid of the sizes under one standard stock room location per product, each row a
 * StandardLocationPerSize. The washroom module, checked in initTableModel, adds a standard truck
 * load column (model index 4) with its own editor and renderer, and the isService flag decides
 * whether that column can be edited. Rows come from the parent StandardLocationPerProduct on
 * refresh, and edits to the truck load are written back to the row objects through the model.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StandardLocationPerProduct;
import obvatia.bl.garment.StandardLocationPerSize;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class StandardLocationPerSizeTable extends JABSTablePanel {
	
	/** Resource bundle containing labels */
	private transient ABSResourceBundle res; 
	
	/**
	 * Set by setIsService; only when true can the truck load cell be edited.
	 */
	boolean isService = false;
	/**
	 * Set only in initTableModel, so initTableColumnModel and configureTable see the module only
	 * if initTableModel has run before them.
	 */
	boolean hasWashRoomLicense = false;
	/** Creates a new instance of StandardLocationPerSizeTable */
	public StandardLocationPerSizeTable(DTODialogInfo dialogInfo,JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 5);
		
		setTitle(res.getString("Sizes"));
		setAccessLevel(parentDataEntryForm.getAccessLevel()); 
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
	}
	
	protected void configureTable() {
		if (hasWashRoomLicense) {
			// Column 4 gets a number editor and an amount renderer only when the washroom module
			// is present, matching the column added in initTableColumnModel.
			NumberCellEditor ncel = NumberCellEditor.createNumberCellEditor(4, true);
			table.setCellEditor(4, ncel);
			AmountCellRenderer nCellRenderer = new AmountCellRenderer();
			table.setCellRenderer(4, nCellRenderer);
		}
	}
	
	public void setIsService(boolean isService) {
		this.isService = isService;
	}
	
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return  new AvailableSizeDefinitions(this.getDialogInfo(), getAccessLevel(), this);
	}
	
	public void deleteRecord(long id) throws Exception {
		// Passes both the parent location per product ID and the size row ID to the stock room
		// manager.
		ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).deleteStandardLocationPerSize(getParentObject().getID(), id);
	}
	
	protected IABSTableModel initTableModel(){
		hasWashRoomLicense = ProxyAppServer.getInstance().hasModule(ABSModules.WASHROOM);
		return new SizeTableModel();
	}
	
	protected TableColumnModel initTableColumnModel(){
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 150));
        if (hasWashRoomLicense) {
        	tcm.addColumn(new TableColumn(4, 150));
        }
        return tcm;
	}
	
	@Override
	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		return null;
	}
	
	public void actionRefreshGrid(){
		if (!actionsBeforeRefresh()) return;
		
		// With no parent object the model is not populated again, and it keeps whatever rows it
		// held.
		if (getParentObject() != null) {
			populate(((StandardLocationPerProduct)getParentObject()).getAllSizes());
		}
		
		actionsAfterRefresh();
	}
	
	public void populate(List data) {
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
		poChildTM.populate(data);
	}
	
	@Override
	protected void refreshToolbar() {
		StandardLocationPerProduct p = (StandardLocationPerProduct) getParentObject();
		// A fresh StandardLocationPerProduct stands in for a missing parent, so its defaults
		// decide the buttons.
		if(p==null) p = new StandardLocationPerProduct();
		// Add needs full access (level 0) and a parent defined per size; delete also needs at
		// least one row.
		boolean fullAccess = getAccessLevel() == 0;
		boolean gridFilled = tableModel.getRowCount() != 0;
		btnAdd.setEnabled(fullAccess && p.isDefinePerSize());
		btnDelete.setEnabled(fullAccess && gridFilled && p.isDefinePerSize());
	}
	
	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();
		StandardLocationPerProduct p = (StandardLocationPerProduct) getParentObject();
		// Three header rows: stockroom code and name, row and location codes, and product code
		// with its description in the current language.
		header.add(new ABSPrintGridHeaderRow(res.getString("Stockroom"), p.getStockRoomLocation().getStockRoom().getCode(),   p.getStockRoomLocation().getStockRoom().getName()));
		header.add(new ABSPrintGridHeaderRow(res.getString("Row_Location"), p.getStockRoomLocation().getRowCode(), p.getStockRoomLocation().getLocationCode()));
		header.add(new ABSPrintGridHeaderRow(res.getString("Product1"), p.getProduct().getCode(), p.getProduct().getDescription(ABSSettings.getCurrentLanguage())));
		return header;
	}
	
	public class SizeTableModel extends ABSPOChildTableModel {
		@Override
		public int getColumnCount() {
			// Columns 0 and 1 always appear in the view, and column 4 only with the washroom
			// module.
			return 5;
		}
		@Override
		public boolean isColumnSuposeToShow(int col) {
			if (col == 4) {
				return hasWashRoomLicense;
			}
			return true;
		}
		@Override
		public String getColumnName(int col) {
	        if ( res == null) {
	            res = ABSResourceBundle.getBundle("StockRoomLocation_Res");
	        }
	        switch (col) {
	            case 0:
	                return res.getString("Code");
	            case 1:
	                return res.getString("Description");
	            case 2:
	                return res.getString("System_User1");
		        case 3:
	                return res.getString("Timestamp1");
	            case 4:
	                return res.getString("lblStandardTruckLoad_Text");
	        }
	        return null;
		}
		
		@Override
		public Class getColumnClass(int col) {
			switch (col) {
				case 0:
					return String.class;
				case 1:
					return String.class;
				case 2:
					return String.class;
				case 3:
					return Timestamp.class;
				case 4:
					return Integer.class;
			}
			// An index outside 0 to 4 gets a null class.
			return null;
		}
		@Override
		protected Object getValueAtColumn(IPOChild poChild, int col) {
			StandardLocationPerSize size = (StandardLocationPerSize) poChild ;
			switch (col) {
				case 0:
					return size.getSizeDefinition().getCode();
				case 1:
					return size.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
				case 7:
					return ProxyAppServer.getInstance().getSysUserName(size.getSystemUserID());
				case 8:
					return size.getTimestamp();
				case 4:
					// Column 4 holds the standard truck load of the size row.
					return size.getStandardTruckLoad();
			}
			return null;
		}
		
		@Override
		public boolean isCellEditable(int row, int col) {
			// Only the truck load column can be edited, and only when isService is set.
			return col == 4 && isService;
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			// Edits to any other column are ignored.
			if (column== 4) {
				try {
					StandardLocationPerSize sls = (StandardLocationPerSize)getObjectAt(row);
					// A row flagged 'X' is switched to 'U' before the change; rows with any other
					// flag keep it.
					if(sls.getDbFlag()=='X') {
						sls.setDbFlag('U');
					}
					int enteredValue = 0;
					// A cleared cell stores 0, and a non-Integer value throws a cast error that
					// goes to the handler below.
					if(aValue!=null)
						enteredValue = (Integer)aValue;
					sls.setStandardTruckLoad(enteredValue);
					
					// updateObject stores the changed row back in the model; any failure in this
					// step is passed to ExceptionHandler.handle.
					updateObject(row, sls);
				}
				catch (Exception e) {
					ExceptionHandler.handle(e);
				}
			}
		}

	}
}
