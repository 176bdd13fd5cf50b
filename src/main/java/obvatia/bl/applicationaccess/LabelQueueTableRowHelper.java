/*
 * Maps a table row and a column index to the text or value shown in that cell, for rows that are
 * either LabelQueueDTO or PrintQueue objects. Both row types use the same columns 0 to 26, so a
 * given column shows the same field whichever type the row is. DTO fields are mostly returned as
 * stored, while PrintQueue fields are reached through linked objects and become an empty string
 * when a link or its field is null. Label type and charge status codes become localized texts from
 * the LabelQueue_Res bundle, and the system user ID becomes a user name through the application
 * server proxy.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.customer.Language;
import obvatia.dto.LabelQueueDTO;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.IPOTableRowHelper;

public class LabelQueueTableRowHelper implements IPOTableRowHelper {
	/**
	 * Bundle giving the localized texts for label types and charge statuses; being transient, it
	 * is left out when this helper is serialized.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LabelQueue_Res");
	Language crtLanguage;

	public LabelQueueTableRowHelper(Language crtLanguage) {
		this.crtLanguage = crtLanguage;
	}

	/** Returns the value from fields in details table
	 */
	@Override
	public Object getValueAtColumn(Object row, int col) {

		// The DTO branch is tried first; a column it has no case for, or a row of neither type,
		// ends at the final return of null.
		LabelQueueDTO lq = null;
		if (row instanceof LabelQueueDTO) {

			lq = (LabelQueueDTO) row;

			switch (col) {

			case 0:
				return lq.getLabelPrinterCode();

			case 1:
				return lq.getLabelPrinterDesc();

			case 2:
				return lq.getCreationDate();

			case 3:
				return (lq.getStationNr());

			case 4: {
				String labelType = null;
				// Label type 1 shows the "Code" text and 2 the "Name" text; any other value leaves
				// labelType null, so the cell is empty.
				switch (lq.getLabelType()) {
				case 1:
					labelType = res.getString("Code");
					break;
				case 2:
					labelType = res.getString("Name");
					break;
				}
				return labelType;
			}

			case 5:
				return lq.getLabelLayoutCode();

			case 6:
				return lq.getLabelLayoutDesc();

			case 7:
				return lq.getCustNr();

			case 8:
				return lq.getCustName();

			case 9:
				return lq.getUniqueItemPrimaryID();

			case 10:
				return lq.getWearerNr();

			case 11:
				return lq.getWearerFullName();

			case 12:
				return lq.getQuantity();

			case 13:
				// The user name is looked up through the proxy on every call for this column, not
				// cached here.
				return ProxyAppServer.getInstance().getSysUserName(lq.getSystemUserID());

			case 14:
				return lq.getTimestamp();

			case 15:
				return lq.getCreationDate();

			case 16:
				// Status 0 shows the to-be-charged text, 1 free of charge and 2 cancelled.
				switch (lq.getStatus()) {
				case 0:
					return res.getString("ToBeCharged");
				case 1:
					return res.getString("FreeofCharge");
				case 2:
					return res.getString("CancelledCharge");
				}
				// an unknown status falls through to the invoiced business unit code
			case 17:

				// A missing business unit code is shown as an empty string rather than null.
				if (lq.getInvoicedBUCode() != null)
					return lq.getInvoicedBUCode();
				else
					return "";

			case 18:
				if (lq.getInvoicedBUDesc() != null)
					return lq.getInvoicedBUDesc();
				else
					return "";

			case 19:
				// Amount and price are unboxed to double here, while the PrintQueue branch returns
				// them as its getters give them.
				return lq.getAmount().doubleValue();

			case 20:
				return lq.getPrice().doubleValue();

			case 21:
				return lq.getInvoiceNr();

			case 22:
				return lq.getCostCenterCode();

			case 23:
				return lq.getCostCenterDesc();

			case 24:
				return lq.getReasonCodeCode();

			case 25:
				return lq.getReasonCodeDesc();

			case 26:
				return lq.isCustomerOwned();

			}
		}
		// Reached only when the row was not a DTO, since every DTO column from 0 to 26 returns
		// above.
		PrintQueue pq = null;
		if (row instanceof PrintQueue) {

			pq = (PrintQueue) row;

			switch (col) {

			case 0:
				// Each linked-object column checks the link and then its field, so an entry
				// without a printer, layout, customer and so on still renders with empty cells.
				if (pq.getLabelPrinter() != null && pq.getLabelPrinter().getCode() != null) {
					return pq.getLabelPrinter().getCode();
				} else {
					return "";
				}
			case 1:
				if (pq.getLabelPrinter() != null && pq.getLabelPrinter().getDescription() != null) {
					return pq.getLabelPrinter().getDescription();
				} else {
					return "";
				}

			case 2:
				return pq.getCreationDate();

			case 3:
				return pq.getStationNumber();

			case 4:
				return getLabelType(pq);

			case 5:
				if (pq.getLabelLayout() != null && pq.getLabelLayout().getCode() != null) {
					return pq.getLabelLayout().getCode();
				} else {
					return "";
				}

			case 6:
				if (pq.getLabelLayout() != null && pq.getLabelLayout().getDescription() != null) {
					return pq.getLabelLayout().getDescription();
				} else {
					return "";
				}

			case 7:
				// Only the customer itself is checked here, so a customer without a number returns
				// whatever getNumber gives.
				if (pq.getCustomer() != null) {
					return pq.getCustomer().getNumber();
				} else {
					return "";
				}

			case 8:
				if (pq.getCustomer() != null && pq.getCustomer().getName() != null) {
					return pq.getCustomer().getName();
				} else {
					return "";
				}

			case 9:

				if (pq.getUniqueItem() != null && pq.getUniqueItem().getPrimaryID() != null) {
					return pq.getUniqueItem().getPrimaryID();
				} else {
					return "";
				}

			case 10:
				// The wearer number is reached through the employment and then its wearer, and
				// both must be present.
				if (pq.getWearerEmployment() != null && pq.getWearerEmployment().getWearer() != null) {
					return pq.getWearerEmployment().getWearer().getWearerNumber();
				} else {
					return "";
				}

			case 11: {
				if (pq.getWearerEmployment() != null && pq.getWearerEmployment().getWearer() != null
						&& pq.getWearerEmployment().getWearer().getFullName() != null) {
					return pq.getWearerEmployment().getWearer().getFullName();
				} else {
					return "";
				}
			}

			case 12:
				return pq.getQuantity();

			case 13:
				return ProxyAppServer.getInstance().getSysUserName(pq.getSystemUserID());

			case 14:
				return pq.getTimestamp();

			case 15:
				return pq.getCreationDate();

			case 16:
				// Same status mapping as the DTO branch: 0 to be charged, 1 free of charge, 2
				// cancelled.
				switch (pq.getStatus()) {
				case 0:
					return res.getString("ToBeCharged");
				case 1:
					return res.getString("FreeofCharge");
				case 2:
					return res.getString("CancelledCharge");
				}
				// an unknown status falls through to the invoiced business unit code

			case 17:

				if (pq.getInvoicedBusinessUnit() != null && pq.getInvoicedBusinessUnit().getCode() != null) {
					return pq.getInvoicedBusinessUnit().getCode();
				} else {
					return "";
				}

			case 18:
				if (pq.getInvoicedBusinessUnit() != null && pq.getInvoicedBusinessUnit().getDescription() != null) {
					return pq.getInvoicedBusinessUnit().getDescription();
				} else {
					return "";
				}

			case 19:
				return pq.getAmount();

			case 20:
				return pq.getPrice();

			case 21:
				return pq.getInvoiceNumber();

			case 22:
				return pq.getCostCenterCode();

			case 23:
				return pq.getCostCenterDesc();

			case 24:
				if (pq.getReasonCode() != null && pq.getReasonCode().getCode() != null) {
					return pq.getReasonCode().getCode();
				} else {
					return "";
				}

			case 25:
				if (pq.getReasonCode() != null && pq.getReasonCode().getDescription() != null) {
					return pq.getReasonCode().getDescription();
				} else {
					return "";
				}

			case 26:
				return pq.isCustomerOwned();

			}
		}
		return null;
	}

	/**
	 * Gives the same mapping as the DTO branch's column 4: 1 gives the "Code" text, 2 the "Name"
	 * text, and anything else null.
	 */
	private String getLabelType(PrintQueue pq) {

		String labelType = null;
		switch (pq.getLabelType()) {
		case 1:
			labelType = res.getString("Code");
			break;
		case 2:
			labelType = res.getString("Name");
			break;
		}
		return labelType;
	}

}
