/*
 * Lists the definitions of a residual value scheme as a read-only eight-column grid, each row
 * being a range with either a fixed percentage or a linear start and end percentage. The
 * calculation basis, given at construction and replaceable through setCalculationBasis, changes
 * only the titles of the two range columns. Percentage cells are filled only for the definition
 * type they belong to, so the other type's cells stay empty.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.ResValSchemeDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ResValSchemeDefinitionTableModel extends ABSPOChildTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("ResidualValueScheme_Res");
    /**
     * Basis 1 selects the first pair of range headers; any other value selects the second pair.
     */
    private int calculationBasis=1;


    public ResValSchemeDefinitionTableModel(int calculationBasis) {
        super();
        this.calculationBasis=calculationBasis;
    }

    /**
     * Affects only what getColumnName returns from then on; no cell value depends on it.
     */
    public void setCalculationBasis(int calculationBasis){
        this.calculationBasis=calculationBasis;
    }

    public Object getValueAtColumn(IPOChild poChild, int col) {
        ResValSchemeDefinition resValSchemeDefinition = (ResValSchemeDefinition)poChild;
        switch (col) {
            case 0:
                return resValSchemeDefinition.getRangeStart();
            case 1:
                return resValSchemeDefinition.getRangeEnd();
            case 2:
               return getResidualValSchemeDefinitionType(resValSchemeDefinition);
            case 3:
                // Type 1 fills only the fixed percentage and type 2 only the start and end
                // percentages; any other type leaves all three null. Example: a type 2 row is
                // blank here and shows its values in columns 4 and 5.
                return ((resValSchemeDefinition.getDefinitionType() == 1)?Double.valueOf(resValSchemeDefinition.getFixedPercentage()):null);
            case 4:
                return ((resValSchemeDefinition.getDefinitionType() == 2)?Double.valueOf(resValSchemeDefinition.getStartPercentage()):null);
            case 5:
                return ((resValSchemeDefinition.getDefinitionType() == 2)?Double.valueOf(resValSchemeDefinition.getEndPercentage()):null);
            case 6:
                return ProxyAppServer.getInstance().getSysUserName(resValSchemeDefinition.getSystemUserID());
            case 7:
                return resValSchemeDefinition.getTimestamp();
            default:
                return null;
        }
    }

    /**
     * Definition types other than 1 and 2 show as "??" rather than failing.
     */
    private String getResidualValSchemeDefinitionType(ResValSchemeDefinition resValSchemeDefinition) {
        switch (resValSchemeDefinition.getDefinitionType()) {
            case 1:
                return res.getString("Fixed");
            case 2:
                return res.getString("Linear");
            default:
                return "??";
        }
    }

    /**
     * Empty, and isCellEditable returns false, so the grid accepts no edits.
     */
    public void setValueAt(Object value, int row, int col) {
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount () {
        return 8;
    }


    public String getColumnName(int col) {
        switch (col) {
            case 0:
                if(calculationBasis==1){
                    return res.getString("ColumnHeaderText");
                }else{
                    return res.getString("ColumnHeaderText2");
                }
            case 1:
                if(calculationBasis==1){
                    return res.getString("ColumnHeaderText1");
                }else{
                    return res.getString("ColumnHeaderText3");
                }
            case 2:
                return res.getString("Type");
            case 3:
                return res.getString("Percentage");
            case 4:
                return res.getString("Start_Perc");
            case 5:
                return res.getString("End_Perc");
            case 6:
                return res.getString("System_User");
            case 7:
                return res.getString("Timestamp");
            default:
              return "";
        }
    }


    public Class getColumnClass(int col) {
        switch (col) {
            case 0: return Integer.class;
            case 1: return Integer.class;
            case 2: return String.class;
            case 3: return Double.class;
            case 4: return Double.class;
            case 5: return Double.class;
            case 6: return String.class;
            case 7: return Timestamp.class;
            default: return String.class;
        }
    }


    /**
     * No column maps to a property path.
     */
    public String getColumnProperty(int col){
        return null;
    }
}
