/*
 * Supplies a Swing table with four columns for code and description business objects: a code that
 * sorts as a number, a description in the user's language, the name of the system user who last
 * saved the row, and its timestamp. getValueAt fetches the row object from the base model and
 * picks a value per column, and getObjectDescription resolves the language fallback. When the
 * model is built as a combo model, only the first two columns are reported as shown.
 */
package obvatia.models;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;

public class POCodeMLDescriptionTableModel extends ABSPOTableModel
{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("CodeMLDescription_Res");
    /**
     * Fixed at construction; when true, isColumnSuposeToShow hides columns 2 and 3 so a combo box
     * shows only code and description.
     */
    private boolean comboModel = false;

    public POCodeMLDescriptionTableModel()
    {
        this(false);
    }

    public POCodeMLDescriptionTableModel(boolean comboModel)
    {
        this.comboModel = comboModel;
    }

    public int getColumnCount()
    {
        return 4;
    }

    public boolean isColumnSuposeToShow(int col)
    {
        if (col > 1)
        {
            return !comboModel;
        }

        return true;
    }

    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0:
                return res.getString("lblCode");
            case 1:
                return res.getString("lblDescription");
            case 2:
                return res.getString("lblSystem_user");
            case 3:
                return res.getString("lblTimestamp");
            default:
                return null;
        }
    }

    public Class getColumnClass(int col)
    {
        switch (col)
        {
            case 0:
                // getValueAt wraps the code in StringAsNumber, so the class declared here must
                // match what column 0 returns.
                return StringAsNumber.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Timestamp.class;
            default:
                return String.class;
        }
    }

    public Object getValueAt(int row, int col)
    {
        IPOCodeMLDescription poCodeMLDescription = (IPOCodeMLDescription) getObjectAt(row);

        // A row with no object yields null for every column.
        if (poCodeMLDescription == null)
        {
            return null;
        }

        switch (col)
        {
            case 0:
                return new StringAsNumber(poCodeMLDescription.getCode());
            case 1:
                return getObjectDescription(poCodeMLDescription);
            case 2:
                return ProxyAppServer.getInstance().getSysUserName(poCodeMLDescription.getSystemUserID());
            case 3:
                return poCodeMLDescription.getTimestamp();
            default:
                return null;
        }
    }

    private String getObjectDescription(IPOCodeMLDescription object)
    {
        // Tries the current UI language first; if the object has no description in it, falls back
        // to the language of the current business unit's plant, and yields null when neither
        // exists.
        DescriptionObject descriptionObject = object.getDescription(ABSSettings.getCurrentLanguage());

        if (descriptionObject == null)
        {
            descriptionObject = object.getDescription(ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage());
        }

        return descriptionObject != null ? descriptionObject.getDescription() : null;
    }
}
