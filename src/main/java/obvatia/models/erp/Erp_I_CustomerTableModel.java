/*
 * Presents ERP customer import records as a read-only table of 22 columns, covering identity,
 * mailing address, business units, layout codes, payment and finance charge settings, and transfer
 * status. Two values are fetched from ProxyAppServer once, when the model is built. The first is
 * whether the ROUTEASSISTANTANDROID module is present, which isColumnSuposeToShow uses for column
 * 18. The second is the ARAGINGMETHOD setting, which picks the header of column 20. getValueAt,
 * getColumnName, getColumnClass and getColumnProperty switch on the same indices 0 to 21 and must
 * change together with getColumnCount.
 */
package obvatia.models.erp;

import obvatia.bl.ABSModules;
import obvatia.bl.erp.Erp_I_Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class Erp_I_CustomerTableModel extends ABSPOTableModel {

    /**
     * Both the column headers and the finance-charge target labels of column 21 come from the
     * ErpCustomerIntegration_Res bundle.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ErpCustomerIntegration_Res");
    /**
     * Read once at field initialization, so a later module change on the server is not seen by an
     * existing model instance.
     */
    boolean hasROUTEASSISTANTANDROID = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID);
    /**
     * Holds the integer ARAGINGMETHOD setting, also read once; only values 1, 2 and 3 choose a
     * specific header for column 20.
     */
    int settingARAGINGMETHOD = ProxyAppServer.getInstance().getIntegerSettingValue("ARAGINGMETHOD");

    public Object getValueAt(int row, int col) {

        // Rows are expected to be Erp_I_Customer objects; any other type fails the cast.
        Erp_I_Customer erp_i_customer = (Erp_I_Customer) getObjectAt(row);

        switch (col) {
            case 0:
                return erp_i_customer.getCustomerNumber();
            case 1:
                return erp_i_customer.getCustomerName();
            case 2:
                return erp_i_customer.getMailAddress();
            case 3:
                return erp_i_customer.getMailAddress2();
            case 4:
                return erp_i_customer.getMailZipCode();
            case 5:
                return erp_i_customer.getMailCity();
            case 6:
                return erp_i_customer.getBusinessUnit();
            case 7:
                return erp_i_customer.getCustomerNumber_old();
            case 8:
                return erp_i_customer.getMarketSegmentCode();
            case 9:
                return erp_i_customer.getSicCode();
            case 10:
                return erp_i_customer.getID();
            case 11:
                // Transfer status 1 gives true and any other value gives false.
                return erp_i_customer.getTransfer_status() == 1;
            case 12:
                return erp_i_customer.getDefaultInvBu();
            case 13:
                return erp_i_customer.getBillToCustomerNumber();
            case 14:
                return erp_i_customer.getMasterAccountNumber();
            case 15:
                return erp_i_customer.getNationalAccountCode();
            case 16:
                return erp_i_customer.getInvoiceLayoutCode();
            case 17:
                return erp_i_customer.getStatementLayoutcode();
            case 18:
                return erp_i_customer.isFullPaymentOnDelivery();
            case 19:
                // The same finance charge field drives columns 19 and 21. Here any value above
                // zero shows true, so 1 and 2 both read as enabled, while 0 reads false.
                return erp_i_customer.getFinanceChargePutOn() > 0;
            case 20:
                // The value is converted to a primitive int, which is then boxed to match the
                // Integer class of column 20.
                return erp_i_customer.getFinanceChargeDays().intValue();                
            case 21:
                // A finance charge value of 1 shows the financeInvoice label and 2 shows the
                // financeStatement label. Zero or any other value leaves the cell null; for
                // example, a customer with value 3 shows true in column 19 but nothing here.
                if(erp_i_customer.getFinanceChargePutOn() == 1) 
                    return res.getString("financeInvoice");
                else if (erp_i_customer.getFinanceChargePutOn() == 2)
                    return res.getString("financeStatement");
                else return null; 
                
            default:
                return null;
        }
    }
    
    /**
     * Returns true for every column when the module is present; without the module, only column
     * 18, full payment on delivery, returns false.
     */
    public boolean isColumnSuposeToShow(int columnIndex) {
        return hasROUTEASSISTANTANDROID || columnIndex != 18;
    }

    /**
     * All cells are read-only.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 22;
    }

    public String getColumnName(int col) {

        switch (col) {
            case 0:
                return res.getString("colCustomerNo");
            case 1:
                return res.getString("colCustomerName");
            case 2:
                return res.getString("colAddress1");
            case 3:
                return res.getString("colAddress2");
            case 4:
                return res.getString("colZipCode");
            case 5:
                return res.getString("colCity");
            case 6:
                return res.getString("colDefaultProcessingBU");
            case 7:
                return res.getString("colOldCustomerNo");
            case 8:
                return res.getString("colMarketSegment");
            case 9:
                return res.getString("colSICCode");
            case 10:
                return res.getString("colTransferId");
            case 11:
                return res.getString("colTransferStatus");
            case 12:
                return res.getString("colDefaultInvoicingBU");
            case 13:
                return res.getString("colDebtorNumber");
            case 14:
                return res.getString("colMasterAccountNumber");
            case 15:
                return res.getString("colNationalAccountCode");
            case 16:
                return res.getString("colInvoiceLayout");
            case 17:
                return res.getString("colStatementLayout");
            case 18:
                return res.getString("colFullPaymentOnDel");
            case 19: 
                return res.getString("colFinanceCharge");
            case 20: 
                // For example, setting 2 shows the months header, while setting 0 or 4 falls back
                // to the plain finance charge header also used by column 19.
                if(settingARAGINGMETHOD == 1)
                    return res.getString("colFinanceChargeDays");
                else if(settingARAGINGMETHOD == 2)
                    return res.getString("colFinanceChargeMonths");
                else if(settingARAGINGMETHOD == 3)
                    return res.getString("colFinanceChargePaymentTerms"); 
                else return res.getString("colFinanceCharge");
            case 21:
                return res.getString("colPutFinanceChargeOn");
            default:
                return "";
        }
    }

    public Class getColumnClass(int col) {

        // Columns 0, 7, 10, 13 and 14 are Long, columns 11, 18 and 19 are Boolean, column 20 is
        // Integer, and the rest are String, which is also the default for out-of-range indices.
        Class returnClass = String.class;

        switch (col) {
            case 0:
                returnClass = Long.class;
                break;
            case 1:
                returnClass = String.class;
                break;
            case 2:
                returnClass = String.class;
                break;
            case 3:
                returnClass = String.class;
                break;
            case 4:
                returnClass = String.class;
                break;
            case 5:
                returnClass = String.class;
                break;
            case 6:
                returnClass = String.class;
                break;
            case 7:
                returnClass = Long.class;
                break;
            case 8:
                returnClass = String.class;
                break;
            case 9:
                returnClass = String.class;
                break;
            case 10:
                returnClass = Long.class;
                break;
            case 11:
                returnClass = Boolean.class;
                break;
            case 12:
                returnClass = String.class;
                break;
            case 13:
                returnClass = Long.class;
                break;
            case 14:
                returnClass = Long.class;
                break;
            case 15:
                returnClass = String.class;
                break;
            case 16:
                returnClass = String.class;
                break;
            case 17:
                returnClass = String.class;
                break;
            case 18:
                returnClass = Boolean.class;
                break;
            case 19:
                returnClass = Boolean.class;                
                break;
            case 20:
                returnClass = Integer.class;                
                break;
            case 21:
                returnClass = String.class;                
                break;
        }

        return returnClass;
    }

    public String getColumnProperty(int col) {

        // Only columns 0, 1, 6, 7, 8 and 12 map to a property name. Every other column returns
        // null, including 15 to 21, which reach the default branch.
        switch (col) {
            case 0:
                return "CUSTOMERNUMBER";
            case 1:
                return "CUSTOMERNAME";
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return null;
            case 6:
                return "BUSINESSUNIT";
            case 7:
                return "CUSTOMERNUMBER_OLD";
            case 8:
                return "MARKETSEGMENTCODE";
            case 9:
                return null;
            case 10:
                return null;
            case 11:
                return null;
            case 12:
                return "DEFAULTINVBU";
            case 13:
                return null;
            case 14:
                return null;
            default:
                return null;
        }
    }

}
