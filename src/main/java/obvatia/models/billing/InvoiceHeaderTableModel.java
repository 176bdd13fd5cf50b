/*
 * Presents invoice headers in a Swing table, one InvoiceHeader per row, using one of two column
 * layouts chosen by isSettlementActive. The settlement layout adds adjustment, route, stop,
 * reason, undelivered, assigned, cash-delay, status and tax columns, so columns shared by both
 * layouts sit at higher indexes there. getValueAt, getColumnName, getColumnClass,
 * getColumnProperty, isColumnSuposeToShow, isCellEditable and setValueAt each branch on that flag
 * and must agree on which index holds which column. Module and setting flags come from the
 * application server in the constructor, while display flags are set later through setters.
 * Toggling the show-on-web cell updates the header, marks it for update and notifies registered
 * listeners.
 */
package obvatia.models.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceHeaderUtil;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientResident;
import obvatia.dto.billing.DTOInvoiceHeader;
import obvatia.dto.billing.DTORouteStop;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColoredRowTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;

/**
 * TableModel of InvoiceHeader records.
 */
public class InvoiceHeaderTableModel extends ABSPOTableModel implements IABSBackColoredRowTableModel
{
    /**
     * Holds the invoice-screen labels, shared by every instance and used for most column headers
     * and cell texts; each nested option model opens its own copy of the same bundle.
     */
    static ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
    /**
     * Holds the client-invoice labels, used for the client columns and for the client-type and
     * send-to texts produced by getClientTypeDescription and getSendToDescription.
     */
    static ABSResourceBundle res2 = ABSResourceBundle.getBundle("MaintainClientInvoices_Res");
    
    /**
     * Selects which of the two column layouts every index-based method uses. It is set in the
     * constructor and has no setter in this class, so the layout of an instance stays fixed unless
     * a subclass assigns it.
     */
    protected boolean isSettlementActive;
    /**
     * Read from the SEPARATEHOUSENR setting in the constructor; when true, the Street column
     * appends the house number and its extension to the street name.
     */
    protected boolean separateHouseNr; 
    /**
     * Gates the client columns: their values come from the header's client only when this is true,
     * and isColumnSuposeToShow shows those columns only in that case.
     */
    protected boolean forPWBClientInvoice;
    /**
     * Together with showPAIDAMOUNT, decides whether the paid-amount cell can be edited and written
     * back through setValueAt.
     */
    private  boolean isEDITPAIDAMOUNT;
    /**
     * Starts false, so the paid-amount column is hidden and read-only until
     * setShowPAIDAMOUNT(true) is called. It also changes the property key that getColumnProperty
     * returns for that column.
     */
    private  boolean showPAIDAMOUNT = false;
    /**
     * Controls only whether the underuse-amount column is visible; the value itself is always
     * filled in.
     */
    private  boolean isUNDERUSEPerWeek;
    /**
     * Starts true. When false, the missing-prices column is hidden, its property key becomes null,
     * and in the non-settlement layout its value becomes null.
     */
    protected boolean returnMissingPriceColumn=true;
    /**
     * Status code string, "1" unless another type is passed to the constructor or setInvoiceStatus
     * is called. The finalization timestamp and user columns are shown only when it equals "2" or
     * "3". It must not be null, because isColumnSuposeToShow calls equals on it.
     */
    private String invoiceStatus;
    /**
     * Server status ID for invoice status code "1" under status group "IN". The
     * consolidated-invoice and layout-code columns compare a header's status ID with this value
     * and with invoiceStatusSettled.
     */
    private long invoiceStatusUnsettled;
    private long invoiceStatusSettled;
    /**
     * Receives a callback after each show-on-web toggle made through setValueAt. It is filled only
     * by addInvoiceHeaderModelListener and never cleared here.
     */
    private ArrayList<InvoiceHeaderModelListener> invoiceHeaderModelListeners= new ArrayList<InvoiceHeaderModelListener>();
    /**
     * Starts false, so the three show-on-web columns are hidden until setIsShowInvoicesOnWeb(true)
     * is called.
     */
    private boolean isShowInvoicesOnWeb;
    /**
     * Module flags read once in the constructor. Together they decide whether the PO-needed,
     * status, reject-reason, split-level and tax columns are shown.
     */
    private boolean hasContractPo; 
    private boolean hasCostCenterGroup;
    private boolean hasVERTEXTAX;
    private boolean hasUNTAXEDINVOICEIMPORT;    
    /**
     * Integer value of the SIMPLEINVOICEPO setting. The purchase-order column is shown only when
     * it equals SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO, and the PO-needed column additionally
     * needs the contract PO module.
     */
    private int ssSIMPLEINVOICEPO;
    
    /**
     * Delegates with invoice status "1", so the finalization columns stay hidden until
     * setInvoiceStatus changes the status to "2" or "3".
     */
    public InvoiceHeaderTableModel( boolean isSettlementActive, boolean forPWBClientInvoice, boolean isEDITPAIDAMOUNT, boolean isUNDERUSEPerWeek ) {
    	this( isSettlementActive,forPWBClientInvoice,isEDITPAIDAMOUNT, isUNDERUSEPerWeek, "1" );
    }

    /**
     * Caches the server settings, module flags and status IDs that the display methods read for
     * every cell, so the server is queried for these once per model instead of once per cell.
     */
    public InvoiceHeaderTableModel( boolean isSettlementActive, boolean forPWBClientInvoice, boolean isEDITPAIDAMOUNT, boolean isUNDERUSEPerWeek, String type ) {
        super();
        this.isSettlementActive=isSettlementActive;
        // Each of these server calls runs outside the try block, so a failure here propagates out
        // of the constructor instead of going to ExceptionHandler.
        separateHouseNr = ProxyAppServer.getInstance().getBooleanSettingValue("SEPARATEHOUSENR");
        hasContractPo = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTPO);
        hasCostCenterGroup = ProxyAppServer.getInstance().hasModule(ABSModules.COSTCENTERGROUP);
        hasVERTEXTAX = ProxyAppServer.getInstance().hasModule(ABSModules.VERTEXTAX);       
        hasUNTAXEDINVOICEIMPORT = ProxyAppServer.getInstance().hasModule(ABSModules.UNTAXEDINVOICEIMPORT);   
        ssSIMPLEINVOICEPO=ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO");
        this.forPWBClientInvoice = forPWBClientInvoice;
        this.isEDITPAIDAMOUNT= isEDITPAIDAMOUNT;
        this.isUNDERUSEPerWeek = isUNDERUSEPerWeek;
        invoiceStatus = type;
        try
        {
            // Looks up the IDs of status codes "1" and "2" in group "IN" for the default locale.
            // If either call throws, the error goes to ExceptionHandler and the field not yet
            // assigned keeps its default of 0. Those columns then match only headers whose status
            // ID is 0.
            invoiceStatusUnsettled = ProxyAppServer.getInstance().getStatusID("IN", "1", Locale.getDefault() );
            invoiceStatusSettled = ProxyAppServer.getInstance().getStatusID("IN", "2", Locale.getDefault() );
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }
        
    }

    public void setShowPAIDAMOUNT(boolean showPAIDAMOUNT) {
        this.showPAIDAMOUNT = showPAIDAMOUNT;
    }

    /**
     * Fetches the row's object and casts it to InvoiceHeader, then reads both forms of its route
     * stop once, ahead of the column switch, even for columns that never use them. Indexes without
     * a case return null.
     */
    public Object getValueAt(int row, int col)
    {
        InvoiceHeader invoiceheader = (InvoiceHeader) getObjectAt(row);
        DTORouteStop dtoRS = invoiceheader.getDTORouteStop();
        RouteStop rs = invoiceheader.getRouteStop(false);
        // In this layout the shared columns are shifted by the extra settlement columns. For
        // example, the comment column is 17 here but 15 in the other branch, and the paid amount
        // is 65 here but 56 there.
        if (isSettlementActive)
        {
            return switch (col)
            {
                case 0 // "Frequency"
                ->
                {
                    // Any exception while resolving the frequency description, such as a header
                    // with no frequency, shows an empty cell instead of failing the render.
                    try
                    {
                        yield invoiceheader.getInvoiceFrequency().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                    catch (Exception e)
                    {
                        yield "";
                     }
                }
                // Yields an invoice-type code for InvoiceTypeRBBtnGroup. A special invoice shows
                // 0, and a non-special invoice with a negative pay-this amount shows 3 whatever
                // its stored type. For example, a type-1 invoice paying -12.50 displays as 3,
                // while a type-1 invoice paying 12.50 displays as 1.
                case 1 // "Invoice_Type"
                ->  (  invoiceheader.isSpecial() ? 0 : ( invoiceheader.getPayThisAmount() < 0 ? 3 : invoiceheader.getInvoiceType() ) ) ;
                case 2 // "Invoice_"
                ->
                    invoiceheader.getInvoiceNumber();
                case 3 // "Date"
                ->
                    invoiceheader.getInvoiceDate();
                case 4 // "Start_Month"
                ->
                    invoiceheader.getStartMonth();
                case 5 // "End_Month1"
                ->
                    invoiceheader.getEndMonth();
                case 6 // "Start_Week"
                ->
                    invoiceheader.getStartWeek();
                case 7 // "End_Week"
                ->
                    invoiceheader.getEndWeek();
                case 8 // "Email_Address"
                ->
                    invoiceheader.getEmailAddress();
                case 9 // "Email_Status"
                ->
                    invoiceheader.getEmailStatus();
                case 10 // "Charge_COD"
                ->
                    invoiceheader.getOriginalCollectionType();
                case 11 // "RealCharge_COD"
                ->
                    invoiceheader.getRealCollectionType();
                case 12 // "PreAmt"
                ->
                    new ABSDouble(invoiceheader.getPreBilledAmount(),invoiceheader.getCurrency().getInvoiceAmountDecimals(),false);
                case 13 // "PayAmt"
                ->
                    new ABSDouble(invoiceheader.getPayThisAmount(),invoiceheader.getCurrency().getInvoiceAmountDecimals(),false);
                case 14 // "Cash_Collected"
                ->
                    new ABSDouble(invoiceheader.getCashCollected(),invoiceheader.getCurrency().getInvoiceAmountDecimals(),false);
                case 15 // "Adj"
                ->
                    new ABSDouble(invoiceheader.getTotalPlusAdjustment(),invoiceheader.getCurrency().getInvoiceAmountDecimals(),true);
                case 16 // "Adj1"
                ->
                    new ABSDouble(invoiceheader.getTotalMinusAdjustment(),invoiceheader.getCurrency().getInvoiceAmountDecimals(),true);
                case 17 // "Comment"
                ->
                    invoiceheader.getInvoiceComments();
                case 18 // "PO"
                ->
                    "Multiple".equals(invoiceheader.getPurchaseOrder()) ? res.getString("lblMultiple") : invoiceheader.getPurchaseOrder();
                case 19 // "Export"
                ->
                    invoiceheader.isExported();
                case 20 // "Routenr"
                ->
                {
                	  // The route-stop DTO takes precedence over the business object. When the DTO
                	  // exists but has no route, the cell is null and the business-object stop is
                	  // not consulted.
                	  if( dtoRS != null  )
                	  {
                	        yield ( dtoRS.getDTORoute() == null ? null :Integer.valueOf(dtoRS.getDTORoute().getRouteNumber()));
                	  }
                	  if( rs != null  )
                	  {
                	        yield ( rs.getRoute() == null ? null :Integer.valueOf(rs.getRoute().getRouteNumber()));
                	   }
                
                	// With neither a route-stop DTO nor a route stop, this column is empty.
                	yield  null; 
         
                }
                case 21 // "AmtsTotal"
                ->
                    invoiceheader.getSumInvoiceLineAmounts();
                case 22 // "SystemUser"
                ->
                    ProxyAppServer.getInstance().getSysUserName(invoiceheader.getSystemUserID());
                case 23 // "Timestamp"
                ->
                    invoiceheader.getTimestamp();
                case 24 // "InvoiceBU"
                ->
                {
                	   // Like most lookup columns below, this prefers the DTO form of the related
                	   // record and falls back to the loaded business object, yielding null when
                	   // neither is set.
                	   if( invoiceheader.getDTOInvBU() != null  )
                	   {
                	        yield    invoiceheader.getDTOInvBU().getCode();
                	  }
                	  if( invoiceheader.getInvoiceBusinessUnit() != null  )
                	  {
                	        yield    invoiceheader.getInvoiceBusinessUnit().getCode();
                	  }
                	  yield  null;
                }                                             
                case 25 // "DelToDebtor"
                ->
                {
                	  if( invoiceheader.getDTODebtor() != null  )
                	  {
                	        yield   invoiceheader.getDTODebtor().getNumber();
                	   }
                	  if( invoiceheader.getDebtor() != null  )
                	  {
                	        yield   invoiceheader.getDebtor().getNumber();
                	   }
                	  yield   null;
              }                              
                case 26 // "DeltoDebtorName"
                ->
                {
                	if( invoiceheader.getDTODebtor() != null  )
                	{
                	        yield   invoiceheader.getDTODebtor().getLegalName();
                	 }
                	 if( invoiceheader.getDebtor() != null  )
                	 {
                	   		yield  invoiceheader.getDebtor().getLegalName();
                	} 
               		 yield null;
                }              
                case 27 // "BilltoCustomer"
                ->
                {
                	   	if( invoiceheader.getDTOCustomer() != null  )
                	   	{
                	       	yield   invoiceheader.getDTOCustomer().getNumber();
                	   	}
                 		if( invoiceheader.getCustomer() != null  )
                	   	{
                	  	     yield  invoiceheader.getCustomer().getNumber();
                	   	}
                 		yield  null;
                }           
                case 28 // "BilltoCustomerName"
                ->
                {   	
                	if( invoiceheader.getDTOCustomer() != null  )
                	{
                	    yield  invoiceheader.getDTOCustomer().getLegalName();
                	}
                	if( invoiceheader.getCustomer() != null  )
                	{
                	    yield  invoiceheader.getCustomer().getLegalName();
                	}
                	yield  null;
                }              
                case 29 // "Street"
                ->
                {
                	if( separateHouseNr )  
                	{
                	    // Builds street, house number and extension separated by single spaces.
                	    // Street "Main" with number 12 and extension "B" gives "Main 12 B". With
                	    // number 0 and no extension it gives "Main" followed by two spaces,
                	    // because the blanks are still joined. A null address gives null whatever
                	    // the house number.
                	    String houseNr = (invoiceheader.getHouseNumber() ==  0 )? "" : String.valueOf( invoiceheader.getHouseNumber() );
                	    String houseNrExt = (invoiceheader.getHouseNumberExt() ==  null )? "" : invoiceheader.getHouseNumberExt();
                	    yield  invoiceheader.getAddress() == null ? null : invoiceheader.getAddress().getStreet() +" " + houseNr  + " "+ houseNrExt  ;
                	}
                	else
                	{
                		yield  invoiceheader.getAddress() == null ? null : invoiceheader.getAddress().getStreet();
                	}
                }
                case 30 // "Street2"
                ->
                    invoiceheader.getAddress() == null ? null : invoiceheader.getAddress().getStreet2();
                case 31 // "City"
                ->
                    invoiceheader.getAddress() == null ? null : invoiceheader.getAddress().getCity();
                case 32 // "State"
                ->
                    invoiceheader.getAddress() == null ? null : invoiceheader.getAddress().getState();
                case 33 // "County"
                ->
                    invoiceheader.getAddress() == null ? null : invoiceheader.getAddress().getCounty();
                case 34 // "CurrencyCode"
                ->
                    invoiceheader.getCurrency() == null ? null : invoiceheader.getCurrency().getCode();
                    
                case 35 // "StopNumber"
                ->
                {
                	if( dtoRS != null  )
                	{
                	       // A stop number of -1 is shown as an empty cell. As with the route
                	       // column, a present DTO decides the value even when its stop is -1.
                	       yield (  dtoRS.getStopNumber() == -1 ? null :  dtoRS.getStopNumber());
                	}
                	if( rs != null  )
                	{
                	       yield (  rs.getStopNumber() == -1 ? null :  rs.getStopNumber());
                	}   
                	yield null;
                }                              
                case 36 // "InvoiceBUDescription"
                ->
                {
                	 if( invoiceheader.getDTOInvBU() != null  )
                	 {
                	           yield   invoiceheader.getDTOInvBU().getDescription();
                	 }
                	  if( invoiceheader.getInvoiceBusinessUnit() != null  )
                	  {
                	           yield   invoiceheader.getInvoiceBusinessUnit().getDescription();
                	  }
                 	  yield  null;
                }         
                case 37 // "ContactPersonName"
                ->
                    invoiceheader.getContactPerson() == null ? null : invoiceheader.getContactPerson().getName();
                case 38 // "ReasonCode"
                ->
                {
                	if( invoiceheader.getDTOAdjustmentReason() != null  )
                	{
                	         yield   invoiceheader.getDTOAdjustmentReason().getCode();
                	}
                	if( invoiceheader.getAdjustmentReason() != null  )
                	{
                	        yield    invoiceheader.getAdjustmentReason().getCode();
                	 }
                	yield null;
                }                   
                case 39 // "ReasonDescription"
                ->
                {
                	if( invoiceheader.getDTOAdjustmentReason() != null  )
                	{
                     	    yield  invoiceheader.getDTOAdjustmentReason().getDescription();
                	}
                	if( invoiceheader.getAdjustmentReason() != null  )
                	{
                	       yield   invoiceheader.getAdjustmentReason().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                	 }
                	 yield   null;
                }                
                case 40 // "Undel"
                ->
                {
                    // Marks a row as undelivered whenever an adjustment reason exists in either
                    // form; the reason's content is not examined.
                    if (invoiceheader.getDTOAdjustmentReason() != null)
                    {
                        yield true;
                    } 
                    else if (invoiceheader.getAdjustmentReason() != null)
                    {
                        yield  true;
                    }
                    yield false;
                }     
                case 41 // "Assigned"
                -> 
                {
                    // Shows true when a route control is attached in either form;
                    // getRouteControl(false) is checked only when the DTO is absent.
                    if (invoiceheader.getDTORouteControl() != null)
                    {
                        yield true;
                    } 
                    else if (invoiceheader.getRouteControl(false) != null)
                    {
                        yield  true;
                    }
                    yield false;
                }
                case 42 // "StartYear"
                ->
                    invoiceheader.getStartYear();
                case 43 // "EndYear"
                ->
                    invoiceheader.getEndYear();
                case 44 // "TotAmtExclVAT"
                ->
                    new ABSDouble(invoiceheader.getTotalAmountExclVAT(),invoiceheader.getCurrency().getInvoiceAmountDecimals(),true);
                case 45 // "Creditlimit"
                ->
                    new ABSDouble(invoiceheader.getCreditLimitAmount(),invoiceheader.getCurrency().getInvoiceAmountDecimals(),true);
                case 46 // "Credit_PercSqueeze"
                ->
                    invoiceheader.getCreditLimitPerc();
                case 47 // "CashDelay"
                ->
                    invoiceheader.getPayThisAmount() - invoiceheader.getCashCollected();
                case 48 // "SplitUpCode"
                ->
                    invoiceheader.getSplitUpCode();
                case 49 // "SplitUpDescription"
                ->
                    invoiceheader.getSplitUpDesc();
                case 50 // "Credited"
                ->
                    invoiceheader.getCredited();
                case 51 // "NextStartDate"
                ->
                    invoiceheader.getNextPeriodStartDate();
                case 52 // "NextEndDate"
                ->
                    invoiceheader.getNextPeriodEndDate();
                case 53 // "NextNoWeeks"
                ->
                    invoiceheader.getNextPeriodNoWeeks();
                case 54 // "StartDate"
                ->
                    invoiceheader.getStartDate();
                case 55 // "EndDate"
                ->
                    invoiceheader.getEndDate();
                // Index 56 has no value case in this layout, and isColumnSuposeToShow hides it.
                // The credited invoice number prefers the DTO, then the loaded header, and shows
                // 0L when the invoice credits nothing.
                case 57 // "Credited Invoice No"
                -> 
                {
                    InvoiceHeader ih = invoiceheader.getCreditedInvoiceHeader(false);
                    DTOInvoiceHeader dtoIH = invoiceheader.getDTOCreditedInvoiceHeader();
                    if (dtoIH!=null)
                    {
                        yield dtoIH.getInvoiceNumber();
                    }
                    else if (ih!=null)
                    {
                        yield ih.getInvoiceNumber();
                    }
                    yield 0L;
                }
                case 58 // "Service team"
                -> 
                {
                    // Service-team and default-BU columns need both the customer and its nested
                    // record; if either is missing in one form the other form is tried, and an
                    // empty string is shown when both fail.
                    if (invoiceheader.getDTOCustomer()!=null && invoiceheader.getDTOCustomer().getDTOServiceTeam()!=null)
                    {
                        yield invoiceheader.getDTOCustomer().getDTOServiceTeam().getCode();
                    } 
                    else if (invoiceheader.getCustomer()!=null && invoiceheader.getCustomer().getServiceTeam()!=null)
                    {
                        yield invoiceheader.getCustomer().getServiceTeam().getCode();
                    }
                    yield "";
                }
                case 59 // "Service team description"
                -> 
                {
                    if (invoiceheader.getDTOCustomer()!=null  && invoiceheader.getDTOCustomer().getDTOServiceTeam()!=null)
                    {
                        yield invoiceheader.getDTOCustomer().getDTOServiceTeam().getDescription();
                    } 
                    else if (invoiceheader.getCustomer()!=null && invoiceheader.getCustomer().getServiceTeam()!=null)
                    {
                        yield invoiceheader.getCustomer().getServiceTeam().getDescription();
                    }
                    yield"";
                }
                case 60 // "Default BU"
                -> 
                {
                    if (invoiceheader.getDTOCustomer()!=null && invoiceheader.getDTOCustomer().getDTODefaultBU()!=null)
                    {
                        yield invoiceheader.getDTOCustomer().getDTODefaultBU().getCode();
                    }
                    else if (invoiceheader.getCustomer()!=null && invoiceheader.getCustomer().getDefaultBU()!=null)
                    {
                        yield invoiceheader.getCustomer().getDefaultBU().getCode();
                    }
                   yield"";
                }
                case 61 // "Default BU description"
                -> 
                {
                    if (invoiceheader.getDTOCustomer()!=null && invoiceheader.getDTOCustomer().getDTODefaultBU()!=null)
                    {
                        yield invoiceheader.getDTOCustomer().getDTODefaultBU().getDescription();
                    } 
                    else if (invoiceheader.getCustomer()!=null && invoiceheader.getCustomer().getDefaultBU()!=null)
                    {
                        yield invoiceheader.getCustomer().getDefaultBU().getDescription();
                    }
                    yield "";
                }
                case 62 // "Contain residential service"
                ->
                    invoiceheader.getContainResidentialService();
                case 63 // "Cluster"
                -> 
                {
                    if (invoiceheader.getDTOCluster()!=null)
                    {
                        yield invoiceheader.getDTOCluster().getCode();
                    } 
                    else if (invoiceheader.getCluster()!=null)
                    {
                        yield invoiceheader.getCluster().getCode();
                    }
                    yield"";
                }
                case 64 // "Converted From Legacy"
                ->
                    invoiceheader.isConvertedFromLegacy();
                case 65 // "Paid Amount"
                ->
                    new ABSDouble(invoiceheader.getPaidAmount()!=null?invoiceheader.getPaidAmount().doubleValue():0,invoiceheader.getCurrency().getInvoiceAmountDecimals(),false);

                case 66 // "Underuse Amount"
                -> 
                    invoiceheader.getUnderUseAmount();
                case 67 // "colPrintDate"
                ->
                {
                    yield invoiceheader.getPrintDate()==null ? null : invoiceheader.getPrintDate();
                }
                case 68 // "colPaymentTermsDueDate"
                ->
                {
                    yield invoiceheader.getPaymentTermsDueDate()==null ? null : invoiceheader.getPaymentTermsDueDate();
                }
                case 69 // "colInvoiceRent"
                ->
                {
                    // Yields 1 when a next-period start date exists and 0 otherwise. These values
                    // match getInvoiceRent, where 0 is In_Arrear and 1 is In_Advance, and the
                    // option order of InvoiceRentComboModel.
                    yield invoiceheader.getNextPeriodStartDate()==null ?  0 :  1;
                }
                case 70 // "colConsolidatedInvoice"
                ->
                {
                    // For an unsettled header, shows the debtor's billing-info consolidation flag,
                    // DTO first. For a settled header, shows true when it has any parent invoice
                    // header ID other than -999. Any other status, or an exception that
                    // ExceptionHandler handles, shows false.
                    try
                    {
                        if (invoiceheader.getStatus().getID()==invoiceStatusUnsettled) 
                        {
                            if (invoiceheader.getDTODebtor()!=null &&
                                invoiceheader.getDTODebtor().getDTOCustomerBillingInfo()!=null)
                            {
                                yield invoiceheader.getDTODebtor().getDTOCustomerBillingInfo().isConsolidateInvoice();
                            } 
                            else if (invoiceheader.getDebtor()!=null && 
                                invoiceheader.getDebtor().getCustomerBillingInfo()!=null)
                            {
                                yield invoiceheader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice();
                            } 
                            yield false;
                        } 
                        else if (invoiceheader.getStatus().getID()==invoiceStatusSettled) 
                        {
                            if (invoiceheader.getParentInvoiceHeaderID()!=-999)
                            {
                                yield true;
                            }
                            yield false;
                       }
                    } 
                    catch (Exception ex) 
                    {
                        ExceptionHandler.handle(ex);
                    }
                    yield false;
                }
                case 71 // "colLayoutCode"
                ->
                {
                    // For an unsettled header, uses the consolidated layout code from the debtor's
                    // billing info. The DTO is used only when its code is non-null; the business
                    // object is used only when it is flagged consolidated and its layout code is
                    // non-null. Otherwise the header's own form layout code is shown. Settled
                    // headers show their form layout code, and other statuses show null.
                    try
                    {
                        if (invoiceheader.getStatus().getID()==invoiceStatusUnsettled) 
                        {
                            if (invoiceheader.getDTODebtor()!=null && 
                                invoiceheader.getDTODebtor().getDTOCustomerBillingInfo()!=null &&
                                invoiceheader.getDTODebtor().getDTOCustomerBillingInfo().getConsolidatedInvoiceLayoutCode() != null )
                            {
                                yield invoiceheader.getDTODebtor().getDTOCustomerBillingInfo().getConsolidatedInvoiceLayoutCode();
                            } 
                            else if (invoiceheader.getDebtor()!=null && 
                                invoiceheader.getDebtor().getCustomerBillingInfo()!=null &&
                                invoiceheader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice() &&
                                invoiceheader.getDebtor().getCustomerBillingInfo().getConsolidatedInvoiceLayout().getCode() != null)
                            {
                                yield invoiceheader.getDebtor().getCustomerBillingInfo().getConsolidatedInvoiceLayout().getCode();
                            }
                            yield invoiceheader.getFormLayoutCode();
                        } 
                        else if (invoiceheader.getStatus().getID()==invoiceStatusSettled) 
                        {
                            yield invoiceheader.getFormLayoutCode();
                        }
                   }
                    catch (Exception ex)
                    {
                        ExceptionHandler.handle(ex);
                    }
                    yield null;
                }
                case 72 // "colPrintInvoice"
                ->
                {
                    // The debtor's print-invoice value is taken from the DTO billing info when
                    // present, otherwise from the business object's billing info, and is null when
                    // the debtor or its billing info is missing.
                    if (invoiceheader.getDTODebtor()!=null && 
                        invoiceheader.getDTODebtor().getDTOCustomerBillingInfo()!=null)
                    {
                        yield invoiceheader.getDTODebtor().getDTOCustomerBillingInfo().getPrintInvoice();
                    } 
                    if (invoiceheader.getDebtor()!=null && 
                        invoiceheader.getDebtor().getCustomerBillingInfo()!=null)
                    {
                        yield invoiceheader.getDebtor().getCustomerBillingInfo().getPrintInvoice();
                    }
                    yield null;
                }
                case 73 // "MissingPrices"
                ->
                {
             		// In this layout the missing-price flag is computed whether or not
             		// returnMissingPriceColumn is set; only visibility and the property key depend
             		// on that flag.
             		yield  invoiceheader.isAnyMissingPrice();
                }
                
                case 74 -> 
                {
                    // Client columns read the header's client record only for client-invoice
                    // models. Otherwise the number column is null and the name column is an empty
                    // string.
                    yield  forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getClient().getClientNumber() : null;
                }
                
                case 75 -> 
                {
                    yield  forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getClient().getName() : "";
                }
                case 76 -> 
                {
                    // Starts from type 0, so rows without client data, or any row when
                    // forPWBClientInvoice is false, still show the lblResident label that
                    // getClientTypeDescription returns for 0.
                    long clientType = 0;
                    if (forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null)
                    {
                        clientType = invoiceheader.getInvoiceHeaderClient().getClientType();
                    }
                    yield getClientTypeDescription(clientType);
                }
                
                case 77 -> 
                {
                    yield  forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getRoomNumber() : "";
                }
                
                case 78 ->
                {
                    // Same defaulting as the client type: code 0 maps to the lblCustomer label, so
                    // rows without client data display that text instead of an empty cell.
                    long sentInvTo = 0;
                    if (forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null)
                    {
                        sentInvTo = invoiceheader.getInvoiceHeaderClient().getSendInvoiceTo();
                    }
                    yield getSendToDescription(sentInvTo);
                }
                
                case 79 ->
                {
                    // Unlike the other client columns, the paid date and client invoice type do
                    // not check forPWBClientInvoice; they only need a header client record.
                    yield  invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getPaidDate() : null;
                }
                case 80 ->
                {
                    yield invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getClientInvoiceType() : null;
                }
                
                case 81 -> invoiceheader.getCreationTimestamp();
                // getUserName turns a zero user ID into an empty string and resolves any other ID
                // through the server.
                case 82 -> getUserName(invoiceheader.getCreationSystemUserID());
                case 83 -> invoiceheader.getFinalizationTimestamp();
                case 84 -> getUserName(invoiceheader.getFinalizationSystemUserID());
                
                // Converts the internal remark with toString and shows an empty string when there
                // is none.
                case 85 -> { yield invoiceheader.getInternalRemark()!=null? invoiceheader.getInternalRemark().toString():"";}
                // The checkbox is ticked when the stored show-on-web value is 0. setValueAt sets
                // any positive value to 0 and 0 or below to 1, so each click flips the tick.
                case 86 -> { yield invoiceheader.getShowOnWeb() == 0;}
                case 87 -> 
                {
                    try
                    {
                        // Any exception from the user-name lookup, for example for an ID that
                        // never toggled the flag, leaves the cell empty instead of reaching
                        // ExceptionHandler.
                        yield ProxyAppServer.getInstance().getSysUserName(invoiceheader.getShowOnWebSystemUserId());        
                    } catch (Exception e)
                    {
                        yield null;
                    }
                }
                case 88 -> { yield invoiceheader.getShowOnWebTimestamp();}
                case 89 -> { yield forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getClient().getDateInactive():null;}
                case 90 -> 
                {
                    if (forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null )
                    {
                        Client client = invoiceheader.getInvoiceHeaderClient().getClient();
                        // Only resident clients carry a deceased date; other client kinds, or
                        // models that are not for client invoices, show null.
                        if (client instanceof ClientResident cr)
                        {
                            yield cr.getDeceseadDate();     
                        }
                    }
                    yield null;
                }                                           
                case 91 ->    
                {
                    yield  forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getClient().getFlag().getCode() : null;
                }
                case 92 ->
                {
                    yield  forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getClient().getFlag().getDescription() : null;
                }
                case 93 ->
                {
                    yield  forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null?invoiceheader.getInvoiceHeaderClient().getClient().getRemark(): null;
                }
                case 94 ->
                {
                    yield  invoiceheader.getSumInvoiceLineAmountWithoutPO();
                }
                
                case 95 ->
                {
                    // Narrows the long status ID to an int so it can match the int option values
                    // of InvoiceStatusRBBtnGroup, which come from the same server lookup.
                    yield  new Long(invoiceheader.getStatus().getID()).intValue();
                }     
                
                // Reject reasons 0 to 3 and split levels 0 to 4 become localized texts; any other
                // code shows as an empty string.
                case 96 -> getSettlementRejectReason(invoiceheader.getSettlementRejectReason());
                case 97 -> getSplitLevel(invoiceheader.getSplitLevel());
                case 98 -> invoiceheader.getAddress()== null? null:invoiceheader.getAddress().getStreet3();                
                case 100 -> invoiceheader.getSumInvoiceLineTotalTaxAmounts();
                case 101 -> invoiceheader.getTaxStatus();
                case 102 -> invoiceheader.getError();
                case 103 -> {yield getSendByColumnDescription(invoiceheader.getSendInvoiceByExtraInfo());}
                default -> null;
            };            
            
        }
        else
        {
            // Same cell rules as the settlement layout, minus its extra columns, so every shared
            // column sits at a lower index. Indexes above 87 are hidden here by
            // isColumnSuposeToShow.
            return switch (col)
            {
                case 0 // "Frequency"
                ->
                {
                    try
                    {
                        yield invoiceheader.getInvoiceFrequency().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                    catch (Exception e)
                    {
                        yield "";
                    }
                }
                // Same type rule as the settlement layout: special invoices show 0 and negative
                // pay-this amounts show 3.
                case 1 // "Invoice_Type"
                -> (invoiceheader.isSpecial() ? 0 : (invoiceheader.getPayThisAmount() < 0 ? 3 : invoiceheader.getInvoiceType() ));
                case 2 // "Invoice_"
                ->
                    invoiceheader.getInvoiceNumber();
                case 3 // "Date"
                ->
                    invoiceheader.getInvoiceDate();
                case 4 // "Start_Month"
                ->
                    invoiceheader.getStartMonth();
                case 5 // "End_Month1"
                ->
                    invoiceheader.getEndMonth();
                case 6 // "Start_Week"
                ->
                    invoiceheader.getStartWeek();
                case 7 // "End_Week"
                ->
                    invoiceheader.getEndWeek();
                case 8 // "Email_Address"
                ->
                    invoiceheader.getEmailAddress();
                case 9 // "Email_Status"
                ->
                    invoiceheader.getEmailStatus();
                case 10 // "Charge_COD"
                ->
                    invoiceheader.getOriginalCollectionType();
                case 11 // "RealCharge_COD"
                ->
                    invoiceheader.getRealCollectionType();
                case 12 // "PreAmt"
                ->
                    new ABSDouble(invoiceheader.getPreBilledAmount(), invoiceheader.getCurrency().getInvoiceAmountDecimals(), false);
                case 13 // "PayAmt"
                ->
                    new ABSDouble(invoiceheader.getPayThisAmount(),invoiceheader.getCurrency().getInvoiceAmountDecimals(), false);
                case 14 // "Cash_Collected"
                ->
                    new ABSDouble(invoiceheader.getCashCollected(), invoiceheader.getCurrency().getInvoiceAmountDecimals(), false);
                case 15 // "Comment"
                ->
                    invoiceheader.getInvoiceComments();
                case 16 // "PO"
                ->
                    "Multiple".equals(invoiceheader.getPurchaseOrder()) ? res.getString("lblMultiple") : invoiceheader.getPurchaseOrder();
                case 17 // "Export"
                ->
                    invoiceheader.isExported();
                case 18 // "AmtsTotal"
                ->
                    invoiceheader.getSumInvoiceLineAmounts();
                case 19 // "SystemUser"
                ->
                    ProxyAppServer.getInstance().getSysUserName(invoiceheader.getSystemUserID());
                case 20 // "Timestamp"
                ->
                    invoiceheader.getTimestamp();
                case 21 // "InvoiceBU"
                ->
                {
                    // Prefers the DTO business unit and falls back to the loaded one, null when
                    // neither is set.
                    if( invoiceheader.getDTOInvBU() != null  )
                    {
                        yield invoiceheader.getDTOInvBU().getCode();
                    }
                    if( invoiceheader.getInvoiceBusinessUnit() != null  )
                    {
                        yield invoiceheader.getInvoiceBusinessUnit().getCode();
                    }
                     yield null;
                }
                
                case 22 // "DelToDebtor"
                -> 
                {
                    if(invoiceheader.getDTODebtor() != null  )
                    {
                        yield  invoiceheader.getDTODebtor().getNumber();
                    }
                    if( invoiceheader.getDebtor() != null  )
                    {
                       yield invoiceheader.getDebtor().getNumber();
                     }
                    yield null;
                }
                case 23 // "DeltoDebtorName"
                ->
                {
                    if(invoiceheader.getDTODebtor() != null  )
                    {
                        yield invoiceheader.getDTODebtor().getLegalName();
                    } 
                    if( invoiceheader.getDebtor() != null  )
                    {
                      yield invoiceheader.getDebtor().getLegalName();
                    }
                    yield null;
                }
                case 24 // "BilltoCustomer"
                ->
                {
                    if( invoiceheader.getDTOCustomer() != null  )
                    {
                        yield invoiceheader.getDTOCustomer().getNumber();
                    }
                    if( invoiceheader.getCustomer() != null  )
                    {
                        yield invoiceheader.getCustomer().getNumber();
                    }
                    yield null;
                }
                case 25 // "BilltoCustomerName"
                ->
                {
                    if( invoiceheader.getDTOCustomer() != null  )
                    {
                        yield invoiceheader.getDTOCustomer().getLegalName();
                    }
                    if( invoiceheader.getCustomer() != null  )
                    {
                        yield invoiceheader.getCustomer().getLegalName();
                    }
                    yield null;
                }
                case 26 // "Street"
                ->
                {
                    // With SEPARATEHOUSENR on, house number 0 and a null extension each become an
                    // empty piece, but the joining spaces remain.
                    if( separateHouseNr )
                    {
                        String houseNr = (invoiceheader.getHouseNumber() ==  0 )? "" : String.valueOf( invoiceheader.getHouseNumber() );
                        String houseNrExt = (invoiceheader.getHouseNumberExt() ==  null )? "" : invoiceheader.getHouseNumberExt();
                        yield invoiceheader.getAddress() == null ? null : invoiceheader.getAddress().getStreet() +" " + houseNr  + " "+ houseNrExt  ;
                    }
                    else
                    {
                        yield invoiceheader.getAddress() == null ? null : invoiceheader.getAddress().getStreet();
                    }
                }
                case 27 // "Street2"
                ->
                    invoiceheader.getAddress() == null ? null : invoiceheader.getAddress().getStreet2();
                case 28 // "City"
                ->
                    invoiceheader.getAddress() == null ? null : invoiceheader.getAddress().getCity();
                case 29 // "State"
                ->
                    invoiceheader.getAddress() == null ? null : invoiceheader.getAddress().getState();
                case 30 // "County"
                ->
                    invoiceheader.getAddress() == null ? null : invoiceheader.getAddress().getCounty();
                case 31 // "CurrencyCode"
                ->
                    invoiceheader.getCurrency() == null ? null : invoiceheader.getCurrency().getCode();

                case 32 // "InvoiceBUDescription"
                ->
                {
                    if( invoiceheader.getDTOInvBU() != null  )
                    {
                        yield invoiceheader.getDTOInvBU().getDescription();
                    }
                    if( invoiceheader.getInvoiceBusinessUnit() != null  )
                    {
                        yield invoiceheader.getInvoiceBusinessUnit().getDescription();
                    }
                   yield  null;
                }
                case 33 // "ContactPersonName"
                ->
                    invoiceheader.getContactPerson() == null ? null : invoiceheader.getContactPerson().getName();
                case 34 // "StartYear"
                ->
                    invoiceheader.getStartYear();
                case 35 // "EndYear"
                ->
                    invoiceheader.getEndYear();
                case 36 // "TotAmtExclVAT"
                ->
                    new ABSDouble(invoiceheader.getTotalAmountExclVAT(), invoiceheader.getCurrency().getInvoiceAmountDecimals(), true);
                case 37 // "Creditlimit"
                ->
                    new ABSDouble(invoiceheader.getCreditLimitAmount(),invoiceheader.getCurrency().getInvoiceAmountDecimals(),true);
                case 38 // "Credit_PercSqueeze"
                ->
                    invoiceheader.getCreditLimitPerc();
                case 39 // "SplitUpCode"
                ->
                    invoiceheader.getSplitUpCode();
                case 40 // "SplitUpDescription"
                ->
                    invoiceheader.getSplitUpDesc();
                case 41 // "Credited"
                ->
                    invoiceheader.getCredited();
                case 42 // "NextStartDate"
                ->
                    invoiceheader.getNextPeriodStartDate();
                case 43 // "NextEndDate"
                ->
                    invoiceheader.getNextPeriodEndDate();
                case 44 // "NextNoWeeks"
                ->
                    invoiceheader.getNextPeriodNoWeeks();
                case 45 // "StartDate"
                ->
                    invoiceheader.getStartDate();
                case 46 // "EndDate"
                ->
                    invoiceheader.getEndDate();
                case 48 // "Credited Invoice No"
                -> invoiceheader.getCreditedInvoiceHeader() != null ? invoiceheader.getCreditedInvoiceHeader().getInvoiceNumber() : 0L;
                case 49 // "Service team"
                ->
                {
                    if (invoiceheader.getDTOCustomer()!=null && invoiceheader.getDTOCustomer().getDTOServiceTeam()!=null)
                    {
                        yield invoiceheader.getDTOCustomer().getDTOServiceTeam().getCode();
                    } 
                    else if (invoiceheader.getCustomer()!=null && invoiceheader.getCustomer().getServiceTeam()!=null)
                    {
                        yield invoiceheader.getCustomer().getServiceTeam().getCode();
                    }
                    yield  "";
                }
                case 50 // "Service team description"
                ->
                {
                    if (invoiceheader.getDTOCustomer()!=null && invoiceheader.getDTOCustomer().getDTOServiceTeam()!=null)
                    {
                        yield invoiceheader.getDTOCustomer().getDTOServiceTeam().getDescription();
                    } 
                    else if (invoiceheader.getCustomer()!=null && invoiceheader.getCustomer().getServiceTeam()!=null)
                    {
                        yield invoiceheader.getCustomer().getServiceTeam().getDescription();
                    }
                    yield "";
                }
                case 51 // "Default BU"
                ->
                {
                    if (invoiceheader.getDTOCustomer()!=null && invoiceheader.getDTOCustomer().getDTODefaultBU()!=null)
                    {
                        yield invoiceheader.getDTOCustomer().getDTODefaultBU().getCode();
                    } 
                    else if (invoiceheader.getCustomer()!=null && invoiceheader.getCustomer().getDefaultBU()!=null)
                    {
                        yield invoiceheader.getCustomer().getDefaultBU().getCode();
                    }
                    yield "";
                }
                case 52 // "Default BU description"
                ->
                {
                    if (invoiceheader.getDTOCustomer()!=null && invoiceheader.getDTOCustomer().getDTODefaultBU()!=null)
                    {
                        yield invoiceheader.getDTOCustomer().getDTODefaultBU().getDescription();
                    } 
                    else if (invoiceheader.getCustomer()!=null && invoiceheader.getCustomer().getDefaultBU()!=null)
                    {
                        yield invoiceheader.getCustomer().getDefaultBU().getDescription();
                    }
                     yield ( "");
                }
                case 53 // "Contain residential service"
                ->
                    invoiceheader.getContainResidentialService();
                case 54 // "Cluster"
                ->
                {
                    if (invoiceheader.getDTOCluster()!=null)
                    {
                        yield invoiceheader.getDTOCluster().getCode();
                    } 
                    else if (invoiceheader.getCluster()!=null)
                    {
                        yield invoiceheader.getCluster().getCode();
                    }
                    yield "";
                }
                case 55 // "Converted From Legacy"
                ->
                    invoiceheader.isConvertedFromLegacy();
                case 56 // "Paid Amount"
                ->
                    new ABSDouble(invoiceheader.getPaidAmount()!=null?invoiceheader.getPaidAmount().doubleValue():0,invoiceheader.getCurrency().getInvoiceAmountDecimals(),false);

                case 57 // "Underuse Amount"
                ->
                    invoiceheader.getUnderUseAmount();
                case 58 // "colPrintDate"
                ->
                {
                    yield invoiceheader.getPrintDate()==null ? null : invoiceheader.getPrintDate();
                }
                case 59 // "colPaymentTermsDueDate"
                ->
                {
                    yield (invoiceheader.getPaymentTermsDueDate()==null ? null : invoiceheader.getPaymentTermsDueDate());
                }
                case 60 // "colInvoiceRent"
                ->
                {
                    // Yields 0 when the header has no next-period start date and 1 when it has
                    // one, matching the InvoiceRentComboModel option order.
                    yield (  invoiceheader.getNextPeriodStartDate()==null ?  0 :  1);
                }
                case 61 // "colConsolidatedInvoice"
                ->
                {
                    try
                    {
                        // Same status-based rule as the settlement column: the billing-info flag
                        // for unsettled headers, a parent ID other than -999 for settled ones, and
                        // false otherwise or after a handled exception.
                        if (invoiceheader.getStatus().getID()==invoiceStatusUnsettled)
                        {
                            if (invoiceheader.getDTODebtor()!=null && invoiceheader.getDTODebtor().getDTOCustomerBillingInfo()!=null)
                            {
                                yield invoiceheader.getDTODebtor().getDTOCustomerBillingInfo().isConsolidateInvoice();
                            } 
                            else if (invoiceheader.getDebtor()!=null && invoiceheader.getDebtor().getCustomerBillingInfo()!=null)
                            {
                                yield invoiceheader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice();
                            }
                            yield   false;
                        } 
                        else if (invoiceheader.getStatus().getID()==invoiceStatusSettled)
                        {
                            if (invoiceheader.getParentInvoiceHeaderID()!=-999)
                            {
                                yield true;
                            }
                            yield false;
                        }
                    } 
                    catch (Exception ex)
                    {
                        ExceptionHandler.handle(ex);
                    }
                    yield Boolean.FALSE;
                }
                case 62 // "colLayoutCode"
                ->
                {
                    try
                    {
                        // Differs from the settlement column. For unsettled headers it takes the
                        // DTO layout code even when that code is null, does not require the
                        // business object to be flagged consolidated, and falls back to an empty
                        // string instead of the form layout code.
                        if (invoiceheader.getStatus().getID()==invoiceStatusUnsettled)
                        {
                            if (invoiceheader.getDTODebtor()!=null && invoiceheader.getDTODebtor().getDTOCustomerBillingInfo()!=null)
                            {
                                yield invoiceheader.getDTODebtor().getDTOCustomerBillingInfo().getConsolidatedInvoiceLayoutCode();
                            } 
                            else if (invoiceheader.getDebtor()!=null && invoiceheader.getDebtor().getCustomerBillingInfo()!=null)
                            {
                                yield invoiceheader.getDebtor().getCustomerBillingInfo().getConsolidatedInvoiceLayout().getCode();
                            }
                            yield"";
                        } else if (invoiceheader.getStatus().getID()==invoiceStatusSettled)
                        {
                            yield invoiceheader.getFormLayoutCode();
                        }
                     } 
                    catch (Exception ex)
                    {
                        ExceptionHandler.handle(ex);
                    }
                    yield null;
                }
                case 63 // "colPrintInvoice"
                ->
                {
                    if (invoiceheader.getDTODebtor()!=null && invoiceheader.getDTODebtor().getDTOCustomerBillingInfo()!=null)
                    {
                        yield invoiceheader.getDTODebtor().getDTOCustomerBillingInfo().getPrintInvoice();
                    } 
                    if (invoiceheader.getDebtor()!=null && invoiceheader.getDebtor().getCustomerBillingInfo()!=null)
                    {
                        yield invoiceheader.getDebtor().getCustomerBillingInfo().getPrintInvoice();
                    }
                    yield null;
                }
                case 64 // "MissingPrices"
                ->
                {
                	// Here the value itself is suppressed: with returnMissingPriceColumn false the
                	// cell is null, not the computed flag.
                	if (returnMissingPriceColumn)
                	{
                	    yield invoiceheader.isAnyMissingPrice();
                	}
                	yield null; 	
                }
                
                case 65 -> forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getClient().getClientNumber() : null;
                case 66 -> forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getClient().getName() : "";
                case 67 ->
                {
                    // Defaults to type 0, so rows without client data show the lblResident label.
                    long clientType = 0;
                    if (forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null)
                    {
                        clientType = invoiceheader.getInvoiceHeaderClient().getClientType();
                    }
                    yield   getClientTypeDescription(clientType);
                }
                case 68 -> forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getRoomNumber() : "";
                case 69 ->
                {
                	// Defaults to 0, which getSendToDescription maps to the lblCustomer label.
                	long sentInvTo = 0;
                    if (forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null)
                    {
                        sentInvTo = invoiceheader.getInvoiceHeaderClient().getSendInvoiceTo();
                    }
                 yield   getSendToDescription(sentInvTo);
                }
                case 70 ->
                {
                    yield invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getPaidDate() : null;
                }
                
                case 71 -> invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getClientInvoiceType() : null;

                case 72 -> invoiceheader.getCreationTimestamp();
                case 73 -> getUserName(invoiceheader.getCreationSystemUserID());
                case 74 -> invoiceheader.getFinalizationTimestamp();
                case 75 -> getUserName(invoiceheader.getFinalizationSystemUserID());

                case 76 -> {yield invoiceheader.getInternalRemark()!=null? invoiceheader.getInternalRemark().toString():"";}
                // Ticked when the stored show-on-web value is 0; setValueAt at index 77 flips it.
                case 77 -> {yield invoiceheader.getShowOnWeb() == 0;}
                case 78 -> 
                {
                    try
                    {
                        yield ProxyAppServer.getInstance().getSysUserName(invoiceheader.getShowOnWebSystemUserId());   
                    } catch (Exception e)
                    {
                            yield null;
                    }
                }
                case 79 -> {yield invoiceheader.getShowOnWebTimestamp();}
                case 80 -> { yield forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getClient().getDateInactive():null;}
                case 81 -> 
                {
                    if (forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null )
                    {
                        Client client = invoiceheader.getInvoiceHeaderClient().getClient();
                        if(client instanceof ClientResident cr)
                        {
                            yield cr.getDeceseadDate();
                        }
                    }
                    yield null;
                }
                case 82 -> forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getClient().getFlag().getCode() : null;
                case 83 -> forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null ? invoiceheader.getInvoiceHeaderClient().getClient().getFlag().getDescription() : null;
                case 84 -> forPWBClientInvoice && invoiceheader.getInvoiceHeaderClient()!=null?invoiceheader.getInvoiceHeaderClient().getClient().getRemark(): null;
                case 85 -> getSettlementRejectReason(invoiceheader.getSettlementRejectReason());
                case 86 -> getSplitLevel(invoiceheader.getSplitLevel());
                // Index 98 lies above 87 and is therefore hidden in this layout by
                // isColumnSuposeToShow.
                case 98 -> getSendByColumnDescription(invoiceheader.getSendInvoiceByExtraInfo());
                default -> null;
            };
        }
    }
    
     /**
      * Handles two kinds of edit: the paid-amount column, when both paid-amount flags are set, and
      * the show-on-web column, which is handled unconditionally. Each index depends on the layout.
      * Either edit marks the header with update flag 'U'.
      */
     @Override
    public void setValueAt(Object value, int row, int col)
    {
        InvoiceHeader invoiceheader = (InvoiceHeader)getObjectAt(row);
        // Writes the paid amount and records the change in the inherited isAnythingEdited flag;
        // unlike the show-on-web toggle, this path does not notify the listeners. A non-null value
        // must be a Double, or the cast throws ClassCastException.
        if (showPAIDAMOUNT && isEDITPAIDAMOUNT && ((isSettlementActive && col == 65) || (!isSettlementActive && col == 56)) )
        {
            invoiceheader.setDbFlag('U');
            if (value == null) {
                invoiceheader.setPaidAmount(null);
            } else {
                invoiceheader.setPaidAmount((Double) value);
            }
            isAnythingEdited = true;
        } 
        // Ignores the incoming value and flips the stored flag instead: any positive value becomes
        // 0, and 0 or below becomes 1. It then stamps the current user ID and the current time,
        // marks the header for update and calls every registered listener.
        if (isSettlementActive) {
            if (col == 86 && invoiceheader != null) {
                if (invoiceheader.getShowOnWeb() > 0) {
                    invoiceheader.setShowOnWeb(0);
                } else {
                    invoiceheader.setShowOnWeb(1);
                }
                invoiceheader.setShowOnWebSystemUserId(ProxyAppServer.getInstance().getCurrentSysUserID());
                invoiceheader.setShowOnWebTimestamp(new Timestamp(System.currentTimeMillis()));
                invoiceheader.setDbFlag('U');
                notifyInvoiceHeaderModelListeners();
            }
        } else {
            if (col == 77 && invoiceheader != null) {
                if (invoiceheader.getShowOnWeb() > 0) {
                    invoiceheader.setShowOnWeb(0);
                } else {
                    invoiceheader.setShowOnWeb(1);
                }
                invoiceheader.setShowOnWebSystemUserId(ProxyAppServer.getInstance().getCurrentSysUserID());
                invoiceheader.setShowOnWebTimestamp(new Timestamp(System.currentTimeMillis()));
                invoiceheader.setDbFlag('U');
                notifyInvoiceHeaderModelListeners();
            }
        }
    }
    
    /**
     * The paid-amount column is editable only when it is both shown and allowed to be edited. The
     * show-on-web column reports editable regardless of isShowInvoicesOnWeb, which only hides it.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        boolean edit = false;
        if (showPAIDAMOUNT && isEDITPAIDAMOUNT)
         {
            if (isSettlementActive)   {
                edit = col == 65;
            } else {
                edit = col == 56;
            }
        }
        if (isSettlementActive) {
            if (col == 86) {
                return true;
            }
        } else {
            if (col == 77) {
                return true;
            }
        }
        return edit;
    }

    public boolean isColumnSuposeToShow(int column) 
    {
        // Rejects every index above 87 in the non-settlement layout before any per-column rule,
        // since that layout's mapped columns, apart from a few trailing indexes, end at 86.
        if (column > 87 && !isSettlementActive)
        {
            return false;
        }
        if (isSettlementActive) 
        {
        	switch (column) 
            {
                case 18 -> {
                    // The purchase-order column is shown only when the SIMPLEINVOICEPO setting
                    // equals the contract-level PO value; the PO-needed column at 94 also needs
                    // the contract PO module.
                    return (ssSIMPLEINVOICEPO == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO);
                }
                case 56 -> {
                    return false;
                }
                case 73 -> {
                    return returnMissingPriceColumn;
                }
                case 94 -> {
                    return hasContractPo && ssSIMPLEINVOICEPO==SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO;
                }
                case 95 -> {
                    return hasContractPo;
                }
                case 74, 75, 76, 77, 78, 79, 80 -> {
                    return forPWBClientInvoice;
                }
                case 83, 84 -> {
                    // The finalization timestamp and user columns are shown only for invoice
                    // status codes "2" and "3"; with the default "1" they stay hidden.
                    return invoiceStatus.equals("2") || invoiceStatus.equals("3");
                }
                case 86, 87, 88 -> {
                    if (!isShowInvoicesOnWeb) 
                    {
                        return false;
                    }
                    return true;
                }
                case 65 -> {
                    return showPAIDAMOUNT;
                }
                case 66 -> {
                    return isUNDERUSEPerWeek;
                }
                case 89, 90, 91, 92, 93 -> {
                    return forPWBClientInvoice;
                }
                case 96 -> {
                    return hasContractPo;
                }
                case 97 -> {
                    return hasCostCenterGroup;
                }
                case 99 -> {
                    return false;
                }   
                // Tax status and error columns need either the Vertex tax module or the
                // untaxed-invoice-import module. The total tax amount at 100 falls under the
                // default and is always shown.
                case 101, 102 -> {
                    return hasVERTEXTAX || hasUNTAXEDINVOICEIMPORT ;
                }   
                default -> {
                    return true;
                }
            }
        }
        // The non-settlement rules cover the same columns at their shifted indexes; for example,
        // the paid amount is checked at 56 and the underuse amount at 57.
        switch (column) {

            case 16 -> {
                return (ssSIMPLEINVOICEPO == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO);
            }
            case 47 -> {
                return false;
            }
            case 64 -> {
                return returnMissingPriceColumn;
            }
            case 65, 66, 67, 68, 69, 70, 71 -> {
                return forPWBClientInvoice;
            }
            case 74, 75 -> {
                return invoiceStatus.equals("2") || invoiceStatus.equals("3");
            }
            case 77, 78, 79 -> {
                if (!isShowInvoicesOnWeb) 
                {
                    return false;
                }
                return true;
            }
            case 56 -> {
                return showPAIDAMOUNT;
            }
            case 57 -> {
                return isUNDERUSEPerWeek;
            }
            case 80, 81, 82, 83, 84 -> {
                return forPWBClientInvoice;
            }
            case 85 -> {
                return hasContractPo;
            }
            case 86 -> {
                return hasCostCenterGroup;
            }
            case 87 -> {
                return false;
            }
            default -> {
                return true;
            }
        }
    }

    /**
     * The same count serves both layouts, so valid indexes are 0 to 102. Indexes with no case get
     * an empty name, a String class and a null value, and isColumnSuposeToShow decides which
     * indexes appear.
     */
    public int getColumnCount()
    {
        return 103;
    }

    /**
     * Headers come from the invoice bundle, except the client columns, which use the
     * client-invoice bundle. Unmapped indexes, such as 56 in this layout or 47 in the other, get
     * an empty header.
     */
    public String getColumnName(int col)
    {
        if (isSettlementActive)   {
            return switch (col)
            {
                case 0 -> res.getString("Frequency");
                case 1 -> res.getString("Invoice_Type");
                case 2 -> res.getString("Invoice_");
                case 3 -> res.getString("Date");
                case 4 -> res.getString("Start_Month");
                case 5 -> res.getString("End_Month1");
                case 6 -> res.getString("Start_Week");
                case 7 -> res.getString("End_Week");
                case 8 -> res.getString("Email_Address");
                case 9 -> res.getString("Email_Status");
                case 10 -> res.getString("Charge_COD");
                case 11 -> res.getString("RealCharge_COD");
                case 12 -> res.getString("Prebill_Amt_");
                case 13 -> res.getString("Pay_This_Amt_");
                case 14 -> res.getString("Cash_Collected");
                case 15 -> res.getString("_Adj_");
                case 16 -> res.getString("_Adj_1");
                case 17 -> res.getString("Invoice_Comments");
                case 18 -> res.getString("Purchase_Order");
                case 19 -> res.getString("Exported");
                case 20 -> res.getString("Route_");
                case 21 -> res.getString("Amounts");
                case 22 -> res.getString("System_User");
                case 23 -> res.getString("Timestamp");
                case 24 -> res.getString("Invoice_Business_Unit");
                case 25 -> res.getString("Debtor_");
                case 26 -> res.getString("Debtor_Name");
                case 27 -> res.getString("Customer_");
                case 28 -> res.getString("Customer_Name");
                case 29 -> res.getString("Street");
                case 30 -> res.getString("Street2");
                case 31 -> res.getString("City");
                case 32 -> res.getString("State");
                case 33 -> res.getString("County");
                case 34 -> res.getString("Currency_Code");
                case 35 -> res.getString("Stop_");
                case 36 -> res.getString("Invoice_Business_Unit1");
                case 37 -> res.getString("Contact_Person");
                case 38 -> res.getString("Reason_Code");
                case 39 -> res.getString("Reason_Description");
                case 40 -> res.getString("Undel_");
                case 41 -> res.getString("Assigned");
                case 42 -> res.getString("Start_Year");
                case 43 -> res.getString("End_Year");
                case 44 -> res.getString("TotAmtExclVAT");
                case 45 -> res.getString("CreditAmount");
                case 46 -> res.getString("CreditPerc");
                case 47 -> res.getString("CashDelay");
                case 48 -> res.getString("SplitUpCode");
                case 49 -> res.getString("SplitUpDesc");
                case 50 -> res.getString("Credited");
                case 51 -> res.getString("NextStartDate");
                case 52 -> res.getString("NextEndDate");
                case 53 -> res.getString("NextNoWeeks");
                case 54 -> res.getString("StartDate");
                case 55 -> res.getString("EndDate");
                case 57 -> res.getString("lblCreditedInvoiceNo");
                case 58 -> res.getString("lblServiceTeam");
                case 59 -> res.getString("lblServiceTeamD");
                case 60 -> res.getString("lblDefaultBU");
                case 61 -> res.getString("lblDefaultBUD");
                case 62 -> res.getString("lblContainResidentialService");
                case 63 -> res.getString("lblCluster");
                case 64 -> res.getString("lblconvertedFromLegacy");
                case 65 -> res.getString("lblPaidAmount");
                case 66 -> res.getString("lblUnderuse");
                case 67 -> res.getString("lblPrintDate");
                case 68 -> res.getString("lblPaymentTermsDueDate");
                case 69 -> res.getString("lblInvoiceRent");
                case 70 -> res.getString("lblConsolidatedInvoice");
                case 71 -> res.getString("lblLayoutCode");
                case 72 -> res.getString("lblPrintInvoice");
                case 73 -> res.getString("lblMissingPrices");
                case 74 -> res2.getString("lblClientNumber");
                case 75 -> res2.getString("lblClientName");
                case 76 -> res2.getString("lblClientType");
                case 77 -> res2.getString("lblRoomNo");
                case 78 -> res2.getString("lblSendInvTo");
                case 79 -> res.getString("lblPaidDate");
                case 80 -> res.getString("lblClientInvoiceType");
                case 81 -> res.getString("lblCreationTimestamp");
                case 82 -> res.getString("lblCreationSystemUserID");
                case 83 -> res.getString("lblFinalizationTimestamp");
                case 84 -> res.getString("lblFinalizationSystemUserID");
                case 85 -> res.getString("lblInternalRemark");
                case 86 -> res.getString("btnShowOnWeb");
                case 87 -> res.getString("btnShowOnWebSystemUser");
                case 88 -> res.getString("btnShowOnWebTimestamp");
                case 89 -> res2.getString("lblClientDateInactive");
                case 90 -> res2.getString("lblClientResidentDeceasedDate");
                case 91 -> res2.getString("lblClientFlagCode");
                case 92 -> res2.getString("lblClientFlagDescription");
                case 93 -> res2.getString("lblClientRemark");
                case 94 -> res.getString("lblPONeeded");
                case 95 -> res.getString("lblStatus");
                case 96 -> res.getString("lblSettlementRejectReason");
                case 97 -> res.getString("lblSplitLevel");
                case 98 -> res.getString("Street3");
                case 99 -> res.getString("DelToStreet3");
                case 100 -> res.getString("lblTotalTaxAmount");
                case 101 -> res.getString("TaxStatus");
                case 102 -> res.getString("Error");
                case 103 -> res.getString("colSendInvoiceBy");
                default -> "";
            };
        }
        else {
            return switch (col)
            {
                case 0 -> res.getString("Frequency");
                case 1 -> res.getString("Invoice_Type");
                case 2 -> res.getString("Invoice_");
                case 3 -> res.getString("Date");
                case 4 -> res.getString("Start_Month");
                case 5 -> res.getString("End_Month1");
                case 6 -> res.getString("Start_Week");
                case 7 -> res.getString("End_Week");
                case 8 -> res.getString("Email_Address");
                case 9 -> res.getString("Email_Status");
                case 10 -> res.getString("Charge_COD");
                case 11 -> res.getString("RealCharge_COD");
                case 12 -> res.getString("Prebill_Amt_");
                case 13 -> res.getString("Pay_This_Amt_");
                case 14 -> res.getString("Cash_Collected");
                case 15 -> res.getString("Invoice_Comments");
                case 16 -> res.getString("Purchase_Order");
                case 17 -> res.getString("Exported");
                case 18 -> res.getString("Amounts");
                case 19 -> res.getString("System_User");
                case 20 -> res.getString("Timestamp");
                case 21 -> res.getString("Invoice_Business_Unit");
                case 22 -> res.getString("Debtor_");
                case 23 -> res.getString("Debtor_Name");
                case 24 -> res.getString("Customer_");
                case 25 -> res.getString("Customer_Name");
                case 26 -> res.getString("Street");
                case 27 -> res.getString("Street2");
                case 28 -> res.getString("City");
                case 29 -> res.getString("State");
                case 30 -> res.getString("County");
                case 31 -> res.getString("Currency_Code");
                case 32 -> res.getString("Invoice_Business_Unit1");
                case 33 -> res.getString("Contact_Person");
                case 34 -> res.getString("Start_Year");
                case 35 -> res.getString("End_Year");
                case 36 -> res.getString("TotAmtExclVAT");
                case 37 -> res.getString("CreditAmount");
                case 38 -> res.getString("CreditPerc");
                case 39 -> res.getString("SplitUpCode");
                case 40 -> res.getString("SplitUpDesc");
                case 41 -> res.getString("Credited");
                case 42 -> res.getString("NextStartDate");
                case 43 -> res.getString("NextEndDate");
                case 44 -> res.getString("NextNoWeeks");
                case 45 -> res.getString("StartDate");
                case 46 -> res.getString("EndDate");
                case 48 -> res.getString("lblCreditedInvoiceNo");
                case 49 -> res.getString("lblServiceTeam");
                case 50 -> res.getString("lblServiceTeamD");
                case 51 -> res.getString("lblDefaultBU");
                case 52 -> res.getString("lblDefaultBUD");
                case 53 -> res.getString("lblContainResidentialService");
                case 54 -> res.getString("lblCluster");
                case 55 -> res.getString("lblconvertedFromLegacy");
                case 56 -> res.getString("lblPaidAmount");
                case 57 -> res.getString("lblUnderuse");
                case 58 -> res.getString("lblPrintDate");
                case 59 -> res.getString("lblPaymentTermsDueDate");
                case 60 -> res.getString("lblInvoiceRent");
                case 61 -> res.getString("lblConsolidatedInvoice");
                case 62 -> res.getString("lblLayoutCode");
                case 63 -> res.getString("lblPrintInvoice");
                case 64 -> res.getString("lblMissingPrices");
                case 65 -> res2.getString("lblClientNumber");
                case 66 -> res2.getString("lblClientName");
                case 67 -> res2.getString("lblClientType");
                case 68 -> res2.getString("lblRoomNo");
                case 69 -> res2.getString("lblSendInvTo");
                case 70 -> res.getString("lblPaidDate");
                case 71 -> res.getString("lblClientInvoiceType");
                case 72 -> res.getString("lblCreationTimestamp");
                case 73 -> res.getString("lblCreationSystemUserID");
                case 74 -> res.getString("lblFinalizationTimestamp");
                case 75 -> res.getString("lblFinalizationSystemUserID");
                case 76 -> res.getString("lblInternalRemark");
                case 77 -> res.getString("btnShowOnWeb");
                case 78 -> res.getString("btnShowOnWebSystemUser");
                case 79 -> res.getString("btnShowOnWebTimestamp");
                case 80 -> res2.getString("lblClientDateInactive");
                case 81 -> res2.getString("lblClientResidentDeceasedDate");
                case 82 -> res2.getString("lblClientFlagCode");
                case 83 -> res2.getString("lblClientFlagDescription");
                case 84 -> res2.getString("lblClientRemark");
                case 85 -> res.getString("lblSettlementRejectReason");
                case 86 -> res.getString("lblSplitLevel");
                case 98 -> res.getString("Street3");
                case 99 -> res.getString("DelToStreet3");
                case 103 -> res.getString("colSendInvoiceBy");
                default -> "";
            };
        }
    }

    public Class<?> getColumnClass(int col)
    {
        // Both helpers return the class used to render and edit each column. The RBBtnGroup and
        // ComboModel classes returned for coded columns turn int codes into the labels of their
        // option lists. Unlisted indexes default to String.
        return isSettlementActive ? getColumnClassForSettlementActive(col) : getColumnClassForSettlementInactive(col);
    }

    private Class<?> getColumnClassForSettlementInactive(int col)
    {
          Class<?> columnClass = switch (col)
          {
            case 1 -> InvoiceTypeRBBtnGroup.class;
            // The indexes here follow the non-settlement value layout; for example, the invoice
            // number is 2 and the delivered-to debtor number is 22.
            case 2, 22, 24, 48, 65 -> Long.class;
            case 3, 42, 43, 45, 46, 58, 59, 70, 80, 81 -> Date.class;
            case 4, 5, 6, 7, 32, 34, 35, 44 -> Integer.class;
            case 9, 47 -> EmailStatusRBBtnGroup.class;
            case 10, 11 -> CollectionTypeRBBtnGroup.class;
            case 12, 13, 14, 36, 37, 56 -> ABSDouble.class;
            case 17, 55, 61, 64, 77 -> Boolean.class;
            case 18, 38, 57 -> Double.class;
            case 20, 72, 74, 79 -> Timestamp.class;
            case 41 -> CreditedRBBtnGroup.class;
            case 53 -> ContainsResidentialServiceRBBtnGroup.class;
            case 60 -> InvoiceRentComboModel.class;
            case 63 -> PrintInvoiceComboModel.class;
            case 71 -> ClientInvoiceTypeComboModel.class;
            default -> String.class;
        };

        return columnClass;
    }

    private Class<?> getColumnClassForSettlementActive(int col)
    {
        Class<?> columnClass = switch (col)
        {
            case 1 -> InvoiceTypeRBBtnGroup.class;
            // The indexes here follow the settlement value layout; for example, the status at 95
            // uses InvoiceStatusRBBtnGroup, matching the int status ID yielded by getValueAt.
            case 2, 20, 25, 27, 57, 74 -> Long.class;
            case 3, 51, 52, 54, 55, 67, 68, 79, 89, 90 -> Date.class;
            case 4, 5, 6, 7, 35, 36, 42, 43, 53 -> Integer.class;
            case 9, 56 -> EmailStatusRBBtnGroup.class;
            case 10, 11 -> CollectionTypeRBBtnGroup.class;
            case 12, 13, 14, 15, 16, 44, 45, 65 -> ABSDouble.class;
            case 19, 40, 41, 64, 70, 73, 86 -> Boolean.class;
            case 21, 46, 47, 66, 94 -> Double.class;
            case 23, 81, 83, 88 -> Timestamp.class;
            case 50 -> CreditedRBBtnGroup.class;
            case 62 -> ContainsResidentialServiceRBBtnGroup.class;
            case 69 -> InvoiceRentComboModel.class;
            case 72 -> PrintInvoiceComboModel.class;
            case 80 -> ClientInvoiceTypeComboModel.class;
            case 95 -> InvoiceStatusRBBtnGroup.class;
            case 100 -> Double.class;
            case 101 -> TaxStatusToRBBtnGroup.class;
            default -> String.class;
        };
        return columnClass;
    }

    public String getColumnProperty(int col)
    {
        if (isSettlementActive) {
            // Maps each settlement-layout index to its property key, or null when the column has
            // none. The key for 65 depends on showPAIDAMOUNT, and the key for 73 is null whenever
            // returnMissingPriceColumn is false.
            return switch (col) {
                case 0 -> null;
                case 1 -> null;
                case 2 -> "invoiceNumber";
                case 3 -> "invoiceDate";
                case 4 -> "startMonth";
                case 5 -> "endMonth";
                case 6 -> "startWeek";
                case 7 -> "endWeek";
                case 8 -> null; 
                case 9 -> "emailStatus";
                case 10 -> "originalCollectionType";
                case 11 -> "realCollectionType";
                case 12 -> "preBilledAmount";
                case 13 -> "payThisAmount";
                case 14 -> "cashCollected";
                case 15 -> "totalPlusAdjustment";
                case 16 -> "totalMinusAdjustment";
                case 17 -> "invoiceComments";
                case 18 -> "purchaseOrder"; // "Purchase_Order" 
                case 19 -> "exported"; 
                case 20 -> "routenr";
                case 21 -> null;
                case 22 -> null;
                case 23 -> null;
                case 24 -> "invoicebucode";
                case 25 -> "deltocustomernumber";
                case 26 -> "deltocustomername";
                case 27 -> "billtocustomernumber";
                case 28 -> "billtocustomername";
                case 29 -> "address";
                case 30 -> null;
                case 31 -> null;
                case 32 -> null;
                case 33 -> null;
                case 34 -> "currency";
                case 35 -> null;
                case 36 -> null;
                case 37 -> "contactPerson";
                case 38 -> null;
                case 39 -> null;
                case 40 -> null;
                case 41 -> null;
                case 42 -> "startyear";
                case 43 -> "endyear";
                case 44 -> null;
                case 45 -> null;
                case 46 -> null;
                case 47 -> null;
                case 48 -> "splitupcode";
                case 49 -> null;
                case 50 -> null;
                case 51 -> null;
                case 52 -> null;
                case 53 -> null;
                case 54 -> "startdate";
                case 55 -> "enddate";
                case 56 -> null;
                case 57 -> "creditedinvoiceno";
                case 58 -> "serviceteamcode";
                case 59 -> null;
                case 60 -> "custdefbu";
                case 61 -> null;
                case 62 -> "containresidentialservice";
                case 63 -> "cluster";
                case 64 -> null;
                case 65 -> showPAIDAMOUNT?"paidAmount":"creditsqueezeperc";
                case 66 -> null;
                case 67 -> "printDate";
                case 68 -> "paymentTermsDueDate";
                case 69 -> "invoiceRent";
                case 70 -> "consolidatedInvoice";
                case 71 -> "layoutCode";
                case 72 -> "printInvoice";
                case 73 -> (returnMissingPriceColumn?"missingPrice":null);
                case 74 -> null;
                case 75 -> null;
                case 76 -> null;
                case 77 -> null;
                case 78 -> null;
                case 79 -> "paiddate";
                case 80 -> null;
                case 81 -> null;
                case 82 -> null;
                case 83 -> null;
                case 84 -> null;
                case 85 -> "internalremark";
                case 86 -> "showonweb";
                case 87 -> "showonwebsystemuser_id";
                case 88 -> "showonwebtimestamp";
                case 97 -> "splitlevel";
                // Keys are also returned for indexes 115 and 117, which lie beyond getColumnCount.
                case 115 -> "SERVICE_EMPLOYEE_NUMBER";
                case 117 -> "SALES_EMPLOYEE_NUMBER";
                default -> null;

            };
        } else {
            // Same key scheme at the non-settlement indexes; the paid amount key is at 56 and the
            // missing-price key at 64.
            return switch (col)
            {
                case 0 -> null;
                case 1 -> null;
                case 2 -> "invoiceNumber";
                case 3 -> "invoiceDate";
                case 4 -> "startMonth";
                case 5 -> "endMonth";
                case 6 -> "startWeek";
                case 7 -> "endWeek";
                case 8 -> null;
                case 9 -> "emailStatus";
                case 10 -> "originalCollectionType";
                case 11 -> "realCollectionType";
                case 12 -> "preBilledAmount";
                case 13 -> "payThisAmount";
                case 14 -> "cashCollected";
                case 15 -> "invoiceComments";
                case 16 -> "purchaseOrder"; // "Purchase_Order"
                case 17 -> null;
                case 18 -> null;
                case 19 -> null;
                case 20 -> null;
                case 21 -> "invoicebucode";
                case 22 -> "deltocustomernumber";
                case 23 -> "deltocustomername";
                case 24 -> "billtocustomernumber";
                case 25 -> "billtocustomername";
                case 26 -> "address";
                case 27 -> null;
                case 28 -> null;
                case 29 -> null;
                case 30 -> null;
                case 31 -> "currency";
                case 32 -> null;
                case 33 -> "contactPerson";
                case 34 -> "startyear";
                case 35 -> "endyear";
                case 36 -> null;
                case 37 -> null;
                case 38 -> null;
                case 39 -> "splitupcode";
                case 40 -> null;
                case 41 -> null;
                case 42 -> null;
                case 43 -> null;
                case 44 -> null;
                case 45 -> "startdate";
                case 46 -> "enddate";
                case 47 -> null;
                case 48 -> "creditedinvoiceno";
                case 49 -> "serviceteamcode";
                case 50 -> null;
                case 51 -> "custdefbu";
                case 52 -> null;
                case 53 -> "containresidentialservice";
                case 54 -> "cluster";
                case 55 -> null;
                case 56 -> showPAIDAMOUNT?"paidAmount":"creditsqueezeperc";
                case 57 -> null;
                case 58 -> "printDate";
                case 59 -> "paymentTermsDueDate";
                case 60 -> "invoiceRent";
                case 61 -> "consolidatedInvoice";
                case 62 -> "layoutCode";
                case 63 -> "printInvoice";
                case 64 -> returnMissingPriceColumn?"missingPrice":null;
                case 65 -> null;
                case 66 -> null;
                case 67 -> null;
                case 68 -> null;
                case 69 -> null;
                case 70 -> "paiddate";
                case 71 -> null;
                case 72 -> null;
                case 73 -> null;
                case 74 -> null;
                case 75 -> null;
                case 76 -> "internalremark";
                case 77 -> "showonweb";
                case 78 -> "showonwebsystemuser_id";
                case 79 -> "showonwebtimestamp";
                case 86 -> "splitlevel";
                case 115 -> "SERVICE_EMPLOYEE_NUMBER";
                case 117 -> "SALES_EMPLOYEE_NUMBER";
                default -> null;
            };
        }
    }

    protected String getSendToDescription(long sentTo) {
       // Narrows the long code to an int before matching. Codes 0, 1 and 2 give labels and any
       // other code gives "XX". For example, 5 gives "XX", while 4294967296 narrows to 0 and gives
       // the lblCustomer label.
       return switch ((int)sentTo) {
            case 0 -> res2.getString("lblCustomer");
            case 1 -> res2.getString("lblContactPerson");
            case 2 -> res2.getString("lblClient");
            default -> "XX";
        };
     } 
    
    protected String getClientTypeDescription(long clientType) {
        // Narrows the long client type to an int. Types 0, 1 and 2 give the same labels, in the
        // same order, as ClientTypeRBBtnGroup; any other value gives "YY".
        return switch ((int)clientType) {
            case 0 -> res2.getString("lblResident");
            case 1 -> res2.getString("lblPrivateP");
            case 2 -> res2.getString("lblPrivatePasserBy");
            default -> "YY";
        };
    }    

    protected String getSettlementRejectReason(int settReason) 
    {
        // Reject-reason codes 0 to 3 map to localized texts; any other code yields an empty string
        // rather than null.
        return switch (settReason) 
        {
            case 0 ->    res.getString("settlementRejectReasonNotSpecified");
            case 1 ->    res.getString("settlementRejectReasonNoValidPO");
            case 2 ->    res.getString("settlementRejectReasonPriceNotMatch");
            case 3 ->    res.getString("settlementRejectReasonPriceNoTurnoverGroup");
            default ->    "";
        };
    }    
    
 
    protected String getSplitLevel(int splitLevel) 
    {
        // Split levels 0 to 4 map to localized texts, and anything else yields an empty string.
        return switch (splitLevel) 
        {
            case 0 ->    res.getString("noSplitUp");
            case 1 ->    res.getString("splitPerProductGroupingCode");
            case 2 ->    res.getString("splitPerCostCenter");
            case 3 ->    res.getString("splitPerRentOther");
            case 4 ->    res.getString("splitPerCostCenterGroup");
            default ->    "";
        };
    } 

    /**
     * Returns null for every row, so this model supplies no row-specific background color through
     * IABSBackColoredRowTableModel.
     */
    public Color getBackgroundColorForRow(int modelRow)
    {
        return null;
    }
    	
    protected String getInvoiceRent(int invoiceRent)
    {
        // 0 gives In_Arrear and 1 gives In_Advance, matching the 0 and 1 that getValueAt yields
        // for the invoice-rent column; any other value gives null.
        return switch (invoiceRent) {
            case 0 -> res.getString("In_Arrear");
            case 1 -> res.getString("In_Advance");
            default -> null;
        };
    }
    
    private String getUserName(long systemUserID)
    {
        // A zero ID returns an empty string without calling the server; any other ID is resolved
        // by ProxyAppServer.
        if(systemUserID==0L){
            return "";
        }
        return ProxyAppServer.getInstance().getSysUserName(systemUserID);
    }

    
    /**
     * Option model for the original and real collection-type columns, configured with two labels
     * in the order COD, then Charge. Each instance opens its own bundle.
     */
    public static class CollectionTypeRBBtnGroup extends ABSRBBtnGroupModel
	{
	    ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
	    
	    public CollectionTypeRBBtnGroup()
	    {
	        configureABSRBBtnGroup( new String[] {res.getString("COD"), res.getString("Charge")} );
	    }
	}

	/**
	 * Fills the option arrays directly instead of using configureABSRBBtnGroup, pairing each
	 * invoice-type code with the description from InvoiceHeaderUtil. The codes run in the display
	 * order 2, 1, 3, 4, 0, 5, 6, 7, 8, 10, 9; they include 0 and 3, which getValueAt produces for
	 * special and negative-amount invoices. The size 11 appears in both array allocations and the
	 * loop bound, and must change in all three places.
	 */
	public static class InvoiceTypeRBBtnGroup extends ABSRBBtnGroupModel
	{
	    ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
	    
	    public InvoiceTypeRBBtnGroup()
	    {
	        optionValues = new int[ 11 ];
	        optionText = new String[ 11 ];
	        optionValues[0] = 2;
	        optionValues[1] = 1;
	        optionValues[2] = 3;
	        optionValues[3] = 4;
	        optionValues[4] = 0;
	        optionValues[5] = 5;
	        optionValues[6] = 6;
	        optionValues[7] = 7;
	        optionValues[8] = 8;
	        optionValues[9] = 10;
	        optionValues[10] = 9;
	       
	        
	        for ( int i=0; i<11; i++ )
	        {
	            optionText[i] =InvoiceHeaderUtil.getInvoiceTypeDescription(optionValues[i]);
	        }
	    }
	}

	/**
	 * Option model for the credited column, configured with four labels in the order not credited,
	 * credited only, unflag, partly credited.
	 */
	public static class CreditedRBBtnGroup extends ABSRBBtnGroupModel
	{
	    ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
	    
	    public CreditedRBBtnGroup()
	    {
	        configureABSRBBtnGroup( false,
									new String[] { res.getString("CreditedNo"),
												   res.getString("CreditedOnly"),
												   res.getString("CreditedUnflag"),
												   res.getString("PartlyCredited")
												  } );
	    }
	}

	/**
	 * Option model for the email-status columns, configured with five labels: not applicable,
	 * ready, sent, needs a PDF, and not sent because of the size limit.
	 */
	public static class EmailStatusRBBtnGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
	
	    public EmailStatusRBBtnGroup()
	    {
	        configureABSRBBtnGroup( false,
	                                new String[] { res.getString("Not_applicable"),
                                                       res.getString("Ready"),
                                                       res.getString("Sent"),
                                                       res.getString("msgNeeds_to_create_PDF"), res.getString("notSentDueToSizeLimit")
                                                       
	                                             } );
	    }
	}

	/**
	 * Option model for the residential-service column, with three labels: other services only,
	 * residential services only, and all services.
	 */
	public static class ContainsResidentialServiceRBBtnGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

	    public ContainsResidentialServiceRBBtnGroup()
	    {
	        configureABSRBBtnGroup( false,
	                                new String[] { res.getString("lblOtherservicesonly"),
	                                               res.getString("lblResidentialservicesonly"),
	                                               res.getString("lblAllserviceservice")
	                                              } );
	    }
	}
	
	/**
	 * Option model listing the three client types in the same order, and with the same labels, as
	 * getClientTypeDescription codes 0 to 2.
	 */
	public static class ClientTypeRBBtnGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res2 = ABSResourceBundle.getBundle("MaintainClientInvoices_Res");

	    public ClientTypeRBBtnGroup()
	    {
	        configureABSRBBtnGroup( false,
	                                new String[] { res2.getString("lblResident"),
	                                               res2.getString("lblPrivateP"),
	                                               res2.getString("lblPrivatePasserBy")
	                                              } );
	    }
	}
	
	/**
	 * Option model listing the three send-to targets in the same order as getSendToDescription
	 * codes 0 to 2: customer, contact person, client.
	 */
	public static class SendInvoicesToRBBtnGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res2 = ABSResourceBundle.getBundle("MaintainClientInvoices_Res");

	    public SendInvoicesToRBBtnGroup()
	    {
	        configureABSRBBtnGroup( false,
	                                new String[] { res2.getString("lblCustomer"),
	                                               res2.getString("lblContactPerson"),
	                                               res2.getString("lblClient")
	                                			  } );
	    }
	} 
	
	/**
	 * Option model for the tax-status column at settlement index 101, configured with seven labels
	 * covering new, then prebilling and settlement tax in progress, successful and failed.
	 */
	public static class TaxStatusToRBBtnGroup extends ABSRBBtnGroupModel
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

        public TaxStatusToRBBtnGroup()
        {
            configureABSRBBtnGroup( false,
                                    new String[] { res.getString("colNew"),
                                                   res.getString("colPrebillingTaxInProgress"),
                                                   res.getString("colPrebillingTaxSuccessful"),
    	                                           res.getString("colPrebillingTaxFailed"), 
    	                                           res.getString("colSettlementTaxInProgress"),
    	                                           res.getString("colSettlementTaxSuccessfull"),
                                                   res.getString("colSettlementTaxFailed")
                                                  } );
        }
    }	
	
		
	/**
	 * Option model for the print-invoice column, with three labels: not printed, local and
	 * external.
	 */
	public static class PrintInvoiceComboModel extends ABSRBBtnGroupModel
    {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

        public PrintInvoiceComboModel()
        {
            configureABSRBBtnGroup( false,
                                    new String[] { res.getString("Not_printed"),
                                                   res.getString("Local"),
                                                   res.getString("External") 
                                                  } );
        }
    }
	
	/**
	 * Option model for the invoice-rent column, with In_Arrear first and In_Advance second,
	 * matching getInvoiceRent.
	 */
	public static class InvoiceRentComboModel extends ABSRBBtnGroupModel
    {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

        public InvoiceRentComboModel()
        {
            configureABSRBBtnGroup( false,
                                    new String[] { res.getString("In_Arrear"),
                                                   res.getString("In_Advance") 
                                                  } );
        }
    }
	
	/**
	 * Option model for the client-invoice-type column, with two labels: regular invoice first and
	 * direct second.
	 */
	public static class ClientInvoiceTypeComboModel extends ABSRBBtnGroupModel
    {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

        public ClientInvoiceTypeComboModel()
        {
            configureABSRBBtnGroup( false,
                                    new String[] { res.getString("typeRegularInvoice"),
                                    			   res.getString("typeDirect")
                                                  } );
        }
    }
	
	public static class InvoiceStatusRBBtnGroup extends ABSRBBtnGroupModel
	{
		/**
		 * Pairs the unsettled and settled status IDs, looked up again on each construction, with
		 * their localized titles. If a lookup fails, the error goes to ExceptionHandler and that
		 * option value stays 0. Each long ID is narrowed to int, to match the int status values
		 * yielded by getValueAt.
		 */
		public InvoiceStatusRBBtnGroup()
	    {		    
            ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
            long invoiceStatusUnsettled=0;
            long invoiceStatusSettled=0;
            try{
                invoiceStatusUnsettled = ProxyAppServer.getInstance().getStatusID("IN", "1", Locale.getDefault() );
                invoiceStatusSettled = ProxyAppServer.getInstance().getStatusID("IN", "2", Locale.getDefault() );
            }catch(Exception e)
            {
            		ExceptionHandler.handle(e);
            }
		    
		    optionValues = new int[ 2 ];
		    optionText = new String[ 2 ];
            
		    optionValues[0] = new Long( invoiceStatusUnsettled ).intValue();
		    optionText[0] = res.getString("titleUnsettled");
    
		    optionValues[1] = new Long( invoiceStatusSettled ).intValue();
		    optionText[1] =  res.getString("titleSettled");
    
		}
	}
    
        public static class InvoiceStatusRBBtnGroupForEU extends ABSRBBtnGroupModel
    {
        /**
         * Looks up the same two status IDs as InvoiceStatusRBBtnGroup and narrows them to int the
         * same way, but labels them with the titleTest and titleFinal texts.
         */
        public InvoiceStatusRBBtnGroupForEU()
        {
            ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
            long invoiceStatusUnsettled=0;
            long invoiceStatusSettled=0;
            try{
                invoiceStatusUnsettled = ProxyAppServer.getInstance().getStatusID("IN", "1", Locale.getDefault() );
                invoiceStatusSettled = ProxyAppServer.getInstance().getStatusID("IN", "2", Locale.getDefault() );
            }catch(Exception e)
            {
                ExceptionHandler.handle(e);
            }
            optionValues = new int[ 2 ];
            optionText = new String[ 2 ];
            
            optionValues[0] = new Long( invoiceStatusUnsettled ).intValue();
            optionText[0] = res.getString("titleTest");
    
            optionValues[1] = new Long( invoiceStatusSettled ).intValue();
            optionText[1] =  res.getString("titleFinal");
    
        }
    }
    
    
    
   /**
    * Maps send-by codes 0 and 2 to 8 to localized texts: 0 is mail, 2 is email, 3 is EDI, and 4 to
    * 8 are further delivery channels. Code 1 and any other value give an empty string.
    */
   private String getSendByColumnDescription(int sendByValue) {
        return switch(sendByValue){
            case 2 -> res.getString("sendInvoiceByEmail");
            case 3 -> res.getString("sendInvoiceByEDI");
            case 0 -> res.getString("sendInvoiceByMail");
            case 4 -> res.getString("sendInvoiceByEskerOrderNumberMail");
            case 5 -> res.getString("sendInvoiceByEskerPDFEMail");
            case 6 -> res.getString("sendInvoiceByEskerOrderNumberPDFByEMail");
            case 7 -> res.getString("sendInvoiceByEskerChorusPro");
            case 8 -> res.getString("sendInvoiceByEskerMail");
            default -> "";
        };
    }    
   
    /**
     * Appends without checking for duplicates, so a listener added twice is notified twice per
     * toggle.
     */
    public void addInvoiceHeaderModelListener(InvoiceHeaderModelListener ihml) {
        invoiceHeaderModelListeners.add(ihml);
    }
    
    /**
     * Calls listeners in the order they were added. An exception thrown by one listener stops the
     * loop and propagates to the caller, such as setValueAt.
     */
    public void notifyInvoiceHeaderModelListeners() {
        for (InvoiceHeaderModelListener ihml : invoiceHeaderModelListeners) {
            ihml.invoiceTableModelChanged();
        }
    }
    
    public void setInvoiceStatus(String invoiceStatus) {
        // Changing the status only affects the next visibility check of the finalization columns;
        // a null value makes isColumnSuposeToShow throw NullPointerException when it reaches those
        // columns.
        this.invoiceStatus = invoiceStatus;
    }
    
    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    /**
     * @param isShowInvoicesOnWeb the isShowInvoicesOnWeb to set
     */
    public void setIsShowInvoicesOnWeb(boolean isShowInvoicesOnWeb) {
        // Only visibility reads this flag; isCellEditable and setValueAt still handle the
        // show-on-web column when it is false.
        this.isShowInvoicesOnWeb = isShowInvoicesOnWeb;
    }

    /**
     * @return the isShowInvoicesOnWeb
     */
    public boolean isIsShowInvoicesOnWeb() {
        return isShowInvoicesOnWeb;
    } 
}
