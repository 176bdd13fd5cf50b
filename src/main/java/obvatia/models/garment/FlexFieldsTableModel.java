/*
 * Lists the lines of a characteristics template in a read-only table of six columns: code,
 * description, data type, active flag, system user name and timestamp. It builds on the sequence
 * table model and reads cells through getValueAtColumn. Each added line marks the model as edited.
 * The nested CharacteristicsDataTypeModel pairs each data type number with its localized radio
 * button label.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.CharacteristicsTemplateLine;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class FlexFieldsTableModel extends POSequenceTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("FlexField_Res");

    public FlexFieldsTableModel() {
    }
    
    @Override
    protected Object getValueAtColumn(IPOChild val, int col) {
        // Each child is cast to CharacteristicsTemplateLine; any other child type throws
        // ClassCastException.
        CharacteristicsTemplateLine ctLine = (CharacteristicsTemplateLine) val;
        Object ret;
        switch(col) {
            case 0:
                ret = ctLine.getCode();
                break;
            case 1:
                ret = ctLine.getDescription();
                break;
            case 2:
                ret = ctLine.getDatatype();
                break;
            case 3:
                ret = ctLine.isActive();
                break;
            case 4:
                // Looks up the user name through the server proxy on every read of this cell.
                ret = ProxyAppServer.getInstance().getSysUserName(ctLine.getSystemUserID());
                break;
            case 5:
                ret = ctLine.getTimestamp();
                break;
            default:
                ret = null;
        }
        return ret;
    }   
    
    /**
     * Ignores all edits; cells are never editable, so the table itself cannot change a line.
     */
    @Override
    public void setValueAt(Object val, int row, int col) {
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    @Override
    public int getColumnCount() {
        return 6;
    }
    
    @Override
    public String getColumnName(int col) {
        String ret;
        switch(col) {
            case 0:
                ret = res.getString("Code");
                break;
            case 1:
                ret = res.getString("Description");
                break;
            case 2:
                ret = res.getString("Type");
                break;
            case 3:
                ret = res.getString("cbActive");
                break;
            case 4:
                ret = res.getString("System_User");
                break;
            case 5:
                ret = res.getString("Timestamp");
                break;
            default:
                ret = "";
        }
        return ret;
    }
    
    @Override
    public Class getColumnClass(int col) {
        Class ret;
        switch (col) {
            case 0:
                ret = String.class;
                break;
            case 1:
                ret = String.class;
                break;
            case 2:
                // Column 2 reports the nested data type model as its class, so a JTable picks the
                // renderer and editor registered for that class rather than a generic one.
                ret = CharacteristicsDataTypeModel.class;
                break;
            case 3:
                ret = Boolean.class;
                break;
            case 4:
                ret = String.class;
                break;
            case 5:
                ret = Timestamp.class;
                break;
            default:
                ret = String.class;
        }
        return ret;
    }
    
    @Override
    public String getColumnProperty(int col) {
        String ret;
        switch(col) {
            case 0:
                ret = "CODE";
                break;
            case 1:
                ret = "DESCRIPTION";
                break;
            case 2:
                ret = "ACTIVE";
                break;
            case 3:
                ret = "DATATYPE";
                break;
            case 4:
                ret = "SYSTEM_USER";
                break;
            case 5:
                ret = "TIMESTAMP";
                break;
            default:
                ret = null;
        }
        return ret;
    }
    
    /**
     * Sets the edited flag only after the base add returns; if the base add throws
     * TableModelConstraintException, the flag keeps its old value.
     */
    @Override
    public void addObject(Object val) throws TableModelConstraintException {
        super.addObject(val);
        isAnythingEdited = true;
    }

    /**
     * Radio button group model for the data types. optionValues[i] is the stored number and
     * optionText[i] is its label, so both arrays must keep the same length and order. The numbers
     * are 1, 2, 3 and 5, and there is no option for 4.
     */
    public static class CharacteristicsDataTypeModel extends ABSRBBtnGroupModel {
        public CharacteristicsDataTypeModel() {
            ABSResourceBundle res = ABSResourceBundle.getBundle("FlexField_Res");
            optionValues = new int[4];
            optionText = new String[4];
            
            optionValues[0] = 1;
            optionText[0] = res.getString("rbData_Type_Number");
            optionValues[1] = 2;
            optionText[1] = res.getString("rbData_Type_String");
            optionValues[2] = 3;
            optionText[2] = res.getString("rbData_Type_Date");
            optionValues[3] = 5;
            optionText[3] = res.getString("rbData_Type_Predefined_Values");
        }

    }
}
