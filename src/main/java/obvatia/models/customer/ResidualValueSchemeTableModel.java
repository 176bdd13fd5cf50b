/*
 * Supplies a read-only, twelve-column table view of the residual value scheme objects held by the
 * base model, reading each cell from the scheme at that row. Header text comes from the
 * ResidualValueScheme_Res bundle. The user column is resolved to a name through the application
 * server. The last three columns are hidden unless the server reports the AUSCUSTOM module, which
 * is checked once and then cached. Two nested button-group models supply the labelled choices
 * declared as the class of the basis and replacement price type columns.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.ResidualValueScheme;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ResidualValueSchemeTableModel extends ABSPOTableModel   
{
	private transient ABSResourceBundle res = 
		ABSResourceBundle.getBundle("ResidualValueScheme_Res");
	
	/**
	 * Cached answer from the server; it only has meaning once modulesRead is true.
	 */
	private boolean hasAUSCUSTOM;
	
	/**
	 * Guards readModules, so after one successful call the server is not asked again for this
	 * model instance.
	 */
	private boolean modulesRead = false;
	
	private void readModules() {
		hasAUSCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.AUSCUSTOM);
		modulesRead = true;
	}
	
    /**
     * Returns the scheme property for the column, in the same 0 to 11 order used by getColumnName
     * and getColumnClass, so the three switches must be changed together. Any other index yields
     * null.
     */
    public Object getValueAt(int row, int col)
    {
        ResidualValueScheme residualValueScheme = (ResidualValueScheme) getObjectAt(row);
        DescriptionObject dObj;
        Object value;
        switch( col )
        {
            case 0:
                value = residualValueScheme.getCode();
                break;
            case 1:
                // The description is looked up for the current UI language. A scheme with no entry
                // for that language shows an empty string rather than null.
                dObj = residualValueScheme.getDescription(ABSSettings.getCurrentLanguage());
                value = (dObj == null ? "" : dObj.getDescription());
                break;
            case 2:
                value = residualValueScheme.getCalculationBasis();
                break;
            case 3:
                value = residualValueScheme.getCalculationWeeks();
                break;
            case 4:
                value = residualValueScheme.getInternalValueMaxWeeks();
                break;
            case 5:
                value = residualValueScheme.getInternalValueMaxWashes();
                break;
            case 6:
                // Resolves the stored user ID to a name with a server call each time the cell is
                // read.
                value = ProxyAppServer.getInstance().getSysUserName(residualValueScheme.getSystemUserID());
                break;
            case 7:
                value = residualValueScheme.getTimestamp();
                break;
            case 8:
            	value = residualValueScheme.getReplacementPriceType();
            	break;
            case 9:
            	value = residualValueScheme.getDecliningBalanceInterval();
            	break;
            case 10:
            	value = residualValueScheme.getDecliningBalanceFactor();
            	break;
            case 11:
            	value = residualValueScheme.getDecliningBalanceMinimum();
            	break;
            default:
                value = null;
        }
        return value;
    }

    /**
     * Edits are ignored. Together with isCellEditable returning false, this keeps the table
     * display-only.
     */
    public void setValueAt(Object arg,int row, int col){}

    public boolean isCellEditable(int row, int column){
        return false;
    }

    /**
     * Stays at twelve even when columns 9 to 11 are hidden, because hiding is decided separately
     * by isColumnSuposeToShow.
     */
    public int getColumnCount(){
    	return 12;
    }

    /**
     * Header text is fetched from the bundle by key. An index outside 0 to 11 gets an empty
     * header.
     */
    public String getColumnName(int col)
    {
        String name;
        switch( col )
        {
            case 0:
                name = res.getString("Code");
                break;
            case 1:
                name = res.getString("Description");
                break;
            case 2:
                name = res.getString("Basis");
                break;
            case 3:
                name = res.getString("Calculation_Weeks");
                break;
            case 4:
                name = res.getString("lblMaximumWeeks_Text");
                break;
            case 5:
                name = res.getString("lblMaximumWashes_Text");
                break;
            case 6:
                name = res.getString("System_User");
                break;
            case 7:
                name = res.getString("Timestamp");
                break;
            case 8:
            	name = res.getString("colReplacementPriceType");
            	break;
            case 9:
            	name = res.getString("colDecliningBalanceInterval");
            	break;
            case 10:
            	name = res.getString("colDecliningBalanceFactor");
            	break;
            case 11:
            	name = res.getString("colDecliningBalanceMinimum");
            	break;
            default:
                name = "";
        }
        return name;
    }

    /**
     * Columns 2 and 8 declare the nested button-group model classes instead of a value type.
     * Unknown indexes fall back to String.
     */
    public Class getColumnClass(int col)
    {
        Class columnClass;
        switch( col )
        {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                columnClass = CalculationBasisRBBtnGroupModel.class;
                break;
            case 3:
                columnClass = Integer.class;
                break;
            case 4:
                columnClass = Integer.class;
                break;
            case 5:
                columnClass = Integer.class;
                break;
            case 6:
                columnClass = String.class;
                break;
            case 7:
                columnClass = Timestamp.class;
                break;
            case 8:
            	columnClass = ReplacementPriceTypeRBBtnGroupModel.class;
            	break;
            case 9:
            	columnClass = Integer.class;
            	break;
            case 10:
            	columnClass = Double.class;
            	break;
            case 11:
            	columnClass = Double.class;
            	break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }
    
    /**
     * Builds a three-option group whose labels are read from the scheme bundle at construction, in
     * the order given.
     */
    public static final class CalculationBasisRBBtnGroupModel extends ABSRBBtnGroupModel
    {
        private ABSResourceBundle res = ABSResourceBundle.getBundle("ResidualValueScheme_Res");
        public CalculationBasisRBBtnGroupModel()
        {
            configureABSRBBtnGroup(
                    new String[]{
                        res.getString("rbWeeks_in_Circ"),
                        res.getString("Number_of_Washes"),
                        res.getString("rbActualWeeksInUse")});
        }
    }
    
    /**
     * Same pattern for the replacement price type, with three labels read from the bundle in key
     * order 1 to 3.
     */
    public static final class ReplacementPriceTypeRBBtnGroupModel extends ABSRBBtnGroupModel
    {
        private ABSResourceBundle res = ABSResourceBundle.getBundle("ResidualValueScheme_Res");
        public ReplacementPriceTypeRBBtnGroupModel()
        {
            configureABSRBBtnGroup(
                    new String[]{
                        res.getString("rbReplacementPriceType1"),
                        res.getString("rbReplacementPriceType2"),
                        res.getString("rbReplacementPriceType3")});
        }
    }

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#getColumnProperty(int)
	 */
	@Override
	public String getColumnProperty(int col) {
		// No column is bound to a property name, so null is returned for every index.
		return null;
	}

	/**
	 * The declining balance columns are only shown with the AUSCUSTOM module.
	 */
	@Override
	public boolean isColumnSuposeToShow ( int columnIndex ) {
		// The first call triggers readModules, and later calls reuse the cached flag.
		if ( !modulesRead ) readModules();
		boolean result = true;
		switch (columnIndex) {
		case 9 :
		case 10 :
		case 11 :
			// Columns 9, 10 and 11 fall through to this assignment, and every other index stays
			// visible.
			result = hasAUSCUSTOM;
		}
		return result;
	}
    
}
