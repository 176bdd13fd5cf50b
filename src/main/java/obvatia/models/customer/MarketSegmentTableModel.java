/*
 * Lists market segments in a six-column table whose last two columns appear only under certain
 * conditions. Rows come from the ABSPOTableModel base as MarketSegment objects, headers come from
 * the MarketSegment_Res bundle, and the system user column turns the stored ID into a name through
 * the application server. isColumnSuposeToShow decides column visibility from the ERP integration
 * module flag and the company short name.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.MarketSegment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;

public class MarketSegmentTableModel extends ABSPOTableModel
{
        private ABSResourceBundle res = ABSResourceBundle
                                .getBundle("MarketSegment_Res");
        
        /**
         * Read once when the model is created, so the columns shown follow the module list as it
         * was at that moment.
         */
        private boolean hasERPINTEGRATION = ProxyAppServer.getInstance()
                .hasModule(ABSModules.ERPINTEGRATION);

        public int getColumnCount()
        {
                return 6;
        }

        public String getColumnName(int col)
        {
                switch(col)
                {
                	case 0: return res.getString("colCode");
			        case 1: return res.getString("colDescription");
                        case 2: return res.getString("colSystem_user");
                        case 3: return res.getString("colTimestamp");
                        case 4: return res.getString("colUseForIntPO");
                        case 5: return res.getString("colDefaultForIntPO");
		        default: return null;
		}
	}

        @Override
        public Class getColumnClass(int col)
        {
                switch(col)
                {
                        case 0: return StringAsNumber.class;
                        case 1: return String.class;
                        case 2: return String.class;
                        case 3: return Timestamp.class;
                        case 4: return Boolean.class;
                        case 5: return Boolean.class;
                        default: return String.class;
                }
        }

        @Override
        public Object getValueAt(int row, int col)
        {
                MarketSegment marketSegment = (MarketSegment) getObjectAt(row);
                if (marketSegment == null)
                {
                        return null;
                }
                switch (col)
                {
                        case 0: return marketSegment.getCode();
                        // A segment with no description for the current language throws a
                        // NullPointerException, which is caught so the cell shows null.
                        case 1: try{return marketSegment.getDescription(ABSSettings.getCurrentLanguage()).getDescription();}catch(NullPointerException npe){return null;}
                        case 2: return ProxyAppServer.getInstance().getSysUserName(marketSegment
				.getSystemUserID());
                        case 3: return marketSegment.getTimestamp();
                        case 4: return marketSegment.isUseForInternalPO();
                        case 5: return marketSegment.isDefaultForInternalPO();
                        default: return null;
                }
        }

        @Override
        public boolean isColumnSuposeToShow(int column)
        {            
            // Without ERP integration, column 4 is hidden at once, before the company check runs.
            if(!hasERPINTEGRATION)
            {
                if(column == 4)
                {
                    return false;
                }
            }
            // Compares the company short name from the server with the SMG customer code, ignoring
            // case, on every call.
            boolean isSMG = CustomerCode.SMG.getCode()
                .equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
            
            // Only column 5 can fail this test; it shows only when ERP integration is present and
            // the company is SMG. For example, with ERP integration but another company, columns 0
            // to 4 show and 5 is hidden; without ERP integration, columns 4 and 5 are both hidden.
            if ((hasERPINTEGRATION && isSMG) || column != 5)
            {
                return true;
            }
            return false;
        }
}
