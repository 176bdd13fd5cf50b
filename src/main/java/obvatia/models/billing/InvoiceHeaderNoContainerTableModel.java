/*
 * Presents invoice headers as rows of a Swing table model with 119 numbered columns. Each column
 * index is mapped in parallel across getValueAt, getColumnName, getColumnClass, getColumnProperty
 * and isColumnSuposeToShow, so adding or moving a column means changing all of them together.
 * Server settings and licensed modules are read once in the constructor and then decide which
 * columns are shown and how some values are formed. Cell values come from the row's InvoiceHeader,
 * and many columns prefer an attached DTO over the related business object when both exist. Only
 * the paid amount and show-on-web cells accept edits, and a show-on-web toggle stamps user and
 * time and then notifies registered listeners.
 */
package obvatia.models.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientResident;
import obvatia.dto.billing.DTOInvoiceHeader;
import obvatia.dto.billing.DTORouteStop;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColoredRowTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Every row object must be an InvoiceHeader, because getValueAt and setValueAt cast the result of
 * the inherited getObjectAt to it without a check.
 */
public class InvoiceHeaderNoContainerTableModel extends ABSPOTableModel implements IABSBackColoredRowTableModel
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Supplies the invoice column headers and the helper descriptions. res2 below supplies the
	 * client-related headers (75 to 78, 89 to 93 and 109) and the send-to and client-type texts.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
	private transient ABSResourceBundle res2 = ABSResourceBundle.getBundle("MaintainClientInvoices_Res");
	
	/**
	 * Gates the settlement columns 15, 16, 20, 38 to 41, 47, 108 and 110. Together with the RA
	 * setting, it also gates column 112.
	 */
	protected boolean isSettlementActive;
	private boolean hasContractPo;
	private boolean hasCostCenterGroup;
	private boolean separateHouseNr;
	private boolean isEDITPAIDAMOUNT;
	/**
	 * Starts false, so paid amount column 65 stays hidden and read-only until
	 * setShowPAIDAMOUNT(true). Editing that column additionally needs isEDITPAIDAMOUNT.
	 */
	private boolean showPAIDAMOUNT = false; 
	private boolean isUNDERUSEPerWeek;
	private boolean isShowInvoicesOnWeb;
	/**
	 * Is true only when the INVOICEDATEASSIGNMENT setting is 1, and then original invoice date
	 * column 107 is shown.
	 */
	private boolean invoiceDateAssignmentSystemSetting= false;
	/**
	 * Only the seven-argument constructor sets this; otherwise it stays false, which hides the
	 * client columns and makes most of them return empty or null values.
	 */
	private boolean forPWBClientInvoice;
	
	/**
	 * Affects only whether column 73 is shown; getValueAt still returns the missing-price flag
	 * either way.
	 */
	protected boolean returnMissingPriceColumn = true;
	/**
	 * Receives a callback after each show-on-web toggle in setValueAt.
	 */
	private transient ArrayList<InvoiceHeaderModelListener> invoiceHeaderModelListeners = new ArrayList<InvoiceHeaderModelListener>();
	
	/**
	 * Both status IDs are looked up once in the constructor, and columns 70 and 71 compare the
	 * row's status ID against them. A lookup that fails leaves the field at 0.
	 */
	private long invoiceStatusUnsettled;
	private long invoiceStatusSettled;
	/**
	 * Compared against "1" to hide finalization columns 83 and 84; setType can change it after
	 * construction.
	 */
	private String type; //invoice type
	private boolean hasVERTEXTAX;
	private boolean hasUNTAXEDINVOICEIMPORT;
	/**
	 * Holds the CREDITINVOICENUMBER setting. When it equals SS_CREDITINVOICENUMBER_USE_RANGE,
	 * column 114 is both shown and filled with the invoice series.
	 */
	private int ssCreditInvoiceNumber;
	private DTODialogInfo dialogInfo;
	private boolean isRaAllowNoSignSettlement;
	/**
	 * Holds the SIMPLEINVOICEPO setting. Column 94 is shown only when it equals
	 * SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO.
	 */
	private int ssSIMPLEINVOICEPO;
	
	/**
	 * Delegates to the six-argument constructor first, so every setting is loaded before
	 * forPWBClientInvoice is assigned. This is the only constructor that can enable the client
	 * columns.
	 */
	public InvoiceHeaderNoContainerTableModel(DTODialogInfo dialogInfo, boolean isSettlementActive, boolean isEDITPAIDAMOUNT, boolean isUNDERUSEPerWeek, String type, boolean isShowInvoicesOnWeb, boolean forPWBClientInvoice)
	{
		this(dialogInfo, isSettlementActive, isEDITPAIDAMOUNT, isUNDERUSEPerWeek, type, isShowInvoicesOnWeb);
		this.forPWBClientInvoice = forPWBClientInvoice;
	}

	/**
	 * Passes isShowInvoicesOnWeb as false, which hides show-on-web columns 86 to 88, and leaves
	 * forPWBClientInvoice false.
	 */
	public InvoiceHeaderNoContainerTableModel(DTODialogInfo dialogInfo, boolean isSettlementActive, boolean isEDITPAIDAMOUNT, boolean isUNDERUSEPerWeek, String type)
	{
		this(dialogInfo, isSettlementActive, isEDITPAIDAMOUNT, isUNDERUSEPerWeek, type, false);
	}
	
	/**
	 * Does the real setup: stores the flags, then makes several ProxyAppServer calls for settings,
	 * status IDs and modules. These values are read only here, so a later change of a setting or
	 * module does not reach an existing model.
	 */
	public InvoiceHeaderNoContainerTableModel(DTODialogInfo dialogInfo, boolean isSettlementActive, boolean isEDITPAIDAMOUNT, boolean isUNDERUSEPerWeek, String type, boolean isShowInvoicesOnWeb)
	{
		this.dialogInfo = dialogInfo;
		this.isSettlementActive = isSettlementActive;
		this.isShowInvoicesOnWeb = isShowInvoicesOnWeb;
		// The SEPARATEHOUSENR setting picks between plain street column 29 and joined street
		// column 74.
		this.separateHouseNr = ProxyAppServer.getInstance().getBooleanSettingValue("SEPARATEHOUSENR");
		this.isEDITPAIDAMOUNT = isEDITPAIDAMOUNT;
		this.isUNDERUSEPerWeek = isUNDERUSEPerWeek;
		this.type = type;
		
		// A failure in either status lookup is passed to ExceptionHandler and construction carries
		// on. Any status field not yet assigned keeps its default of 0.
		try
		{
			invoiceStatusUnsettled = ProxyAppServer.getInstance().getStatusID("IN", "1", Locale.getDefault()) ;
			invoiceStatusSettled = ProxyAppServer.getInstance().getStatusID("IN", "2", Locale.getDefault()) ;
		}catch(Exception e)
			{ ExceptionHandler.handle(e);}
		// A setting counts as on only when its integer value is exactly 1; any other value,
		// including 0, means off.
		invoiceDateAssignmentSystemSetting = (ProxyAppServer.getInstance().getIntegerSettingValue("INVOICEDATEASSIGNMENT") == 1);
		this.ssCreditInvoiceNumber = (ProxyAppServer.getInstance().getIntegerSettingValue("CREDITINVOICENUMBER"));
		
		// The module checks feed visibility: CONTRACTPO for column 96, COSTCENTERGROUP for 97, and
		// either of the two tax modules for 101 and 102.
		this.hasContractPo = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTPO);
		this.hasCostCenterGroup = ProxyAppServer.getInstance().hasModule(ABSModules.COSTCENTERGROUP);
		this.hasVERTEXTAX = ProxyAppServer.getInstance().hasModule(ABSModules.VERTEXTAX);
		this.hasUNTAXEDINVOICEIMPORT = ProxyAppServer.getInstance().hasModule(ABSModules.UNTAXEDINVOICEIMPORT);
		// Column 112 needs this setting to be 1 and settlement to be active.
		isRaAllowNoSignSettlement = ProxyAppServer.getInstance().getIntegerSettingValue("RAALLOWNOSIGNSETTLEMENT") == 1;
		ssSIMPLEINVOICEPO = ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO");
	}

	public void setShowPAIDAMOUNT(boolean showPAIDAMOUNT)
	{
		this.showPAIDAMOUNT = showPAIDAMOUNT;
	}
	
	public boolean isReturnMissingPriceColumn()
	{
		return returnMissingPriceColumn;
	}

	public void setReturnMissingPriceColumn(boolean returnMissingPriceColumn)
	{
		this.returnMissingPriceColumn = returnMissingPriceColumn;
	}

	/**
	 * Returns the value of one cell by column index. An index with no case (56, 99, 111 or 113)
	 * falls through to null, so every index from 0 to 118 must be handled here or it shows as
	 * empty.
	 */
	@Override
	public Object getValueAt(int row, int col)
	{
		InvoiceHeader invoiceHeader = (InvoiceHeader) getObjectAt(row);
		
		// Both route stop forms are fetched for every cell, although only columns 20 and 35 use
		// them, and the DTO form wins when both exist.
		DTORouteStop dtoRS = invoiceHeader.getDTORouteStop();
		RouteStop rs = invoiceHeader.getRouteStop(false);
		
		switch(col)
		{
			// Any exception while resolving the frequency description, such as one thrown on a
			// null frequency, yields an empty string.
			case 0:		try
						{
							return invoiceHeader.getInvoiceFrequency().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
						}catch(Exception e)
							{ return "";}

			// A special invoice shows 0, and a negative pay-this amount shows 3; only otherwise is
			// the stored invoice type used. For example, a non-special invoice with pay-this
			// amount -25.00 and type 1 shows 3.
			case 1:		return invoiceHeader.isSpecial() ? 0 : (invoiceHeader.getPayThisAmount() < 0 ? 3 : invoiceHeader.getInvoiceType());
			case 2:		return invoiceHeader.getInvoiceNumber();
			case 3:		return invoiceHeader.getInvoiceDate();
			case 4:		return invoiceHeader.getStartMonth();
			case 5:		return invoiceHeader.getEndMonth();
			case 6:		return invoiceHeader.getStartWeek();
			case 7:		return invoiceHeader.getEndWeek();
			case 8:		return (invoiceHeader.getContactPerson()==null?null: invoiceHeader.getContactPerson().getEMail());
			case 9:		return invoiceHeader.getEmailStatus();
			case 10:	return invoiceHeader.getOriginalCollectionType();
			case 11:	return invoiceHeader.getRealCollectionType();
			// Columns 12 to 16 wrap their amounts in ABSDouble with the currency's invoice decimal
			// count. Columns 12 to 14 pass false as the third argument and columns 15 and 16 pass
			// true.
			case 12:	return new ABSDouble(invoiceHeader.getPreBilledAmount(), invoiceHeader.getCurrency().getInvoiceAmountDecimals(), false);
			case 13:	return new ABSDouble(invoiceHeader.getPayThisAmount(), invoiceHeader.getCurrency().getInvoiceAmountDecimals(), false);
			case 14:	return new ABSDouble(invoiceHeader.getCashCollected(), invoiceHeader.getCurrency().getInvoiceAmountDecimals(), false);
			case 15:	return new ABSDouble(invoiceHeader.getTotalPlusAdjustment(), invoiceHeader.getCurrency().getInvoiceAmountDecimals(), true);
			case 16:	return new ABSDouble(invoiceHeader.getTotalMinusAdjustment(), invoiceHeader.getCurrency().getInvoiceAmountDecimals(), true);
			case 17:	return invoiceHeader.getInvoiceComments();
			case 18:	return invoiceHeader.getPurchaseOrder();
			case 19:	return invoiceHeader.isExported();
			case 20:	
						// The DTO route stop wins when present. If that route stop has no route,
						// the result is null and the business-object route stop is not consulted.
						if(dtoRS != null)
						{
							return (dtoRS.getDTORoute() == null) ? null : dtoRS.getDTORoute().getRouteNumber();
						}
						else if(rs != null)
						{
							return (rs.getRoute() == null) ? null : rs.getRoute().getRouteNumber();
						}
						else return null;
				
			case 21:	return invoiceHeader.getSumInvoiceLineAmounts();
			// Asks the app server for the user name on every call. Unlike columns 82 and 84, a
			// zero user ID is not short-circuited here.
			case 22:	return  ProxyAppServer.getInstance().getSysUserName(invoiceHeader.getSystemUserID());
			case 23:	return invoiceHeader.getTimestamp();
			case 24:	
						// Follows the DTO-first, business-object-second pattern also used for
						// columns 25 to 28, 38, 39 and 58 to 63. The result is null when neither
						// source is set, while columns 58 to 63 return an empty string instead.
						if(invoiceHeader.getDTOInvBU() != null)
						{
							return invoiceHeader.getDTOInvBU().getCode();
						}
						else if(invoiceHeader.getInvoiceBusinessUnit() != null)
						{
							return invoiceHeader.getInvoiceBusinessUnit().getCode();
						}
						else return null;
						
			case 25:	
						if(invoiceHeader.getDTODebtor() != null)
						{
							return invoiceHeader.getDTODebtor().getNumber();
						}
						else if(invoiceHeader.getDebtor() != null)
						{
							return invoiceHeader.getDebtor().getNumber();
						}
						else return null;
						
			case 26:	
						if(invoiceHeader.getDTODebtor() != null)
						{
							return invoiceHeader.getDTODebtor().getLegalName();
						}
						else if(invoiceHeader.getDebtor() != null)
						{
							return invoiceHeader.getDebtor().getLegalName();
						}
						else return null;
				
			case 27:	
						if(invoiceHeader.getDTOCustomer() != null)
						{
							return invoiceHeader.getDTOCustomer().getNumber();
						}
						else if(invoiceHeader.getCustomer() != null)
						{
							return invoiceHeader.getCustomer().getNumber();
						}
						else return null;
						
			case 28:	
						if(invoiceHeader.getDTOCustomer() != null)
						{
							return invoiceHeader.getDTOCustomer().getLegalName();
						}
						else if(invoiceHeader.getCustomer() != null)
						{
							return invoiceHeader.getCustomer().getLegalName();
						}
						else return null;
						
			// Columns 29 to 33 return null when the invoice has no address.
			case 29:	return (invoiceHeader.getAddress()==null?null: invoiceHeader.getAddress().getStreet());
			case 30:	return (invoiceHeader.getAddress()==null?null: invoiceHeader.getAddress().getStreet2());
			case 31:	return (invoiceHeader.getAddress()==null?null: invoiceHeader.getAddress().getCity());
			case 32:	return (invoiceHeader.getAddress()==null?null: invoiceHeader.getAddress().getState());
			case 33:	return (invoiceHeader.getAddress()==null?null: invoiceHeader.getAddress().getCounty());
			case 34:	return (invoiceHeader.getCurrency()==null?null: invoiceHeader.getCurrency().getCode());
			case 35:	
						if(dtoRS != null)
						{
							// A stop number of -1 is shown as an empty cell by returning null.
							return (dtoRS.getStopNumber() == -1 ? null : dtoRS.getStopNumber());
						}
						else if(rs != null)
						{
							return (rs.getStopNumber() == -1 ? null : rs.getStopNumber());
						}
						else return null;
						
			case 36:	
						if(invoiceHeader.getDTOInvBU() != null)
						{
							// Prefers the description in the current language and falls back to
							// the DTO's plain description when none exists.
							if(invoiceHeader.getDTOInvBU().getDescription(ABSSettings.getCurrentLanguage()) != null)
								return invoiceHeader.getDTOInvBU().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
							else
								return invoiceHeader.getDTOInvBU().getDescription();
						}
						else if(invoiceHeader.getInvoiceBusinessUnit() != null)
						{
							return invoiceHeader.getInvoiceBusinessUnit().getDescription();
						}
						else return null;
						
			case 37:	return (invoiceHeader.getContactPerson()==null?null: invoiceHeader.getContactPerson().getName());
			case 38:	
						if(invoiceHeader.getDTOAdjustmentReason() != null)
						{
							return invoiceHeader.getDTOAdjustmentReason().getCode();
						}
						else if(invoiceHeader.getAdjustmentReason()!=null)
						{
							return invoiceHeader.getAdjustmentReason().getCode();
						}
						else return null;
				
			case 39:	
						if(invoiceHeader.getDTOAdjustmentReason() != null)
						{
							return invoiceHeader.getDTOAdjustmentReason().getDescription();
						}
						else if(invoiceHeader.getAdjustmentReason() !=null)
						{
							return invoiceHeader.getAdjustmentReason().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
						}
						else return null;
				
			// Is true when an adjustment reason is attached in either DTO or business-object form.
			case 40:	
						if(invoiceHeader.getDTOAdjustmentReason() != null)
						{
							return true;
						}
						else return invoiceHeader.getAdjustmentReason() != null;
				
			// Is true when a route control exists in either DTO or business-object form.
			case 41:	if(invoiceHeader.getDTORouteControl() != null)
						{
							return true;
						}
						else if(invoiceHeader.getRouteControl(false) != null)
						{
							return true;
						}
						else return false;
				
			case 42:	return invoiceHeader.getStartYear();
			case 43:	return invoiceHeader.getEndYear();
			case 44:	return new ABSDouble(invoiceHeader.getTotalAmountExclVAT(), invoiceHeader.getCurrency().getInvoiceAmountDecimals(), true);
			case 45:	return new ABSDouble(invoiceHeader.getCreditLimitAmount(), invoiceHeader.getCurrency().getInvoiceAmountDecimals(), true);
			case 46:	return invoiceHeader.getCreditLimitPerc();
			// Returns outstanding cash as a plain double: pay-this amount minus cash collected.
			// For example, 120.00 - 45.50 = 74.50, and the result is negative when more was
			// collected than billed.
			case 47:	return invoiceHeader.getPayThisAmount() - invoiceHeader.getCashCollected();
			case 48:	return invoiceHeader.getSplitUpCode();
			case 49:	return invoiceHeader.getSplitUpDesc();			
			case 50:	return invoiceHeader.getCredited();
			case 51:	return invoiceHeader.getNextPeriodStartDate();
			case 52:	return invoiceHeader.getNextPeriodEndDate();
			case 53:	return invoiceHeader.getNextPeriodNoWeeks();
			case 54:	return invoiceHeader.getStartDate();
			case 55:	return invoiceHeader.getEndDate();
			case 57:
			{
				// Both forms are loaded before the DTO is checked, and the DTO invoice number
				// wins. When neither exists, 0L is returned, so this Long column never receives
				// null.
				InvoiceHeader ih = invoiceHeader.getCreditedInvoiceHeader(false);
				DTOInvoiceHeader dtoIH = invoiceHeader.getDTOCreditedInvoiceHeader();
				if(dtoIH != null)
				{
					return dtoIH.getInvoiceNumber();
				}
				else if(ih !=null)
					return ih.getInvoiceNumber();
				else return 0L;
			}
			
			case 58:	
						// Service team and default business unit columns 58 to 61 need both the
						// customer and its nested object; otherwise they show an empty string.
						if(invoiceHeader.getDTOCustomer() != null && invoiceHeader.getDTOCustomer().getDTOServiceTeam() != null)
						{
							return invoiceHeader.getDTOCustomer().getDTOServiceTeam().getCode();
						}
						else if(invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getServiceTeam()!= null)
						{
							return invoiceHeader.getCustomer().getServiceTeam().getCode();
						}
						else return "";
						
			case 59:	if(invoiceHeader.getDTOCustomer() != null && invoiceHeader.getDTOCustomer().getDTOServiceTeam() != null)
						{
							return invoiceHeader.getDTOCustomer().getDTOServiceTeam().getDescription();
						}
						else if(invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getServiceTeam() !=null)
						{
							return invoiceHeader.getCustomer().getServiceTeam().getDescription();
						}
						else return "";
						
			case 60:	if(invoiceHeader.getDTOCustomer() != null && invoiceHeader.getDTOCustomer().getDTODefaultBU() != null)
						{
							return invoiceHeader.getDTOCustomer().getDTODefaultBU().getCode();
						}
						else if(invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getDefaultBU() !=null)
						{
							return invoiceHeader.getCustomer().getDefaultBU().getCode();
						}
						else return "";
						
			case 61:	if(invoiceHeader.getDTOCustomer() != null && invoiceHeader.getDTOCustomer().getDTODefaultBU() != null)
						{
							// For the DTO default unit, the plain description is preferred and the
							// current-language one is only the fallback, the reverse of the order
							// in column 36.
							return (invoiceHeader.getDTOCustomer().getDTODefaultBU().getDescription() != null ? invoiceHeader.getDTOCustomer().getDTODefaultBU().getDescription() : invoiceHeader.getDTOCustomer().getDTODefaultBU().getDescription(ABSSettings.getCurrentLanguage()));
						}
						else if(invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getDefaultBU() !=null)
						{
							return invoiceHeader.getCustomer().getDefaultBU().getDescription();
						}
						else return "";
						
			case 62:	return invoiceHeader.getContainResidentialService();      
			case 63:    if(invoiceHeader.getDTOCluster() != null)
						{
							return invoiceHeader.getDTOCluster().getCode();
						}
						else if(invoiceHeader.getCluster() !=null)
						{
							return invoiceHeader.getCluster().getCode();
						}
						else return "";
			case 64:    return invoiceHeader.isConvertedFromLegacy();
			// A null paid amount is shown as 0 with the currency's decimals, passing false as the
			// third argument like columns 12 to 14.
			case 65:	return new ABSDouble((invoiceHeader.getPaidAmount() != null ? invoiceHeader.getPaidAmount() : 0), invoiceHeader.getCurrency().getInvoiceAmountDecimals(), false);
			case 66:	return invoiceHeader.getUnderUseAmount();
			
			case 67:	return invoiceHeader.getPrintDate() == null ? null : invoiceHeader.getPrintDate();
			case 68:	return invoiceHeader.getPaymentTermsDueDate() == null ? null : invoiceHeader.getPaymentTermsDueDate();
			// Returns 1 when a next period start date exists and 0 otherwise; the column class for
			// these values is InvoiceRentComboModel.
			case 69:	return (invoiceHeader.getNextPeriodStartDate() == null ? 0 : 1);
			case 70:	try
						{
							// The result depends on status. An unsettled invoice reads the
							// consolidate flag from the debtor's billing info, DTO first. A
							// settled one is consolidated when its parent invoice header ID
							// differs from -999. Any other status, or an exception after it is
							// handled, yields false.
							if(invoiceHeader.getStatus().getID() == invoiceStatusUnsettled)
							{
								if(invoiceHeader.getDTODebtor() != null && invoiceHeader.getDTODebtor().getDTOCustomerBillingInfo() != null)
								{
									return invoiceHeader.getDTODebtor().getDTOCustomerBillingInfo().isConsolidateInvoice(); 
								}
								else if(invoiceHeader.getDebtor() != null && invoiceHeader.getDebtor().getCustomerBillingInfo() != null)
								{
									return invoiceHeader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice();
								}
								else return false;
							}
							else if(invoiceHeader.getStatus().getID() == invoiceStatusSettled)
							{
								return invoiceHeader.getParentInvoiceHeaderID() != -999;
							}
						}catch(Exception ex)
							{ ExceptionHandler.handle(ex); }
						return false;
			
			case 71:	try
						{
							if(invoiceHeader.getStatus().getID() == invoiceStatusUnsettled)
							{
								// For an unsettled invoice, the consolidated layout code comes
								// from the debtor's billing info, DTO first, and the
								// business-object branch also requires consolidation to be on.
								// Without either, the invoice's own form layout code is used. A
								// settled invoice always uses its own code, and any other status
								// gives null.
								if(invoiceHeader.getDTODebtor() != null && invoiceHeader.getDTODebtor().getDTOCustomerBillingInfo() != null && invoiceHeader.getDTODebtor().getDTOCustomerBillingInfo().getConsolidatedInvoiceLayoutCode() != null)
								{
									return invoiceHeader.getDTODebtor().getDTOCustomerBillingInfo().getConsolidatedInvoiceLayoutCode();
								}
								else if(invoiceHeader.getDebtor() != null && invoiceHeader.getDebtor().getCustomerBillingInfo() != null && invoiceHeader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice() && invoiceHeader.getDebtor().getCustomerBillingInfo().getConsolidatedInvoiceLayout().getCode() != null )
								{
									return invoiceHeader.getDebtor().getCustomerBillingInfo().getConsolidatedInvoiceLayout().getCode();
								}
								else return invoiceHeader.getFormLayoutCode();
							}
							else if(invoiceHeader.getStatus().getID() == invoiceStatusSettled)
							{
								return invoiceHeader.getFormLayoutCode();
							}
						}catch(Exception ex)
							{ ExceptionHandler.handle(ex); }
						return null;
						
			// Reads the print-invoice value from the debtor's billing info, DTO first, or returns
			// null when neither form is available.
			case 72:	if(invoiceHeader.getDTODebtor() != null && invoiceHeader.getDTODebtor().getDTOCustomerBillingInfo() != null)
						{
							return invoiceHeader.getDTODebtor().getDTOCustomerBillingInfo().getPrintInvoice();
						}
						else if(invoiceHeader.getDebtor() != null && invoiceHeader.getDebtor().getCustomerBillingInfo() != null)
						{
							return invoiceHeader.getDebtor().getCustomerBillingInfo().getPrintInvoice();
						}
						else return null;
			
			case 73:	return invoiceHeader.isAnyMissingPrice();
			
			// House number 0 is shown as empty. For example, street "Main", number 12 and
			// extension "B" give "Main 12 B". Only column 74 joins the pieces; with no address it
			// is empty.
			case 74:	String houseNr = invoiceHeader.getHouseNumber() == 0 ? "" : String.valueOf(invoiceHeader.getHouseNumber());
						// A null extension becomes empty, so street "Main" with number 0 and no
						// extension gives "Main" followed by two spaces.
						String houseNrExt = invoiceHeader.getHouseNumberExt() == null ? "" : invoiceHeader.getHouseNumberExt();
						        
						return invoiceHeader.getAddress()==null?null: invoiceHeader.getAddress().getStreet() + " " + houseNr + " " + houseNrExt;
    					
						
			// Client columns are filled only for PWB client invoices that have a client attached;
			// otherwise column 75 shows an empty string.
			case 75:	return forPWBClientInvoice && invoiceHeader.getInvoiceHeaderClient() != null ? invoiceHeader.getInvoiceHeaderClient().getClient().getName() : "";
			// clientType defaults to 0, so a row without a client still gets the description for
			// type 0 rather than an empty cell.
			case 76:	long clientType = 0;
			
						if(forPWBClientInvoice && invoiceHeader.getInvoiceHeaderClient() != null)
						{
							clientType = invoiceHeader.getInvoiceHeaderClient().getClientType();
						}
			
						return getClientTypeDescription(clientType);
			
			case 77:	return forPWBClientInvoice && invoiceHeader.getInvoiceHeaderClient() != null ? invoiceHeader.getInvoiceHeaderClient().getRoomNumber() : "";
			// sentInvTo defaults to 0, so a row without a client still shows the description for
			// code 0.
			case 78:	long sentInvTo = 0;
			
						if(forPWBClientInvoice && invoiceHeader.getInvoiceHeaderClient() != null)
						{
							sentInvTo = invoiceHeader.getInvoiceHeaderClient().getSendInvoiceTo();
						}
						
						return getSendToDescription(sentInvTo);
					
			// Unlike the other client columns, 79 and 80 skip the forPWBClientInvoice check and
			// only need an attached client record.
			case 79:	return invoiceHeader.getInvoiceHeaderClient() != null ? invoiceHeader.getInvoiceHeaderClient().getPaidDate() : null;
			case 80:	return invoiceHeader.getInvoiceHeaderClient() != null ? invoiceHeader.getInvoiceHeaderClient().getClientInvoiceType() : null; 
			case 81:	return invoiceHeader.getCreationTimestamp();
			case 82:	return getUserName(invoiceHeader.getCreationSystemUserID());
			case 83:	return invoiceHeader.getFinalizationTimestamp();
			case 84:	return getUserName(invoiceHeader.getFinalizationSystemUserID());
			case 85:	return invoiceHeader.getInternalRemark();
			// The checkbox reads true when the stored show-on-web value is 0 and false for any
			// other value; setValueAt toggles the stored value between 0 and 1.
			case 86:	return invoiceHeader.getShowOnWeb() == 0;
			case 87:	try
						{
							// A failing user lookup yields null instead of propagating the
							// exception.
							return ProxyAppServer.getInstance().getSysUserName(invoiceHeader.getShowOnWebSystemUserId());
						}catch(Exception e)
							{ return null;}
						
			case 88:	return invoiceHeader.getShowOnWebTimestamp();
			case 89:   	return forPWBClientInvoice && invoiceHeader.getInvoiceHeaderClient() != null ? invoiceHeader.getInvoiceHeaderClient().getClient().getDateInactive() : null;
			case 90:	if(forPWBClientInvoice && invoiceHeader.getInvoiceHeaderClient() != null )
						{
							Client client = invoiceHeader.getInvoiceHeaderClient().getClient();
							
							// A deceased date exists only for ClientResident clients; any other
							// client kind gives null.
							if(client instanceof ClientResident)
							{
								return ((ClientResident)client).getDeceseadDate();
							}
						}
						
						return null;
						
			case 91:   	return forPWBClientInvoice && invoiceHeader.getInvoiceHeaderClient() != null && invoiceHeader.getInvoiceHeaderClient().getClient().getFlag() != null ? invoiceHeader.getInvoiceHeaderClient().getClient().getFlag().getCode() : null; 
			case 92:   	return forPWBClientInvoice && invoiceHeader.getInvoiceHeaderClient() != null && invoiceHeader.getInvoiceHeaderClient().getClient().getFlag() != null ? invoiceHeader.getInvoiceHeaderClient().getClient().getFlag().getDescription(ABSSettings.getCurrentLanguage()) : null; 
			case 93: 	return forPWBClientInvoice && invoiceHeader.getInvoiceHeaderClient() != null ? invoiceHeader.getInvoiceHeaderClient().getClient().getRemark() : null; 
			case 94: 	return invoiceHeader.getSumInvoiceLineAmountWithoutPO();
			// Narrows the status ID from long to int through intValue.
			case 95: 	return Long.valueOf(invoiceHeader.getStatus().getID()).intValue();
			// Settlement reject reason and split level codes are turned into labels by the helpers
			// below, which return an empty string for unknown codes.
			case 96: 	return getSettlementRejectReason(invoiceHeader.getSettlementRejectReason());
			case 97: 	return getSplitLevel(invoiceHeader.getSplitLevel());
			case 98:	return invoiceHeader.getAddress()==null?null: invoiceHeader.getAddress().getStreet3();
			case 100:	return invoiceHeader.getSumInvoiceLineTotalTaxAmounts(); 
			case 101:	return invoiceHeader.getTaxStatus();
			case 102:	return invoiceHeader.getError();
			case 103:	return getSendByColumnDescription(invoiceHeader.getSendInvoiceByExtraInfo());
			case 104:   return invoiceHeader.getMasterAccountNumber();
			case 105:   return invoiceHeader.getMasterAccountSearchName();
			case 106:   return invoiceHeader.getChainCode();
			case 107: 	return invoiceHeader.getOriginalInvoiceDate();
			case 108:   return invoiceHeader.getDummyPaymentReference();									
			case 109:  	return forPWBClientInvoice && invoiceHeader.getInvoiceHeaderClient() != null ? invoiceHeader.getInvoiceHeaderClient().getClient().getClientNumber() : null;  
			case 110:	return invoiceHeader.getDummyPaymentDate();
			
			case 112:	return  invoiceHeader.isNoSignatureFromRA();
			// The invoice series is filled only when credit numbering uses a range, the same
			// condition that makes column 114 visible.
			case 114:	return ssCreditInvoiceNumber == SystemSettingValues.SS_CREDITINVOICENUMBER_USE_RANGE ? invoiceHeader.getInvoiceSeries() : null;
			case 115:	return invoiceHeader.getServiceEmployeeNumber();
			case 116:	return invoiceHeader.getServiceEmployeeName();
			case 117:	return invoiceHeader.getSalesEmployeeNumber();
			case 118: 	return invoiceHeader.getSalesEmployeeName();
		}
		
		// Reached for any column index that has no case above.
		return null;
	}

	/**
	 * Only columns 65 and 86 accept writes, and a write to any other column is ignored silently.
	 * Both accepted paths mark the invoice with DB flag 'U'.
	 */
	@Override
	public void setValueAt(Object value, int row, int col)
	{
		InvoiceHeader invoiceHeader = (InvoiceHeader) getObjectAt(row);
		
		// The paid amount is writable only when its column is shown and editing is allowed. The
		// value must be a Double or null, because any other type makes the cast throw
		// ClassCastException.
		if(showPAIDAMOUNT && isEDITPAIDAMOUNT && col == 65)
		{
			invoiceHeader.setDbFlag('U');
			
			if(value == null)
			{
				invoiceHeader.setPaidAmount(null);
			} 
			else
			{
				invoiceHeader.setPaidAmount((Double) value);
			} 
			// isAnythingEdited is inherited, and only the paid-amount path sets it in this class.
			isAnythingEdited = true;
		}
		else if(col == 86 && invoiceHeader != null)
		{
			// Any positive stored value becomes 0 and anything else becomes 1. For example, 1
			// becomes 0 and the checkbox then reads true. The value passed by the editor is
			// ignored, so each call simply flips the flag.
			if(invoiceHeader.getShowOnWeb() > 0)
			{
				invoiceHeader.setShowOnWeb(0);
			} else
			{
				invoiceHeader.setShowOnWeb(1);
			} 
			// User and time of the toggle are stamped before listeners are notified, so listeners
			// already see the updated fields.
			invoiceHeader.setShowOnWebSystemUserId(ProxyAppServer.getInstance().getCurrentSysUserID());
			invoiceHeader.setShowOnWebTimestamp(new Timestamp(System.currentTimeMillis()));
			invoiceHeader.setDbFlag('U');
			notifyInvoiceHeaderModelListeners();
		}
	}

	/**
	 * Column 86 is editable regardless of flags or visibility. Column 65 needs both showPAIDAMOUNT
	 * and isEDITPAIDAMOUNT, matching the guard in setValueAt.
	 */
	public boolean isCellEditable(int row, int col)
	{
		boolean edit = false;
		
		if(showPAIDAMOUNT && isEDITPAIDAMOUNT)
		{
			edit = col == 65;
		}
		if(col == 86)
		{
			return true;
		}
		return edit;
	}

	/**
	 * Decides per column whether it is shown, and any column not listed here is shown. Most flags
	 * are fixed at construction, but type, showPAIDAMOUNT and returnMissingPriceColumn can change
	 * later, so the answer can change between calls.
	 */
	public boolean isColumnSuposeToShow(int columnIndex)
	{
		switch(columnIndex)
		{
			case 15:
			case 16:
			case 20:
			case 38:
			case 39:
			case 40:
			case 41:
			case 47:
			case 108:
			case 110:
				return isSettlementActive;
			
			// Street column 29 and joined street column 74 are alternatives, and exactly one of
			// them is shown depending on SEPARATEHOUSENR.
			case 29: 
				return !separateHouseNr;
			
			// Columns 56, 99, 111 and 113 are always hidden.
			case 56: 
				return false;
			
			case 65: 
				return showPAIDAMOUNT;
				
			case 66: 
				return isUNDERUSEPerWeek;
			
			case 73: 
				return returnMissingPriceColumn;

			case 74: 
				return separateHouseNr;
				
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 109:
				return forPWBClientInvoice;
			case 83:
			case 84:
				// Hidden only when type is exactly "1"; a null type keeps these columns visible.
				return type == null || !type.equals("1"); 
				
			case 86:
			case 87:
			case 88:
				return isShowInvoicesOnWeb;
				
			case 94:
				return ssSIMPLEINVOICEPO == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO;
			case 96:
				return hasContractPo;
				
			case 97:
				return hasCostCenterGroup;
			
			case 99:
				return false;
				
			case 101: 
			case 102: 
				return hasVERTEXTAX || hasUNTAXEDINVOICEIMPORT;
				
			case 107:
				return invoiceDateAssignmentSystemSetting;  
			case 111:
				return false;
			case 112:
				return isSettlementActive && isRaAllowNoSignSettlement;
			case 113:
				return false;
			case 114:
				return ssCreditInvoiceNumber == SystemSettingValues.SS_CREDITINVOICENUMBER_USE_RANGE;
			
			default:
				return true;
		}
	}

	/**
	 * Column indices run from 0 to 118, and each switch in this class covers that range with some
	 * gaps.
	 */
	public int getColumnCount()
	{
		return 119;
	}

	/**
	 * Header text comes from res, or from res2 for the client columns. Column 74 reuses the
	 * "Street" label of column 29, since only one of them is visible. Indices without a case (56,
	 * 111 and 113) get an empty header.
	 */
	public String getColumnName(int col)
	{
		switch(col)
		{
			case 0:		return res.getString("Frequency");
			case 1:		return res.getString("Invoice_Type");
			case 2:		return res.getString("Invoice_");
			
			case 3:		return res.getString("Date");
			case 4:		return res.getString("Start_Month");
			case 5:		return res.getString("End_Month1");
			case 6:		return res.getString("Start_Week");
			case 7:		return res.getString("End_Week");
			case 8:		return res.getString("Email_Address");
			case 9:		return res.getString("Email_Status");
			case 10:	return res.getString("Charge_COD");
			case 11:	return res.getString("RealCharge_COD");
			
			case 12:	return res.getString("Prebill_Amt_");
			case 13:	return res.getString("Pay_This_Amt_");
			case 14:	return res.getString("Cash_Collected");
			case 15:	return res.getString("_Adj_");
			case 16:	return res.getString("_Adj_1");
			case 17:	return res.getString("Invoice_Comments");
			case 18:	return res.getString("Purchase_Order");
			case 19:	return res.getString("Exported");
			case 20:	return res.getString("Route_");
			case 21:	return res.getString("Amounts");
			
			case 22:	return res.getString("System_User");
			case 23:	return res.getString("Timestamp");
			case 24:	return res.getString("Invoice_Business_Unit");
			case 25:	return res.getString("Debtor_");
			case 26:	return res.getString("Debtor_Name");
			case 27:	return res.getString("Customer_");
			case 28:	return res.getString("Customer_Name");

			case 29:	return res.getString("Street");
			case 30:	return res.getString("Street2");
			case 31:	return res.getString("City");
			case 32:	return res.getString("State");
			case 33:	return res.getString("County");
			case 34:	return res.getString("Currency_Code");
			case 35:	return res.getString("Stop_");
			case 36:	return res.getString("Invoice_Business_Unit1");
			case 37:	return res.getString("Contact_Person");
			case 38:	return res.getString("Reason_Code");
			case 39:	return res.getString("Reason_Description");
			case 40:	return res.getString("Undel_");
			case 41:	return res.getString("Assigned");

			case 42:	return res.getString("Start_Year");
			case 43:	return res.getString("End_Year");
			case 44:	return res.getString("TotAmtExclVAT");
			case 45:	return res.getString("CreditAmount");
			case 46:	return res.getString("CreditPerc");
			case 47:	return res.getString("CashDelay");
			case 48:	return res.getString("SplitUpCode");
			case 49:	return res.getString("SplitUpDesc");
			case 50:	return res.getString("Credited");
			case 51:	return res.getString("NextStartDate");
			case 52:	return res.getString("NextEndDate");
			case 53:	return res.getString("NextNoWeeks");
			case 54:	return res.getString("StartDate");
			case 55:	return res.getString("EndDate");
			case 57:	return res.getString("lblCreditedInvoiceNo");
			case 58:	return res.getString("lblServiceTeam");
			case 59:	return res.getString("lblServiceTeamD");
			case 60:	return res.getString("lblDefaultBU");
			case 61:	return res.getString("lblDefaultBUD");
			case 62:	return res.getString("lblContainResidentialService");
			case 63:	return res.getString("lblCluster");
			case 64:    return res.getString("lblconvertedFromLegacy");
			case 65:    return res.getString("lblPaidAmount");
			case 66: 	return res.getString("lblUnderuse");

			case 67:	return res.getString("lblPrintDate");
			case 68:	return res.getString("lblPaymentTermsDueDate");
			case 69:	return res.getString("lblInvoiceRent");
			case 70:	return res.getString("lblConsolidatedInvoice");
			case 71:	return res.getString("lblLayoutCode");
			case 72:	return res.getString("lblPrintInvoice");
			case 73:	return res.getString("lblMissingPrices");
			case 74:	return res.getString("Street");
			case 75:	return res2.getString("lblClientName");
			case 76:	return res2.getString("lblClientType");
			case 77:	return res2.getString("lblRoomNo");
			case 78:	return res2.getString("lblSendInvTo");
			case 79:	return res.getString("lblPaidDate");
			case 80:	return res.getString("lblClientInvoiceType");
			case 81:	return res.getString("lblCreationTimestamp");
			case 82:	return res.getString("lblCreationSystemUserID");
			case 83:	return res.getString("lblFinalizationTimestamp");
			case 84:	return res.getString("lblFinalizationSystemUserID");			
			case 85:	return res.getString("lblInternalRemark");
			case 86:	return res.getString("btnShowOnWeb");
			case 87:	return res.getString("btnShowOnWebSystemUser");
			case 88:	return res.getString("btnShowOnWebTimestamp");
			case 89:	return res2.getString("lblClientDateInactive");
			case 90:	return res2.getString("lblClientResidentDeceasedDate");
			case 91:    return res2.getString("lblClientFlagCode");
			case 92:	return res2.getString("lblClientFlagDescription");
			case 93:	return res2.getString("lblClientRemark");
			case 94:    return res.getString("lblPONeeded");
			case 95:    return res.getString("lblStatus");
			case 96:	return res.getString("lblSettlementRejectReason");
			case 97:	return res.getString("lblSplitLevel");
			case 98:	return res.getString("Street3");
			case 99:	return res.getString("DelToStreet3");
			case 100:	return res.getString("lblTotalTaxAmount");
			case 101:	return res.getString("TaxStatus");
			case 102:	return res.getString("Error");
			case 103:   return res.getString("colSendInvoiceBy");
			case 104:   return res.getString("lblMasterAccountNumber");
			case 105:   return res.getString("lblMasterAccountSearchName");
			case 106:   return res.getString("lblChainCode");
			case 107:	return res.getString("lblOriginalInvoiceDate");
			case 108:   return res.getString("colPaymentRef");
			case 109:   return res2.getString("lblClientNumber");
			case 110:   return res.getString("colPaymentDate");
			case 112:	return res.getString("lblNoSignatureFromRA");
			case 114:	return res.getString("lblCreditInvoiceSeries");
			case 115:	return res.getString("lblServiceEmployeeNumber");
			case 116:	return res.getString("lblServiceEmployeeName");
			case 117:	return res.getString("lblSalesEmployeeNumber");
			case 118:	return res.getString("lblSalesEmployeeName");
		}
		return "";
	}

	/**
	 * Tells the table which class each column holds, so it can choose a renderer and editor. Any
	 * column not listed, including joined street column 74, is String.class.
	 */
	public Class<?> getColumnClass(int col)
	{
		switch(col)
		{
			// Column 1 returns 0, 3 or the invoice type, and these values are shown through the
			// invoice type button group class.
			case 1:		return InvoiceHeaderTableModel.InvoiceTypeRBBtnGroup.class;
			
			case 3:
			case 51:	
			case 52:
			case 54:
			case 55:
			case 67:
			case 68:
			case 79:
			case 89:
			case 90:
			case 107:	return java.sql.Date.class;
			
			case 4:
			case 5:
			case 6:
			case 7:
			case 35:
			case 36:
			case 42:
			case 43:	
			case 53:
			case 80:	return Integer.class;
			
			case 9:		return InvoiceHeaderTableModel.EmailStatusRBBtnGroup.class;
			case 10:	
			case 11:	return InvoiceHeaderTableModel.CollectionTypeRBBtnGroup.class;
			
			case 2:
			case 20:
			case 25:
			case 27:
			case 57:
			case 104:
			case 109: return Long.class;		
			
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 44:
			case 45:
			case 65:	return ABSDouble.class;
			
			case 21:
			case 46:	
			case 47: 
			case 66:
			case 94: 	return Double.class;
			
			case 19:
			case 40:
			case 41:
			case 64:     
			case 70:
			case 73:   
			case 86:    
			case 112:	return Boolean.class;
			case 23:	
			case 81:
			case 83:	
			case 88:	return java.sql.Timestamp.class;
			case 50:    return InvoiceHeaderTableModel.CreditedRBBtnGroup.class;
			case 62:    return InvoiceHeaderTableModel.ContainsResidentialServiceRBBtnGroup.class;
			case 69: 	return InvoiceHeaderTableModel.InvoiceRentComboModel.class;
			case 72: 	return InvoiceHeaderTableModel.PrintInvoiceComboModel.class;
			case 100:   return Double.class;
			case 101:    return InvoiceHeaderTableModel.TaxStatusToRBBtnGroup.class;
		}
			
		return String.class;
	}

	/**
	 * Maps some columns to a property key, returned exactly as written; columns without a key
	 * return null.
	 */
	public String getColumnProperty(int col)
	{
		switch(col)
		{
			case 2:		return "invoiceNumber";
			case 3:		return "invoiceDate";
			case 4:		return "startMonth";
			case 5:		return "endMonth";
			case 6:		return "startWeek";
			case 7:		return "endWeek";
			case 9:		return "emailStatus";
			case 10:    return "originalCollectionType";
			case 11:    return "realCollectionType";
			
			case 13:	return "payThisAmount";
			case 14:	return "cashCollected";
			case 15:	return "totalPlusAdjustment";
			case 16:	return "totalMinusAdjustment";
			case 17:	return "invoiceComments";
			case 18:	return "purchaseOrder";
			case 19:	return "exported";
			case 20:	return "routenr";
			case 24:	return "invoicebucode";
			case 25:	return "billtocustomernumber";
			case 26:	return "billtocustomername";
			case 27:	return "deltocustomernumber";
			case 28:	return "deltocustomername";
			case 29:	return "address";
			case 42:	return "startyear";
			case 43:	return "endyear";
			case 54:	return "startdate";
			case 55:	return "enddate";
			case 57: 	return "creditedinvoiceno";
			case 58:    return "serviceteamcode";
			case 60:	return "custdefbu";
			case 62:	return "containresidentialservice";  
			case 63:    return "cluster";
			case 65:    return "paidAmount";
			case 67: 	return "printDate";
			case 68: 	return "paymentTermsDueDate";
			case 69:	return "invoiceRent";
			case 70:	return "consolidatedInvoice";
			case 71:	return "layoutCode";
			case 72:	return "printInvoice";
			case 73:	return "missingPrice";
			case 85:	return "internalremark";
			case 86:	return "showonweb";
			case 87:	return "showonwebsystemuser_id";
			case 88:	return "showonwebtimestamp";
			case 97:	return "splitlevel";
			case 104:   return "EXTENDED_MASTERACC_NUMBER";
			case 105:   return "EXTENDED_MASTERACC_SEARCHANAME";
			case 106:   return "EXTENDED_CHAIN_CODE";
			case 107: 	return "originalinvoicedate";
			case 114: 	return "invoiceseries";
			case 115: 	return "SERVICE_EMPLOYEE_NUMBER";
			case 117: 	return "SALES_EMPLOYEE_NUMBER";
		}
		
		return null;
	}

	/**
	 * Casts the code to int before switching. Codes 0 to 2 map to res2 labels, and any other value
	 * gives "XX".
	 */
	protected String getSendToDescription(long sentTo)
	{
		switch((int) sentTo)
		{
			case 0: return res2.getString("lblCustomer");
			case 1: return res2.getString("lblContactPerson");
			case 2: return res2.getString("lblClient");
		}
		
		return "XX";
	}

	/**
	 * Casts the code to int before switching. Codes 0 to 2 map to res2 labels, and any other value
	 * gives "YY".
	 */
	protected String getClientTypeDescription(long clientType)
	{
		switch((int) clientType)
		{
			case 0: 	return res2.getString("lblResident");
			case 1: 	return res2.getString("lblPrivateP");
			case 2: 	return res2.getString("lblPrivatePasserBy");
		}
		
		return "YY";
	}
	
	/**
	 * Returns null for every row, so this model supplies no row color of its own.
	 */
	@Override
	public Color getBackgroundColorForRow(int modelRow)
	{
		return null;
	}
	
	/**
	 * Codes 0 and 1 map to their resource labels, and any other value gives null.
	 */
	protected String getInvoiceRent(int invoiceRent)
	{
		switch(invoiceRent)
		{
			case 0:	return res.getString("In_Arrear");
			case 1:	return res.getString("In_Advance");
		}
		
		return null;
	}
	
	/**
	 * A zero user ID yields an empty string without a server call; columns 82 and 84 go through
	 * this method.
	 */
	private String getUserName(long systemUserID)
	{
		if(systemUserID == 0) return "";
		
		return ProxyAppServer.getInstance().getSysUserName(systemUserID);
	}
	
	/**
	 * A new type changes the visibility of columns 83 and 84 from the next call to
	 * isColumnSuposeToShow.
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	public String getType()
	{
		return type;
	}
	
	/**
	 * Listeners are appended in registration order without a duplicate check, so a listener added
	 * twice is notified twice.
	 */
	public void addInvoiceHeaderModelListener(InvoiceHeaderModelListener ihml)
	{
		invoiceHeaderModelListeners.add(ihml);
	}
	
	/**
	 * Called after each show-on-web toggle in setValueAt. It notifies listeners in registration
	 * order on the calling thread.
	 */
	public void notifyInvoiceHeaderModelListeners()
	{
		for(InvoiceHeaderModelListener ihml : invoiceHeaderModelListeners)
		{
			ihml.invoiceTableModelChanged();
		}
	}

	/**
	 * Codes 0 to 3 map to labels, and any other value gives an empty string.
	 */
	protected String getSettlementRejectReason(int settReason)
	{
		switch(settReason)
		{
			case 0: 		return res.getString("settlementRejectReasonNotSpecified");
			case 1: 		return res.getString("settlementRejectReasonNoValidPO");
			case 2:  	return res.getString("settlementRejectReasonPriceNotMatch");
			case 3:  	return res.getString("settlementRejectReasonPriceNoTurnoverGroup");
		}
		
		return "";
	}

	/**
	 * Codes 0 to 4 map to labels, and any other value gives an empty string.
	 */
	protected String getSplitLevel(int splitLevel)
	{
		switch(splitLevel)
		{
			case 0:				return res.getString("noSplitUp"); 
			case 1:			return res.getString("splitPerProductGroupingCode");
			case 2:				return res.getString("splitPerCostCenter");
			case 3:				return res.getString("splitPerRentOther");
			case 4:		return res.getString("splitPerCostCenterGroup");
		}
		
		return "";
	}
	
	/**
	 * There is no case for 1, so 1 and any value outside 0 and 2 to 8 give an empty string.
	 */
	private String getSendByColumnDescription(int sendByValue)
	{
		switch(sendByValue)
		{
			case 0: 			return res.getString("sendInvoiceByMail"); 
			case 2:			return res.getString("sendInvoiceByEmail");
			case 3:				return res.getString("sendInvoiceByEDI");
			case 4:		return res.getString("sendInvoiceByEskerOrderNumberMail");
			case 5:			return res.getString("sendInvoiceByEskerPDFEMail");
			case 6:		return res.getString("sendInvoiceByEskerOrderNumberPDFByEMail");
			case 7:   return res.getString("sendInvoiceByEskerChorusPro");
			case 8:   return res.getString("sendInvoiceByEskerMail");
		}
		
		return "";
	}

	/**
	 * Returns the DTODialogInfo passed to the constructor; the model only stores it and does not
	 * read it itself.
	 */
	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}
}
