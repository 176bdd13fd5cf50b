/*
 * Lists PlantProductSettings rows as a five-column table in which only the fill percentage can be
 * edited. getValueAt shows the product's code and its description in the current language, the
 * percentage, the system user and the timestamp. An edit goes through setValueAt, which updates
 * the setting, sets its database flag, writes the object back with updateObject and reports the
 * change to the owning FillPercentageTable. Headers come from the PlantProductSettings_Res bundle.
 */
package obvatia.models.product;

import obvatia.bl.customer.Language;
import obvatia.bl.product.PlantProductSettings;
import obvatia.forms.product.FillPercentageTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

import javax.swing.JPanel;

public class FillPercentageTableModel extends ABSPOTableModel {
    
    ABSResourceBundle res;
    /**
     * May be null; setValueAt checks it before notifying.
     */
    private FillPercentageTable table;
    
    public FillPercentageTableModel(FillPercentageTable table) {
        res = ABSResourceBundle.getBundle("PlantProductSettings_Res");
        this.table = table;
    }
    
    public void setParentPanel(JPanel parentPanel) {
    //do nothing
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        
        PlantProductSettings pps = (PlantProductSettings)getObjectAt(row);
        Language       lng = ABSSettings.getCurrentLanguage();
        Object     value;
        
        switch(col) {
            // Every setting must have a product, because columns 0 and 1 read through it.
            case 0     : value = pps.getProduct().getCode();
                        break;
            case 1     : value = pps.getProduct().getDescription(lng);
                        break;
            case 2     : value = pps.getFillPercentage();
                        break;
                        
            // Resolves the stored user ID to a display name through the application server.
            case 3      : value = ProxyAppServer.getInstance().getSysUserName(pps.getSystemUserID());
                        break;
            case 4      : value = pps.getTimestamp();
                        break;
            default     : value = null;
        }
        return value;
    }
    
    @Override
    public void setValueAt(Object value, int row, int col) {
        PlantProductSettings pps = (PlantProductSettings)getObjectAt(row);
        
        // Only column 2 changes the setting, but calls for any column still reach updateObject and
        // the change flags below.
        if(col == 2) {
                // 'U' marks an existing record for update, 'I' a new one for insert
                if(value == null) {
                    pps.setFillPercentage(null);
                    pps.setDbFlag(pps.getID() > 0 ? 'U' : 'I');
                } else if((pps.getFillPercentage() == null) || 
                        ((pps.getFillPercentage() != null) && (pps.getFillPercentage().intValue() != ((Integer)value).intValue()))) {
                    pps.setFillPercentage((Integer)value);
                    pps.setDbFlag(pps.getID() > 0 ? 'U' : 'I');
                }
        }
        
        // Runs even when the value was unchanged, so any committed edit marks the model and the
        // table as edited.
        updateObject(row, pps);
        // Inherited flag; it is set on every call and never cleared here.
        isAnythingEdited = true;
        if(table != null)
            table.setSomethingChanged(true);
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
        // Only the fill percentage column, whose class is Integer, accepts edits.
        return (col == 2) ? true : false;
    }
    
    @Override
    public int getColumnCount() {
        return 5;
    }
    
    @Override
    public String getColumnName(int col) {
        String name;
        
        switch(col) {
            case 0     : name = res.getString("ProductCode");
                        break;
            case 1      : name = res.getString("ProductDesc");
                                break;
            case 2     : name = res.getString("FillPercentage_Text");
                            break;
            case 3      : name = res.getString("System_User");
                            break;
            case 4      : name = res.getString("Timestamp");
                            break;
            default     : name = "";
        }
        return name;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public Class getColumnClass(int col) {
        Class columnClass;
        
        switch(col) {
            case 0     : columnClass = String.class;
                            break;
            case 1      : columnClass = String.class;
                                break;
            case 2     : columnClass = Integer.class;
                            break;
            case 3      : columnClass = String.class;
                            break;
            case 4      : columnClass = Timestamp.class;
                            break;
            default     : columnClass = String.class;
        }
        return columnClass;
    }
    
    @Override
    public String getColumnProperty(int col) {
        String property;
        
        switch(col) {
            case 0      : property = "productcode";
                        break;
            case 1      : property = "productdesc";
                                break;
            case 2     : property = "FILLPERCENTAGE";
                            break;
            case 3      : property = "SYSTEMUSER";
                            break;
            case 4      : property = "TIMESTAMP";
                            break;
            default     : property = null;
        }
        return property;
    }
}
