/*
 * Single-column combo model that lists Dialogs entries by their description in the current user
 * interface language. The resource bundle for the header is loaded lazily on the first header
 * request. A row equal to the inherited nullValue placeholder yields null. For a real row the
 * description is looked up for the current language; failing that, the first configured license
 * language whose code shares the first two letters with the current one is tried, and otherwise
 * the "EN_US" description is used.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.customer.Language;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.List;

public class ScreenComboModel extends ABSPOTableModel
{
    /**
     * Stays null until getColumnName first runs, and is not serialized.
     */
    private transient ABSResourceBundle res;
    
    public ScreenComboModel()
    {
        super();
    }
    
    /**
     * Creates a new instance with the given data.
     * @param data
     */
    public ScreenComboModel(ArrayList data)
    {
        super(data);
    }

    @Override
    public int getColumnCount()
    {
        return 1;
    }

    @Override
    public String getColumnName( int col )
    {
        if (null == res)
            res = ABSResourceBundle.getBundle("Workstation_Res");// NOI18N
            
        String columnName;
            
        switch(col)
        {
            case 0: columnName = res.getString("lblScreen");break;// NOI18N
            default: columnName = null; 
        }
        
        return columnName;
    }

    @Override
    public Object getValueAt( int row, int col )
    {
        PersistentObject aux = (PersistentObject) getObjectAt(row);
        
        // Checked before the cast to Dialogs, so the placeholder row need not be a Dialogs object.
        if ( aux.equals(nullValue))
            return null;
        
        Dialogs dlg = (Dialogs) getObjectAt( row );
        Object value = null;
        switch(col)
        {
            case 0:
                final Language currentLanguage = ABSSettings.getCurrentLanguage();
                DescriptionObject descObj = dlg.getDescription( currentLanguage );
                if ( null != descObj )
                {
                    value = descObj.getDescription();
                }
                else
                {
                    // Example: with current code "DE_AT" and license languages "EN_US" and
                    // "DE_DE", the loop skips "EN_US" and takes "DE_DE" because both begin with
                    // "DE".
                    List<Language> licenseLanguages = ABSSettings.getAllConfiguredLicenseLanguages();
                    boolean foundDescr = false;
                    for (Language licenseLanguage : licenseLanguages)
                    {
                        if ( licenseLanguage.getCode().substring(0,2).equalsIgnoreCase(currentLanguage.getCode().substring(0,2)) )
                        {
                            value = dlg.getDescription(licenseLanguage.getCode());
                            // Once a matching language is found, the EN_US fallback below is
                            // skipped even if that lookup yields null.
                            foundDescr = true;
                            break;
                        }
                    }
                    if (!foundDescr)
                    {
                        // Reached when no license language shares the prefix, including when the
                        // list of license languages is empty.
                        value = dlg.getDescription("EN_US");
                    }
                }
                break;
            default: value = null;
        }
        
        return value;
    }
}
