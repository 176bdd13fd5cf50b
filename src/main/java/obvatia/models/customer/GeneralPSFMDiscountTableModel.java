/*
 * Shows discounts keyed by product, size definition and finishing method as a read-only table of
 * 15 columns. getValueAtColumn, getColumnName and getColumnClass share one column index, so their
 * three switches must stay in step. The ratification flag is read from the app server once, in the
 * constructor, and isColumnSuposeToShow uses it to hide the last three columns. updateVisibleRows
 * rebuilds visibleIndexes from objectList and then notifies listeners. It drops rows flagged 'D'
 * and, when showOnlyActive is set, keeps only the most recent already-started discount for each
 * product, size and finishing method.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.price.IPSFMDiscount;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class GeneralPSFMDiscountTableModel extends ABSPOActiveChildTableModel {

	/**
	 * Resource bundle for column headers; it stays null until getColumnName first runs and is then
	 * reused.
	 */
	ABSResourceBundle res;
	
	protected boolean hasPriceRatification;
	
	public GeneralPSFMDiscountTableModel(){
		// Read once here, so a module change on the server is not seen until a new model is built.
		this.hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
	}
	
	/**
	 * @see obvatia.swing.table.ABSPOActiveChildTableModel#getValueAtColumn(obvatia.bl.IPOChild, int)
	 */
	@Override
	public Object getValueAtColumn(IPOChild po, int col) {
		Object o;
		
		// Every row is cast to IPSFMDiscount; any other row type throws ClassCastException here.
		IPSFMDiscount discount = (IPSFMDiscount)po;
		Product product = discount.getProduct();
		SizeDefinition sd = discount.getSizeDefinition();
		FinishingMethod fm = discount.getFinishingMethod();
		
		switch(col){
			case 0:	o = (product == null ? null : product.getCode());
					break;
			// Description columns give null when the object is missing or has no description for
			// the current language; the description is looked up twice, once for the check and
			// once for the value.
			case 1: o = ((product == null) || (product.getDescription(ABSSettings.getCurrentLanguage()) == null) ? null : product.getDescription(ABSSettings.getCurrentLanguage()).getDescription());			
					break;
			case 2: o = (sd == null ? null : sd.getCode());
					break;
			case 3: o = ((sd == null ) || (sd.getDescription(ABSSettings.getCurrentLanguage()) == null) ? null : sd.getDescription(ABSSettings.getCurrentLanguage()).getDescription());			
					break;
			case 4: o = (fm == null ? null : fm.getCode());
					break;
			case 5: o = ((fm == null) || (fm.getDescription(ABSSettings.getCurrentLanguage()) == null) ? null : fm.getDescription(ABSSettings.getCurrentLanguage()).getDescription());			
					break;
			case 6: o = discount.getDiscount();			
					break;
			case 7: o = discount.getStartDate();
					break;
			// User columns turn a stored user ID into a name through the app server each time the
			// cell is read.
			case 8: o = ProxyAppServer.getInstance().getSysUserName(discount.getSystemUserID());
					break;
			case 9: o = discount.getTimestamp();
					break;
			case 10: o = ProxyAppServer.getInstance().getSysUserName(discount.getCreationUserID());
					break;
			case 11: o = discount.getCreationTimestamp();
					break;
			case 12: o = discount.getRatificationStartDate();
					break;
			case 13: o = ProxyAppServer.getInstance().getSysUserName(discount.getRatificationUserID());
					break;
			case 14: o = discount.getRatificationTimestamp();
					break;

			// Columns past 14 give null instead of throwing.
			default: o = null;
		}
		
		return o;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {
		
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		// Every cell is read-only, which is why setValueAt does nothing.
		return false;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		// Must equal the highest case (14) plus one in getValueAtColumn, getColumnName and
		// getColumnClass.
		return 15;
	}
	
	 @Override
	    public boolean isColumnSuposeToShow(int columnIndex) {
	        // Columns 12, 13 and 14 hold ratification date, user and timestamp and show only with
	        // the price-ratification module.
	        if ((columnIndex == 12) || (columnIndex == 13) || (columnIndex == 14)) {
	            return hasPriceRatification;
	        }
	        return true;
	    }

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int col) {
		String strCol;
		// Loaded on the first header request and kept for later calls.
		if (res == null) {
            res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        }

        switch (col) {
            case 0:
                strCol = res.getString("Code");
                break;
            case 1:
            	strCol = res.getString("Description");
                break;
            case 2:
            	strCol = res.getString("Size_Code");
                break;
            case 3:
            	strCol = res.getString("Size");
                break;
            case 4:
            	strCol = res.getString("Finishing_Method_Code");
                break;
            case 5:
            	strCol = res.getString("Finishing_Method");
                break;
            case 6:
            	strCol = res.getString("Discount");
                break;
            case 7:
            	strCol = res.getString("Start_Date");
                break;
            case 8:
            	strCol = res.getString("System_User");
                break;
            case 9:
            	strCol = res.getString("Timestamp");
                break;
            case 10:
            	strCol = res.getString("colCreationUser");
                break;
            case 11:
            	strCol = res.getString("colCreationTimestamp");
                break;
            case 12:
            	strCol = res.getString("colRatificationDate");
                break;
            case 13:
            	strCol = res.getString("colRatificationUser");
                break;
            case 14:
            	strCol = res.getString("colRatificationTimestamp");
                break;

            default:
                // An unknown column gets an empty header rather than null.
                strCol = "";
        }
        return strCol;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	@Override
	public Class getColumnClass(int col) {
		Class clazz;
		
		switch (col) {
            case 0:
                clazz = String.class;
                break;

            case 1:
                clazz = String.class;
                break;

            case 2:
            	clazz = String.class;
            	break;
            case 3:
            	clazz = String.class;
                break;

            case 4:
            	clazz = String.class;
            	break;

            case 5:
            	clazz = String.class;
                break;
            
            case 6: 
            	clazz = Double.class;
            	break;
            
            case 7:
            	// Columns 7 and 12 are dates and 9, 11 and 14 timestamps, matching the start,
            	// ratification and timestamp getters used in getValueAtColumn.
            	clazz = java.sql.Date.class;
                break;
            case 8:
            	clazz =  String.class;
        		break;	
            case 9:                              
            	clazz =  java.sql.Timestamp.class;
                break;
            case 10:
            	clazz =  String.class;
        		break;	
            case 11:                              
            	clazz =  java.sql.Timestamp.class;
                break;
            case 12:
            	clazz =  java.sql.Date.class;
        		break;	
            case 13:                              
            	clazz =  String.class;
                break;
            case 14:                              
            	clazz =  java.sql.Timestamp.class;
                break;

            default:
                clazz = String.class;

                break;
        }
		
		return clazz;
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#getColumnProperty(int)
	 */
	@Override
	public String getColumnProperty(int col) {

        // Returns null for every column, so none of them has a property name.
        return null;
	}


	 /**
     * Update the visible rows according to the current configuration of visualization
     */
    @Override
    public void updateVisibleRows(){
        Calendar cal = ABSCalendar.getInstance();
        // today keeps the current time of day, so if start dates are stored at midnight a discount
        // starting today already counts as before(today): with now at 10:30, a start of today at
        // 00:00 is treated as started.
        Date today = new Date(cal.getTime().getTime());
        // A fresh list on each call; its entries are positions in objectList, not row numbers of
        // the view.
        visibleIndexes = new ArrayList<Integer>();
        Iterator it = objectList.iterator();
        int index = 0;
        while(it.hasNext()){
            IPSFMDiscount gd = (IPSFMDiscount)it.next();
            // Rows flagged 'D' are never shown, whatever the filter.
            if(gd.getDbFlag() != 'D'){
                // Without the active filter every remaining row shows, future-dated ones included.
                if(!showOnlyActive){
                    visibleIndexes.add(index);
                }else{
                	// With the filter, rows that have not started yet are hidden; a null start
                	// date throws here.
                	if(gd.getStartDate().before(today)){
                    	boolean foundOneDiscountMoreUpToDate = false;
                    	// Nested scan, O(n²): a started discount is hidden if another row for the
                    	// same product, size and finishing method also started before today but
                    	// later than it. For example, with start dates Jan 1 and Mar 1 and today
                    	// Jun 1, only the Mar 1 row shows. Deleted rows are skipped in this scan,
                    	// and null product, size, finishing method or start date throws here.
                    	Iterator itBetter = objectList.iterator();
                    	while(itBetter.hasNext() && !foundOneDiscountMoreUpToDate){
                    		IPSFMDiscount gdBetter = (IPSFMDiscount)itBetter.next();
                    		if(gdBetter.getDbFlag() != 'D' && gdBetter.getProduct().equals(gd.getProduct()) && gdBetter.getSizeDefinition().equals(gd.getSizeDefinition()) && gdBetter.getFinishingMethod().equals(gd.getFinishingMethod())){
                    			if(gdBetter.getStartDate().before(today) && gd.getStartDate().before(gdBetter.getStartDate())){
                    				foundOneDiscountMoreUpToDate = true;
                    			}
                    		}
                    	}
                    	if(!foundOneDiscountMoreUpToDate){
                    		visibleIndexes.add(index);
                    	}
                    }
                }
            }
            // Incremented for every row, hidden or not, so the stored indexes stay aligned with
            // objectList.
            index++;
        }
        // Listeners are told after the rebuild so views re-read rows and counts.
        fireTableDataChanged();
    }
}
