/*
 * Lists languages in a six-column table, casting each row from the ABSPOTableModel base to
 * Language. Headers come from the Language_Res bundle, the two flag columns are declared as
 * Boolean so a Swing table draws them as check boxes, and the system user column shows a name
 * fetched from the application server instead of the stored ID.
 */
package obvatia.models.customer;

import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class LanguageTableModel extends ABSPOTableModel
{
        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Language_Res");

        public int getColumnCount()
        {
                return 6;
        }

        public String getColumnName(int col)
        {
                switch(col)
                {
                	case 0: return res.getString("lblISO_Code");
			case 1: return res.getString("lblDescription");
			case 2: return res.getString("lblTranslateDescription");
                        case 3: return res.getString("lblSystem_user");
                        case 4: return res.getString("lblTimestamp");
                        case 5: return res.getString("cbUseForSystemUser");
		        default: return null;
		}
	}

        /**
         * Indexes outside 0 to 5 give null here, as they also do in getColumnName and getValueAt.
         */
        public Class getColumnClass(int col)
        {
                switch(col)
                {
                        case 0: return String.class;
                        case 1: return String.class;
                        case 2: return Boolean.class;
                        case 3: return String.class;
                        case 4: return Timestamp.class;
                        case 5: return Boolean.class;
                }
                return null;
        }

        public Object getValueAt(int row, int col)
        {
                Language language = (Language) getObjectAt(row);
                // A row without an object gives null for every column.
                if (language == null)
                {
                        return null;
                }
                switch (col)
                {
                        case 0: return language.getCode();
                        case 1: return language.getDescription();
                        // The primitive flags are boxed so the values match the Boolean class
                        // declared for columns 2 and 5.
                        case 2: return Boolean.valueOf(language.isTranslateDescription());
                        // Resolves the system user ID to a user name through the application
                        // server each time the cell is read.
                        case 3: return ProxyAppServer.getInstance().getSysUserName(language
				.getSystemUserID());
                        case 4: return language.getTimestamp();
                        case 5: return Boolean.valueOf(language.isUseForSystemUser());
                        default: return null;
                }
        }
}
