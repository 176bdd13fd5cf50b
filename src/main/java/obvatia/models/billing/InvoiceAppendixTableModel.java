/*
 * A Swing table model that lists invoice appendix records in seven columns: code, description, a
 * localized appendix type name, report layout name, the name of the system user who saved the
 * record, its timestamp and its report type. All localized text comes from one resource bundle
 * that is loaded when the model is created. The type names are read from that bundle into fields
 * once per instance. getValueAt turns each record's integer type code into one of those names
 * through getDescriptionForInvoiceAppendixType. The nested ReportTypeRBGroup is the declared class
 * of the report type column.
 */
package obvatia.models.billing;

import obvatia.bl.billing.InvoiceAppendix;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class InvoiceAppendixTableModel extends ABSPOTableModel {
  
  /**
   * This field must stay above the type-name fields, because instance field initializers run in
   * source order and each res.getString call below needs res to be set already; moving it lower
   * would throw a NullPointerException when the model is constructed.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceAppendix_Res");
  
  /**
   * Each of these fields holds the localized label for one appendix type code, looked up once per
   * instance. The code each label belongs to is fixed only by the switch in
   * getDescriptionForInvoiceAppendixType, not by declaration order; for example, the
   * wearer-product garment charges label declared beside code 28's label is used for code 44.
   */
  private final String APPENDIX_TYPE_COST = res.getString("Cost_Report");
  private final String APPENDIX_TYPE_COND_COST = res.getString("Condensed_Cost_Report");
  private final String APPENDIX_TYPE_NOTE_NR = res.getString("Note_Numbers");
  private final String APPENDIX_TYPE_GARMENT_CHARGES = res.getString("Garment_Charges");
  
  private final String APPENDIX_TYPE_PERIOD_RPT_PCS = res.getString("Period_Report_Pieces");
  private final String APPENDIX_TYPE_PERIOD_RPT_SOIL_WGHT = res.getString("Period_Report_Soil");
  private final String APPENDIX_TYPE_PERIOD_RPT_CLEAN_WGHT = res.getString("Period_Report_Clean");
  
  private final String APPENDIX_TYPE_MONTH_RPT_PCS = res.getString("Month_Report_Pieces");
  private final String APPENDIX_TYPE_MONTH_RPT_SOIL_WGHT = res.getString("Month_Report_Soil");
  private final String APPENDIX_TYPE_MONTH_RPT_CLEAN_WGHT = res.getString("Month_Report_Clean");
  
  private final String APPENDIX_TYPE_DELIVERYNOTE_NO_PRICES = res.getString("Delivery_Note_no_Prices");
  private final String APPENDIX_TYPE_DELIVERYNOTE_WITH_PRICES = res.getString("Delivery_Note_with_Prices");  
  private final String APPENDIX_TYPE_TO_BE_RETURNED_GARMENTS = res.getString("To_Be_Returned_Garments");
  private final String APPENDIX_TYPE_WEEK_PIECES_PER_CUSTOMER = res.getString("WeekPiecesPerCustomer");
  private final String APPENDIX_TYPE_WEEK_PCS_PER_DISTRIBPOINT = res.getString("WeekPiecesPerDistribPoint");
  private final String APPENDIX_TYPE_DETAILED_STOCKROOM_TRANSACTIONS = res.getString("DetailedStockroomTransactions");
  private final String APPENDIX_TYPE_COSTS_PER_KONTONUMBER = res.getString("CostsPerKontoNumber");
  private final String APPENDIX_TYPE_ACCEPT_GIRO= res.getString("AcceptGiro");
  private final String APPENDIX_TYPE_ADDITIONAL_SPECIFICATION = res.getString("AdditionalSpecification");
  private final String APPENDIX_TYPE_COMPRESSED_COST = res.getString("Compressed_Cost_Report");
  private final String APPENDIX_TYPE_UN_EMPLOYEED_WEARERS = res.getString("UnemployedWearers");
  private final String APPENDIX_TYPE_COSTS_SPECS_PER_WEARER = res.getString("CostsSpecificationPerWearer");
  private final String APPENDIX_TYPE_COMPRESSED_DELIVNOTE_WITH_PRICES = res.getString("CompressedDeliveryNotesWithPrices");
  private final String APPENDIX_TYPE_WEEKLY_SUMMARY_DELIVERY_ANG = res.getString("WeeklySummaryDelivery");
  private final String APPENDIX_TYPE_COSTS_SPECIFICATIONS_PER_CLIENT = res.getString("CostsSpecificationPerClient");
  private final String APPENDIX_TYPE_SALES_ORDER_DISCOUNT = res.getString("SalesOrderDiscount");
  private final String APPENDIX_TYPE_CONSIGNMENT_NOTES = res.getString("ConsignmentNotes");
  private final String APPENDIX_TYPE_GARMENT_CHARGES_COST_CENTER = res.getString("Garment_Charges_Cost_Center");
  private final String APPENDIX_TYPE_GARMENT_CHARGES_WEARER_PRODUCT = res.getString("Garment_Charges_Wearer_Product");
  private final String APPENDIX_TYPE_WEIGHING_DETAILS = res.getString("Weighing_Details");
  private final String APPENDIX_TYPE_COST_SPECIFICATION_PER_COST_CENTER = res.getString("Cost_Specification_Per_Cost_Center");
  private final String APPENDIX_TYPE_COST_SPEC_PER_CUSTOMER_PER_COST_SPEC = res.getString("Cost_Spec_Per_Customer_Per_Cost_Spec");
  
  private final String APPENDIX_TYPE_INVOICE_CSV_EXPORT_FILE = res.getString("CSV_Export_File");
  private final String APPENDIX_TYPE_CLIENT_CSV_EXPORT_FILE = res.getString("CSV_Client");
  private final String APPENDIX_TYPE_COSTS_PER_WEARER_CSV_EXPORT_FILE = res.getString("CSV_CostsPerWearer");
  private final String APPENDIX_TYPE_LOSS_FOR_POOL_PER_PRODUCT = res.getString("Invoice_Appendix_Loss_For_Pool_Per_Product"); 
  private final String APPENDIX_TYPE_LOSS_FOR_POOL_PER_PRODUCT_DEPT = res.getString("Invoice_Appendix-Loss_For_Pool_Per_Product_Dept"); 
  private final String APPENDIX_TYPE_LOSS_FOR_POOL_PER_PRODUCT_CONS = res.getString("Invoice_Appendix_Loss_For_Pool_Per_Product_Cons");
  private final String appendixTypeWashCostsPerClient = res.getString("Invoice_Appendix_Wash_Costs_Per_Client");


  /**
   * Casts the row object to InvoiceAppendix, so every row of this model must hold one. An unknown
   * column index yields null. Keep the column indices here in step with getColumnCount,
   * getColumnName, getColumnClass and getColumnProperty.
   */
  public Object getValueAt(int row, int col) {
    InvoiceAppendix invoiceAppendix = (InvoiceAppendix) getObjectAt(row);
    switch (col) {
      case 0:
        return invoiceAppendix.getCode();
      case 1:
        return invoiceAppendix.getDescription();
      case 2:
        // Shows the localized label instead of the stored int; for example, a type of 12 displays
        // the Delivery_Note_with_Prices text, and a code with no case shows null.
        return getDescriptionForInvoiceAppendixType(invoiceAppendix.getInvoiceAppendixType());
      case 3:
        return invoiceAppendix.getReportName();
      case 4:
        // Resolves the stored user ID to a name through the application server proxy singleton
        // each time this cell is read, rather than caching it.
        return ProxyAppServer.getInstance().getSysUserName(invoiceAppendix.getSystemUserID());
      case 5:
        return invoiceAppendix.getTimestamp();
      case 6:
        return invoiceAppendix.getReportType();
      default:
        return null;
    }
  }
  
  public int getColumnCount() {
    // Must equal the number of columns handled by getValueAt and getColumnName, indices 0 to 6.
    return 7;
  }

  /**
   * Header text comes from the same bundle as the type names; an index outside 0 to 6 gives an
   * empty header rather than null.
   */
  public String getColumnName(int col) {
    switch (col) {
        case 0: return res.getString("colCode");
        case 1: return res.getString("colDescription");
        case 2: return res.getString("colType");
        case 3: return res.getString("colReport_Layout");
        case 4: return res.getString("colSystem_User_ID");
        case 5: return res.getString("colTimestamp");
        case 6: return res.getString("colReportType");
        default: return "";
    }
  }

  
  /**
   * Builds a separate radio button group model on each call, with its three labels already loaded.
   */
  public static ReportTypeRBGroup createReportTypeRBGroup() {
    return new ReportTypeRBGroup();
  }
  
  /**
   * Column 5 reports Timestamp so a JTable can pick its date renderer by class. Column 6 reports
   * ReportTypeRBGroup, so a renderer or editor registered for that class handles report type
   * cells, even though getValueAt returns the raw getReportType value there.
   */
  public Class<?> getColumnClass(int col) {
      switch (col) {
          case 0 : return String.class;
          case 1 : return String.class;
          case 2 : return String.class;
          case 3 : return String.class;
          case 4 : return String.class;
          case 5 : return Timestamp.class;
          case 6 : return ReportTypeRBGroup.class;
          default: return String.class;
      }
  }
  
  /**
   * Maps a column to the InvoiceAppendix property shown in it, matching the getters used in
   * getValueAt, for example "reportName" for getReportName. Column 2 names the raw int type rather
   * than its label. Columns 4 to 6 have no property; column 4 has none because its value is looked
   * up by user ID rather than read from the record.
   */
  public String getColumnProperty(int col) {
      switch(col) {
          case 0 : return "code";
          case 1 : return "description";
          case 2 : return "invoiceAppendixType";
          case 3 : return "reportName";
          case 4 : return null; 
          case 5 : return null;
          default: return null;
      }
  }
  
  /**
   * A radio button group model whose three labels, in order, are the predefined, user-defined and
   * CSV report type texts. It loads its own copy of the bundle because, as a static nested class,
   * it cannot reach the outer model's res field.
   */
  public static class ReportTypeRBGroup extends ABSRBBtnGroupModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceAppendix_Res");
    public ReportTypeRBGroup() {
      // The res field initializer runs before this constructor body, so the bundle is ready when
      // the labels are read.
      configureABSRBBtnGroup(false, new String[] {res.getString("typePredefined"), res.getString("typeUserDef"), res.getString("typeCSV")});
    } 
  }    
  
  /**
   * Translates a stored appendix type code into its localized label with a switch over the fields
   * above. Codes 1 to 32, 36, 37, 41 to 44 and 48 have labels. Any other value returns null,
   * including 0, negative numbers and the gaps 33 to 35, 38 to 40 and 45 to 47.
   */
  public String getDescriptionForInvoiceAppendixType(int type) {
        String description = null;
        switch (type) {
            case 1: description = APPENDIX_TYPE_COST;
                break;
            case 2: description = APPENDIX_TYPE_COND_COST;
                break;
            case 3: description = APPENDIX_TYPE_NOTE_NR;
                break;
            case 4: description = APPENDIX_TYPE_GARMENT_CHARGES;
                break;
            case 5: description = APPENDIX_TYPE_PERIOD_RPT_PCS;
                break;
            case 6: description = APPENDIX_TYPE_PERIOD_RPT_SOIL_WGHT;
                break;
            case 7: description = APPENDIX_TYPE_PERIOD_RPT_CLEAN_WGHT;
                break;
            case 8: description = APPENDIX_TYPE_MONTH_RPT_PCS;
                break;
            case 9: description = APPENDIX_TYPE_MONTH_RPT_SOIL_WGHT;
                break;
            case 10: description = APPENDIX_TYPE_MONTH_RPT_CLEAN_WGHT;
                break;
            case 11: description = APPENDIX_TYPE_DELIVERYNOTE_NO_PRICES;
                break;
            case 12:  description = APPENDIX_TYPE_DELIVERYNOTE_WITH_PRICES;
                break;
            case 13: description = APPENDIX_TYPE_TO_BE_RETURNED_GARMENTS;
                break;
            case 14: description = APPENDIX_TYPE_WEEK_PIECES_PER_CUSTOMER;
                break;
            case 15: description = APPENDIX_TYPE_WEEK_PCS_PER_DISTRIBPOINT;
                break;
            case 16: description = APPENDIX_TYPE_DETAILED_STOCKROOM_TRANSACTIONS; 
                break;
            case 17:  description = APPENDIX_TYPE_COSTS_PER_KONTONUMBER; 
                break;  
            case 18: description = APPENDIX_TYPE_ACCEPT_GIRO;
                break;
            case 19: description =  APPENDIX_TYPE_ADDITIONAL_SPECIFICATION;   
                break;
            case 20: description = APPENDIX_TYPE_COMPRESSED_COST;
                break;
            case 21: description = APPENDIX_TYPE_UN_EMPLOYEED_WEARERS;
                break;
            case 22: description = APPENDIX_TYPE_COSTS_SPECS_PER_WEARER;
                break;
            case 23:description = APPENDIX_TYPE_COMPRESSED_DELIVNOTE_WITH_PRICES;
                break;
            case 24: description = APPENDIX_TYPE_WEEKLY_SUMMARY_DELIVERY_ANG;
                break;
            case 25: description = APPENDIX_TYPE_COSTS_SPECIFICATIONS_PER_CLIENT;
                break;    
            case 26: description = APPENDIX_TYPE_SALES_ORDER_DISCOUNT;
                break;
            case 27: description = APPENDIX_TYPE_CONSIGNMENT_NOTES;
                break;
            case 28: description = APPENDIX_TYPE_GARMENT_CHARGES_COST_CENTER;
                     break;  
            case 29: description = APPENDIX_TYPE_WEIGHING_DETAILS;
                     break; 
            case 30: description = APPENDIX_TYPE_INVOICE_CSV_EXPORT_FILE;
                     break;
            case 31: description = APPENDIX_TYPE_COST_SPECIFICATION_PER_COST_CENTER; 
                     break;
            case 32: description = APPENDIX_TYPE_COST_SPEC_PER_CUSTOMER_PER_COST_SPEC;
                     break;
            case 36: description = APPENDIX_TYPE_CLIENT_CSV_EXPORT_FILE;
                     break;
            case 37: description = APPENDIX_TYPE_COSTS_PER_WEARER_CSV_EXPORT_FILE;
                     break;
            case 41: description = APPENDIX_TYPE_LOSS_FOR_POOL_PER_PRODUCT; 
                     break;
            case 42: description = APPENDIX_TYPE_LOSS_FOR_POOL_PER_PRODUCT_DEPT;
                     break;
            case 43: description = APPENDIX_TYPE_LOSS_FOR_POOL_PER_PRODUCT_CONS;
                     break;
            case 44: description = APPENDIX_TYPE_GARMENT_CHARGES_WEARER_PRODUCT;
                     break;
            case 48: description = appendixTypeWashCostsPerClient;
                     break;
            default: description = null; 
            break;
        }
      return description;
    }
}
