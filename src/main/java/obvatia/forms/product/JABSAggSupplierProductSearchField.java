/*
 * Looks up AggSupplierProduct records by code or by description and shows the chosen product's
 * code and description in the field. It can also paint the editor in the inactive colour when the
 * product's active dates exclude today. Callers set supplier, supplier model, laundry product and
 * size filters through setters before a search. These filters are then folded into the criteria
 * for a single-code lookup and into the criteria for the results table. The dialog's table takes
 * its column model from saved grid info, or six default columns when there is none or it fails to
 * load.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.AggSupplierProduct;
import obvatia.bl.product.Supplier;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.JABSSearchDialog;
import obvatia.swing.JABSSearchField;
import obvatia.swing.JABSTable;
import obvatia.swing.table.ABSTableSorter;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Date;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JABSAggSupplierProductSearchField extends JABSExclusiveSearchField<AggSupplierProduct>{

	
	private static final Logger logger = LogManager.getLogger();
	/**
	 * Bundle that supplies the title, labels, column captions and error texts used throughout this
	 * field.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
	/**
	 * A value of 0 still restricts the single-code lookup, because that check is "> -1", but it
	 * leaves the table search unfiltered, because that check is "> 0".
	 */
	private long filterForSupplier;
	private long filterForSupplierModel;
	private long filterForLaundryProduct;
	private long filterForLaundryProductSize;
	private Supplier supplier;
	private boolean changeBackgroundColorOnInactive;
	/**
	 * Remembers whether the last product set was outside its active range, so setEnabled can
	 * reapply the inactive colour after resetting to the default colour.
	 */
	private boolean showInactiveBackgroungColor;
	private boolean changeBackgroundColorOnInactiveOnlyWhenEnabled;
	
	public JABSAggSupplierProductSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		
		setTitle(res.getString("titleSearchForSupplierProducts"));
		setFaddingLabelText(res.getString("msgSearch_for") + " " + res.getString("aggSupplierProduct") + " ");
		setErrorMessageNotFound(res.getString("msgSuppProductNotFound"));
	}
	@Override
	public void addRowsInListModel() {
		try {
		 
			// Cleared first so repeated calls do not stack duplicate entries; the entry order must
			// match the indexes 0 and 1 handled in getPropertyNameForListIndex.
			columnSelectionModel.removeAllElements();
			columnSelectionModel.addElement(res.getString("Code"));
			columnSelectionModel.addElement(res.getString("Description"));
		} catch (Exception e) {
			logger.error("", e);
		}
	}
	
	/**
	 * Returns PO attribute name for listIndex
	 */
	@Override
	public String getPropertyNameForListIndex(int selectionCriteriaRow) {
		String propertyName;
		
		switch (selectionCriteriaRow) {
			case 0:
				 propertyName = "PRODUCTCODE";
				 break;
			case 1:
				propertyName = "PRODUCTDESCRIPTION";
				break;	
		
			default:
				// Any index other than 0 or 1 fails, with the bundle message followed directly by
				// the index, with no separator.
				throw new IllegalArgumentException(res.getString("msgAggSupplierProd_search_field") + selectionCriteriaRow);
		 }
		  
		return propertyName;
	}
	
	@Override
	public void setPersistentObject(PersistentObject po) {
		this.po = po;
		
		// Casting null is allowed, so a null po reaches the branches below with aggSP also null.
		AggSupplierProduct aggSP = (AggSupplierProduct) po;
		// Today's date is taken once, so both date comparisons use the same reference point.
		Date currentDate = new Date(System.currentTimeMillis());
		if(po == null) {
			setDisplayedCode(null);
			setDisplayedDescription(null);
			
		} else {
			  setDisplayedCode(aggSP.getCode());
			  setDisplayedDescription(aggSP.getDescription());
		}
		// Reset on every call so an inactive flag from a previous product never carries over.
		showInactiveBackgroungColor = false;
		if(changeBackgroundColorOnInactive && (aggSP != null)
				&& ((ABSDateUtils.compareSQLDates(aggSP.getDateActive(),currentDate) > 0) ||
		 			(ABSDateUtils.compareSQLDates(aggSP.getDateInactive(),currentDate) < 0))){
			 //The current product is not yet active or is already inactive
			 showInactiveBackgroungColor = true;
			 // Equivalent to "!onlyWhenEnabled || isEnabled()"; for example, with onlyWhenEnabled
			 // true and the field disabled, the disabled default colour is used instead.
			 if ((changeBackgroundColorOnInactiveOnlyWhenEnabled && isEnabled()) || !changeBackgroundColorOnInactiveOnlyWhenEnabled) {
				 setEditorBackgroundColor(ABSSettings.COLOR_INACTIVE);//highlight the background of the part displaying the code
			 }
			 else
				 setDefaultColor(isEnabled());
		}else {
				setDefaultColor(isEnabled());
		}
		((JABSSearchField.ABSSearchControlEditor)editor).setItemFocusLost();
	}
	       
    /**
     * The flags only take effect on the next setPersistentObject; the colour already shown is not
     * recomputed here.
     */
    public void setChangeBackgroundColorOnInactive(boolean changeBackgroundColorOnInactive, boolean changeColorOnlyWhenEnabled) {
		this.changeBackgroundColorOnInactive = changeBackgroundColorOnInactive;
		this.changeBackgroundColorOnInactiveOnlyWhenEnabled = changeColorOnlyWhenEnabled;
	}
    
	/**
	 * Picks the disabled or the normal background colour; the inactive colour is never chosen
	 * here.
	 */
	public void setDefaultColor(boolean enabled) {
		if (!enabled) {
			setEditorBackgroundColor(bgColorDisabled);
		} else {
			setEditorBackgroundColor(bgColor); 
		}
	    
    }
	@Override
 	public void setEnabled(boolean enabled) {
 		// Resetting to the default colour must come before the inactive check, otherwise
 		// setDefaultColor would overwrite the inactive colour.
 		super.setEnabled(enabled);
 		setDefaultColor(enabled);
 		if(showInactiveBackgroungColor && ((changeBackgroundColorOnInactiveOnlyWhenEnabled && isEnabled()) || !changeBackgroundColorOnInactiveOnlyWhenEnabled) ){
 			setEditorBackgroundColor(ABSSettings.COLOR_INACTIVE);
 		}
 	 }
	
	@Override
    public void initTableModel() {
     	tblSearchResultsModel = new AggSupplierProductTableModelForSearch();		//suitable table model used for searching.
    }
	
	/**
	 * Six columns, for model indexes 0 to 5, with preferred widths in pixels.
	 */
	private TableColumnModel getDefaultColumns() {
		DefaultTableColumnModel tcmDefault = new DefaultTableColumnModel();
		tcmDefault.addColumn(new TableColumn(0,80));
		tcmDefault.addColumn(new TableColumn(1,180));
		tcmDefault.addColumn(new TableColumn(2,150));
		tcmDefault.addColumn(new TableColumn(3,150));
		tcmDefault.addColumn(new TableColumn(4,80));
		tcmDefault.addColumn(new TableColumn(5,80));
	
		return tcmDefault;
	}
	
	@Override
	public void installDefaultforDialog () 
	{  
		// The table is built with whatever column model is current, and is then given the chosen
		// model and columns below.
		tblSearchResults = new JABSTable (tblSearchResultsModel, tableColumnModel);
		if (tblSearchResultsModel !=null)
		{
			
			tblSearchResults.setModel(tblSearchResultsModel);//We place the correct model
			tableSorter = (ABSTableSorter) tblSearchResults.getModel();
			if (dialog.getGridInfo() == null) { //In case no gridInfo exist, we create default ones
				tableColumnModel = getDefaultColumns();
				tblSearchResults.setColumnModel(tableColumnModel);
			}
			else
			{
				
			 try
			 {
				// The saved layout is asked for as many columns as the model reports; on any
				// failure the defaults are used and the saved grid info is deleted, so the next
				// opening does not hit the same error.
				tableColumnModel = dialog.getGridInfo ().getTableColumnModel ( tblSearchResultsModel.getColumnCount());
				tblSearchResults.setColumnModel(tableColumnModel); 
			  }
	          catch (Exception e)
			  {
				
				    tableColumnModel = getDefaultColumns();
	  			 	tblSearchResults.setColumnModel(tableColumnModel);
	  			 	dialog.deleteSavedGridInfo();
	  			 	
			  }
			}
			
		}
			
		// Read again here so the sorter is also set when the model is null and the block above was
		// skipped.
		tableSorter = (ABSTableSorter) tblSearchResults.getModel();   
	}
	@Override
	public JABSSearchDialog createDialog() {
		// The field is disabled while its dialog is being created and used.
		setEnabled(false);
		
		return new JABSAggSupplierProductSearchDialog(
			getDialogInfo(),
				this,   
				createDummyFrame()
					);
	}
	
	public long getFilterForSupplier() {
		return filterForSupplier;
	}
	public void setFilterForSupplier(long filterForSupplier) {
		this.filterForSupplier = filterForSupplier;
	}
	public long getFilterForSupplierModel() {
		return filterForSupplierModel;
	}
	public void setFilterForSupplierModel(long filterForSupplierModel) {
		this.filterForSupplierModel = filterForSupplierModel;
	}
	
	public Supplier getSupplier() {
		return supplier;
	}
	public void setSupplier(Supplier supplier) {
		this.supplier = supplier;
	}
	public long getFilterForLaundryProduct() {
		return filterForLaundryProduct;
	}
	public void setFilterForLaundryProduct(long filterForLaundryProduct) {
		this.filterForLaundryProduct = filterForLaundryProduct;
	}
	public long getFilterForLaundryProductSize() {
		return filterForLaundryProductSize;
	}
	public void setFilterForLaundryProductSize(long filterForLaundryProductSize) {
		this.filterForLaundryProductSize = filterForLaundryProductSize;
	}
	@Override
	protected String getSearchCode(AggSupplierProduct obj) {
		return obj.getCode();
	}

	@Override
	protected SelectionCriteria getSelectionCriteriaForPO(String orgCode) {
		SelectionCriteria sc = new SelectionCriteria();
		// Example: with filterForSupplier 12 and orgCode "ab1", the criteria require the supplier
		// to be 12 and PRODUCTCODE to be "AB1".
		if (filterForSupplier > -1) sc.addCondition("filterForSupplier", SelectionCriteria.EQUAL, filterForSupplier, SelectionCriteria.AND);
		sc.addCondition("PRODUCTCODE", SelectionCriteria.EQUAL, orgCode.toUpperCase(), SelectionCriteria.AND);
		return sc;
	}
	
	@Override
	protected SelectionCriteria getSelectionCriteriaForTable(SelectionCriteria sc) {
		// A null input gets fresh criteria, so the filters below always have a target.
		if (sc == null) sc = new SelectionCriteria();

		SelectionCriteria.ConditionObject co;

		// Add supplier filter if any (take into account filterForSupplier greater than zero!)
		if (filterForSupplier > 0) {
			// Any existing SUPPLIER condition is removed first, so the field's value replaces it
			// rather than sitting beside it.
			co = sc.getConditionForField("SUPPLIER");

			if (co != null) {
				sc.removeCondition(co);
			}

			sc.addCondition("SUPPLIER", SelectionCriteria.EQUAL, filterForSupplier, SelectionCriteria.AND);
		}

		// Add supplier model filter if any (take into account filterForSupplierModel greater than zero!)
		if (filterForSupplierModel > 0) {
			co = sc.getConditionForField("SUPPLIERMODEL");

			if (co != null) {
				sc.removeCondition(co);
			}

			sc.addCondition("SUPPLIERMODEL", SelectionCriteria.EQUAL, filterForSupplierModel, SelectionCriteria.AND);
		}

		//Add laundryProduct filters if any
		if (filterForLaundryProduct > 0 && filterForLaundryProductSize > 0) {
			co = sc.getConditionForField("LAUNDRYPRODUCT");
			if (co != null) 
				sc.removeCondition(co);
			sc.addCondition("LAUNDRYPRODUCT", SelectionCriteria.EQUAL, filterForLaundryProduct, SelectionCriteria.AND);
			
			co = sc.getConditionForField("LAUNDRYPRODUCTSIZE");
			if (co != null) 
				sc.removeCondition(co);
			sc.addCondition("LAUNDRYPRODUCTSIZE", SelectionCriteria.EQUAL, filterForLaundryProductSize, SelectionCriteria.AND);
		}
		
		
		return sc;
	}
	
}
