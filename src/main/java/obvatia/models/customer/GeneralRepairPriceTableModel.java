/*
 * Backs a table of general repair prices, one row per GeneralRepairPrice child, with 15 columns
 * addressed by bare indexes 0 to 14. The category, repair type and ownership columns are shown
 * only with the variable services module, and the three ratification columns only with price
 * ratification. Most cells are read from the row's repair type or from its price fields, and a
 * null anywhere in a getter chain gives a null cell. Duplicates are keyed on repair type code and
 * start date, while checkAllActive uses the code alone to pick the last active price.
 * checkDuplicate reads its message from res, which only getColumnName assigns, so a header must be
 * requested first.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.price.GeneralRepairPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.forms.customer.JGeneralRepairPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public final class GeneralRepairPriceTableModel extends ABSPOActiveChildTableModel
{
    /**
     * Only getColumnName assigns this field, so it is null until a header is requested.
     */
    ABSResourceBundle res;
    boolean onlyActive = false;
    /**
     * Both module flags are read from ProxyAppServer when the instance is created and do not
     * change afterwards.
     */
    private boolean hasVariableServices= ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);  
    private boolean hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
    
    @Override
    public int getColumnCount()
    {
        // This fixed count matches case indexes 0 to 14 in getColumnName, getColumnClass and
        // getValueAtColumn, so a new column needs a case in each.
        return 15;
    }
    
    @Override
    public String getColumnName(int col)
    {
        String s = null;
        res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        
        switch (col)
        {
            case 0:
            {
                s = res.getString("Code");
                break;
            }
            
            case 1:
            {
                s = res.getString("Description");
                break;
            }
            
            case 2:
            {
                s = res.getString("Price");
                break;
            }
            
            case 3:
            {
                s = res.getString("PriceMinute");
                break;
            }
            
            case 4:
            {
                s = res.getString("Start_Date");
                break;
            }
            
            case 5:
            {
                s = res.getString("System_user");
                break;
            }
            case 6:
            {
                s = res.getString("Timestamp");
                break;
            }
            case 7:
            {
                s = res.getString("lblRepairTypeCateg");
                break;
            }
            case 8:
            {
                s = res.getString("lblRepairType_Text");
                break;
            }
            case 9:
            {
                s = res.getString("lblSelectableOwnership");
                break;
            }
            case 10:
            {
                s = res.getString("colCreationUser"); //$NON-NLS-1$
                break;
            }
            case 11:
            {
                s = res.getString("colCreationTimestamp"); //$NON-NLS-1$
                break;
            }
            case 12:
            {
                s = res.getString("colRatificationDate"); //$NON-NLS-1$
                break;
            }
            case 13:
            {
                s = res.getString("colRatificationUser"); //$NON-NLS-1$
                break;
            }
            case 14:
            {
                s = res.getString("colRatificationTimestamp"); //$NON-NLS-1$
                break;
            }
        }
        
        return s;
    }
    
    @Override
    public boolean isColumnSuposeToShow(int column) {
        // Columns 7 to 9 depend on variable services and columns 12 to 14 on price ratification.
        // Every other index is shown, including out-of-range ones.
        switch(column){
            case 7:
            case 8:
            case 9:{ return hasVariableServices;}
            case 12:
            case 13:
            case 14:{return hasPriceRatification;}            
        }
        return true;
                
    }
    @Override
    public Class getColumnClass(int col)
    {
        // Starts as null, so an index outside 0 to 14 reports a null class.
        Class c = null;
        
        switch (col)
        {
            case 0:
            {
                c = String.class;
                break;
            }
            
            case 1:
            {
                c = String.class;
                break;
            }
            
            case 2:
            {
                c = Double.class;
                break;
            }
            case 3:
            {
                c = Double.class;
                break;
            }
            
            case 4:
            {
                c = Date.class;
                break;
            }
            
            case 5:
            {
                c = String.class;
                break;
            }
            
            case 6:
            {
                c = Timestamp.class;
                break;
            }
            
            case 7:
            {
                // Column 7 is declared as JGeneralRepairPrice.RepairCategoryComboModel and column
                // 9 as JGeneralRepairPrice.SelectableOwnership. Their values come from
                // getCategory() and getSelectableFor() on the repair type.
                c = JGeneralRepairPrice.RepairCategoryComboModel.class;
                break;
            }
            
            case 8:
            {
                c = String.class;
                break;
            }
            case 9:
            {
                c = JGeneralRepairPrice.SelectableOwnership.class;
                break;
            }
            case 10:
            {
                c = String.class;
                break;
            }
            case 11:
            {
                c = Timestamp.class;
                break;
            }
            case 12:
            {
                c = Date.class;
                break;
            }
            case 13:
            {
                c = String.class;
                break;
            }
            case 14:
            {
                c = Timestamp.class;
                break;
            }
        }
        
        return c;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        // Any NullPointerException from a getter chain, such as a price with no repair type, is
        // caught below and leaves the cell null.
        GeneralRepairPrice gp = (GeneralRepairPrice) poChild;
        Object val = null;

                try
        {
            switch (col)
            {
                case 0:
                {
                    val = gp.getRepairType().getCode();
                    break;
                }
                
                case 1:
                {
                    val = gp.getRepairType().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    break;
                }
                
                case 2:
                {
                    val = gp.getPrice();
                    break;
                }
                case 3:
                {
                    val = gp.getPricePerMinute();
                    break;
                }
                case 4:
                {
                    val = gp.getStartDate();
                    break;
                }
                
                case 5:
                {
                    val = ProxyAppServer.getInstance().getSysUserName(gp.getSystemUserID());
                    break;
                }
                case 6:
                {
                    val = gp.getTimestamp();
                    break;
                }
                case 7:
                {
                    val = gp.getRepairType().getCategory();
                    break;
                }
                case 8:
                {
                    // Column 8 shows the same repair type code as column 0, but is visible only
                    // when variable services is active.
                    val = gp.getRepairType().getCode();
                    break;
                }
                case 9:
                {
                    val = gp.getRepairType().getSelectableFor();
                    break;
                }
                case 10:
                {
                    val = ProxyAppServer.getInstance().getSysUserName(gp.getCreationUserID());
                    break;
                }
                case 11:
                {
                    val = gp.getCreationTimestamp();
                    break;
                }
                case 12:
                {
                    val = gp.getRatificationStartDate();
                    break;
                }		    
                case 13:
                {
                    val = ProxyAppServer.getInstance().getSysUserName(gp.getRatificationUserID());
                    break;
                }                
                case 14:
                {
                    val = gp.getRatificationTimestamp();
                    break;
                }                
            }
        }
        catch (NullPointerException e)
        {
            val = null;
        }
        
        return val;
    }
    
    @Override
    public boolean checkAllActive(Object obj)
    {
        GeneralRepairPrice gp = (GeneralRepairPrice) obj;
        List listt = this.getDataArray();
        GeneralRepairPrice gwp;
        java.sql.Date currentDate = new java.sql.Date(System.currentTimeMillis());
        
	    for (Iterator it = listt.iterator(); it.hasNext();)
        {
            gwp = (GeneralRepairPrice) it.next();
            
            // Prices match by repair type code alone. If a match starts after gp and on or before
            // today (comparing the yyyy-mm-dd strings from java.sql.Date.toString()), gp is not
            // current and false is returned. Otherwise the match is cleared and gp is marked as
            // the last active price.
            if (gwp.getRepairType().getCode().equals(gp.getRepairType().getCode()))
            {
                if (gwp.getStartDate().toString().compareTo(gp.getStartDate().toString()) > 0 &&
                        gwp.getStartDate().toString().compareTo(currentDate.toString()) <= 0)
                {
                    return false;
                }
                else
                {
                    gwp.setLastActiveDefinedPrice(false);
                    gp.setLastActiveDefinedPrice(true);
                }
            }
        }
	    
        return true;
    }
    
    @Override
    public void checkDuplicate(Object obj) throws TableModelConstraintException
    {
        GeneralRepairPrice gp = (GeneralRepairPrice) obj;
        
        List listt = this.getDataArray();
        GeneralRepairPrice gwp;
        
        // Two prices clash when their repair type codes are equal and ABSDateUtils.compareSQLDates
        // returns 0 for their start dates. The message comes from res, which getColumnName loads.
        for (Iterator it = listt.iterator(); it.hasNext();)
        {
            gwp = (GeneralRepairPrice) it.next();
            
            if (gwp.getRepairType().getCode().equals(gp.getRepairType().getCode()) &&
                    ABSDateUtils.compareSQLDates(gwp.getStartDate(), gp.getStartDate()) == 0)
            {
                throw new TableModelConstraintException(res.getString("msgDuplicatedPrice"));
            }
        }
    }

    /**
     * Sets the creation user and time before super.addObject runs. If that call throws, the stamps
     * remain on the object and updateVisibleRows is not reached.
     */
    @Override
    public void addObject(Object obj) throws TableModelConstraintException {
        ((GenericPrice) obj).setCreationUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
        ((GenericPrice) obj).setCreationTimestamp(new java.sql.Timestamp(System.currentTimeMillis()));
        super.addObject(obj);
        updateVisibleRows();
    }

    @Override
    public void removeRow(int row) {
        // updateVisibleRows runs after the superclass removal, the same order used in addObject.
        super.removeRow(row);
        updateVisibleRows();
    } 

    @Override
    public String getColumnProperty(int col) {
       // Only columns 0, 2 to 4 and 10 to 14 have property names. The description, system user,
       // timestamp and variable services columns (1 and 5 to 9) return null.
       String p = null;
       switch(col){           
           case 0: p = "Code";break;                    
           case 2: p = "Price";break; 
           case 3: p = "PriceMinute";break;
           case 4: p ="Start_Date";break;           
           case 10:p = "creationuser_id";break;
           case 11:p = "creationtimestamp";break;
           case 12:p = "ratificationstartdate";break;
           case 13:p = "ratificationuser_id";break;           
           case 14:p = "ratificationtimestamp";break;
       }
       return p;
   
   }
}
