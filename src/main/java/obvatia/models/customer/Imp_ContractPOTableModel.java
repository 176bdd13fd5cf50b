/*
 * Shows imported contract PO records as a 25-column table whose cells are never editable, with
 * rows supplied as ImpContractPO objects by the ABSPOTableModel base through getObjectAt.
 * getValueAt, getColumnName and getColumnClass all switch on the same column index, so a column
 * added or moved must be changed in each of them and in getColumnCount; getColumnProperty names
 * only columns 0 to 16. Headers and status texts come from the Imp_ContractPO_Res bundle, while
 * the price and system user cells call the application server through ProxyAppServer each time
 * they are read. The inner LineTypeTabModel reuses the same bundle to configure its
 * ABSRBBtnGroupModel base with two labels.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ImpContractPO;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.NumberFormat;

public class Imp_ContractPOTableModel extends ABSPOTableModel
{

        /**
         * Package-private rather than private, so the inner LineTypeTabModel reads and can
         * reassign this same bundle through its outer instance.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("Imp_ContractPO_Res");

        /**
         * Kept only to obtain the customer manager when the price column formats a value with the
         * customer's currency decimals.
         */
        private DTODialogInfo dialogInfo;

        public Imp_ContractPOTableModel(DTODialogInfo dialogInfo)
        {
                this.dialogInfo = dialogInfo;
        }
        @Override
        public Object getValueAt(int row, int col)
        {
                ImpContractPO imp_contractpo = (ImpContractPO) getObjectAt(row);
                // A row without an object gives null for every column, before any switch case
                // runs.
                if (imp_contractpo == null)
                {
                        return null;
                }
                // Fallback digit count for the price column; only case 16 replaces it, and only
                // when the customer and its currency load without an exception.
                int noDecimals = 4;
                switch (col)
                {
                case 0:
                        // Status codes map to texts: 0 is new, 1 imported, -1 intermediate record
                        // processed, and any other value, for example 2 or -5, shows the error
                        // text.
                        if (imp_contractpo.getStatus() == 0)
                        {
                                return res.getString("txtNew");
                        }
                        else if (imp_contractpo.getStatus() == 1)
                        {
                                return res.getString("txtImported");
                        }
                        else if (imp_contractpo.getStatus() == -1)
                        {
                                return res.getString("txtIntermediateRecordProcessed");
                        }
                        else
                        {
                                return res.getString("txtError");
                        }
                case 1:
                        return imp_contractpo.getMessage();
                case 2:
                        return imp_contractpo.getProcessingTimestmap();
                case 3:
                        return imp_contractpo.getPoNumber();
                case 4:
                        return imp_contractpo.getContractCode();
                case 5:
                        return imp_contractpo.getCustomerNumber();
                case 6:
                        return imp_contractpo.getBusinessUnitCode();
                case 7:
                        return imp_contractpo.getStartDate();
                case 8:
                        return imp_contractpo.getExpirationDate();
                case 9:
                        return imp_contractpo.getValue();
                case 10:
                        return imp_contractpo.getWarnLevel();
                case 11:
                        return imp_contractpo.getCloseAction();
                case 12:
                        return imp_contractpo.getMaxPercentage();
                case 13:
                        return imp_contractpo.getProductCode();
                case 14:
                        return imp_contractpo.getSizeCode();
                case 15:
                        return imp_contractpo.getFinishingMethodCode();
                case 16:

                        try
                        {
                            // Loads the customer for this row's customer number from the server
                            // each time the price cell is read, since nothing here keeps the
                            // result.
                            Customer cust = ProxyAppServer.getInstance()
                                .getCustomerMgr(dialogInfo)
                                .loadCustForSearchField(imp_contractpo.getCustomerNumber(), false);

                            // Any exception here, including a null customer or currency, leaves
                            // noDecimals at 4.
                            noDecimals = cust.getCurrency().getDecimals();
                        }
                        catch (Exception e)
                        {
                            // can't retrieve customer currency decimals, keep
                            // default of 4
                        }

                        // Minimum and maximum fraction digits are both set, so the price always
                        // shows exactly noDecimals digits; with 2 decimals, 12.5 becomes 12.50 and
                        // 3.456 becomes 3.46, using the separators of the default locale.
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        numberFormat.setMaximumFractionDigits(noDecimals);
                        numberFormat.setMinimumFractionDigits(noDecimals);
                        // The cell holds this formatted text rather than a number, which is why
                        // getColumnClass gives String for column 16.
                        return numberFormat.format(imp_contractpo.getPrice());

                case 17:
                            // Turns the stored system user ID into a user name through the
                            // application server.
                            return ProxyAppServer.getInstance().getSysUserName(imp_contractpo
                            .getSystemUserID() );

                case 18:
                        return imp_contractpo.getTimestamp();

                case 19:
                        return imp_contractpo.getCustomerLegacyCode();

                case 20:
                        return imp_contractpo.isManualPO();
                case 21:
                        return imp_contractpo.getLineType();
                case 22:
                        return imp_contractpo.getLineNumber();
                case 23:
                        // A wearer number of -999 is returned as null, so that cell is left empty
                        // instead of showing the number.
                        return imp_contractpo.getWearerNumber() != -999 ? imp_contractpo.getWearerNumber() : null;
                case 24:
                        return imp_contractpo.getQuantity();

		default: return null;
		}
	}


	public void setValueAt(Object value, int row, int col)
	{
		ImpContractPO imp_contractpo = (ImpContractPO) getObjectAt(row);

        }
	/**
	 * Every cell is read-only, whatever the row or column.
	 */
	public boolean isCellEditable(int row, int col)
	{
                return false;
	}


	public int getColumnCount()
	{
                // Must stay equal to the number of cases, 0 to 24, in getValueAt, getColumnName
                // and getColumnClass.
                return 25;
	}

	public String getColumnName(int col)
	{
		switch (col)
		{
		        case 0: return res.getString("colStatus");
			case 1: return res.getString("colMessage");
			case 2: return res.getString("colProcessingTimestamp");
			case 3: return res.getString("colPONumber");
			case 4: return res.getString("colContractCode");
			case 5: return  res.getString("colCustomerNumber");
			case 6: return res.getString("colBusinessUnitCode");
                	case 7: return res.getString("colStartDate");
			case 8: return res.getString("colExpirationDate");
			case 9: return res.getString("colValue");
			case 10: return res.getString("valWarningLevel");
			case 11: return res.getString("colCloseAction");
			case 12: return res.getString("colMaxPerc");
			case 13: return res.getString("colProductCode");
			case 14: return res.getString("colSizeCode");
			case 15: return res.getString("colFMCode");
			case 16: return res.getString("colPrice");
			case 17: return res.getString("colSystemUser");
			case 18: return res.getString("colTimestamp");
			case 19: return res.getString("colCustomerLegacyCode");

			case 20: return res.getString("cbManualPO");
                        case 21: return res.getString("colLineType");
			case 22: return res.getString("colLineNumber");
			case 23: return res.getString("colWearerNumber");
			case 24: return res.getString("colQuantity");

		        // Indexes outside 0 to 24 get an empty header rather than null.
		        default: return "";
		}
	}

        /**
         * Swing tables use this class to choose a renderer for each column; the cases are listed
         * out of numeric order but cover 0 to 24, and any other index falls back to String.
         */
        public Class getColumnClass(int col)
        {
                switch (col)
                {
                        case 0: return String.class;
                        case 1: return String.class;
                        case 2: return Timestamp.class;
                        case 3: return String.class;
                        case 4: return String.class;
                        case 5: return Long.class;
                        case 6: return String.class;
                        case 7: return Date.class;
                        case 8: return Date.class;
                        case 9: return Integer.class;
                        case 10: return Double.class;
                        case 11: return Integer.class;
                        case 12: return Double.class;
                        case 17: return String.class;
                        case 13: return String.class;
                        case 14: return String.class;
                        case 15: return String.class;
                        case 16: return String.class;
                        case 18: return Timestamp.class;
                        case 19: return String.class;
                        case 20: return Boolean.class;
                        case 21: return Integer.class;
                        case 22: return Integer.class;
                        case 23: return Integer.class;
                        case 24: return Integer.class;
              default: return String.class;
             }
        }

        /**
         * Gives lowercase property names for columns 0 to 16 only; columns 17 to 24 have no name
         * here and return null.
         */
        @Override
        public String getColumnProperty(int col)
	{
		switch (col)
		{
		        case 0: return "status";
			case 1: return "message";
			case 2: return "processingtimestmap";
			case 3: return "ponumber";
			case 4: return "contractcode";
			case 5: return  "customernumber";
			case 6: return "businessunitcode";
			case 7: return "startdate";
			case 8: return "expirationdate";
			case 9: return "value";
			case 10: return "warnlevel";
			case 11: return "closeaction";
			case 12: return "maxpercentage";
			case 13: return "productcode";
			case 14: return "sizecode";
			case 15: return "finishingmethodcode";
			case 16: return "price";
                        default: return null;
		}
	}


    /**
     * Being an inner, non-static class, an instance can only be created through an
     * Imp_ContractPOTableModel, and it reads that model's res field.
     */
    public class LineTypeTabModel extends ABSRBBtnGroupModel
    {
        public LineTypeTabModel()
        {
            super();
            // Reloads the bundle and stores it back in the outer field if that field was set to
            // null, so the lookups below have a bundle to read from.
            if(res == null){res = ABSResourceBundle.getBundle("Imp_ContractPO_Res");}
            // Passes the blank PO label first and the product-related PO label second, together
            // with a false flag whose effect is decided by the base class.
            configureABSRBBtnGroup(
                false,
                new String[]{res.getString("txtBlankPO"),res.getString("txtProductRelatedPO")});
        }
    }
}
