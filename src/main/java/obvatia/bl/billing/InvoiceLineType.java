/*
 * Describes one kind of invoice line, identified by an integer type code that also serves as its
 * text code, together with the flags and groups that decide how lines of that kind are billed.
 * Both constructors run the parent constructor first and then fillDefaultValues, so a new instance
 * starts with type 0, empty lists set to null and all flags false. makeCopy extends the parent
 * copy by giving the copy its own special-charge list, and toString writes a one-line summary that
 * includes each special charge and sub type.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.util.ABSStringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class InvoiceLineType extends PersistentObjectDesc implements IPOCodeMLDescription, IPOChild, ISpecialCharge {

	private static final Logger logger = LogManager.getLogger();
	
	/**
	 * The codes below run without gaps from 1 to 37, and this count equals the highest of them.
	 */
	public static final int NO_OF_TYPES = 37;
	/**
	 * Integer.MAX_VALUE lies outside the range 1..NO_OF_TYPES, so this value cannot clash with any
	 * of the listed codes.
	 */
	public static final int PRODUCTVERTEXTAXONLY = Integer.MAX_VALUE;

	public static final int RENT = 1;
	public static final int WASH = 2;
	public static final int SOIL_WEIGHT = 3;
	public static final int CLEAN_WEIGHT = 4;
	public static final int SALES = 5;
	public static final int REPAIR = 6;
	public static final int REPLACEMENT = 7;
	public static final int AUTO_REPLACEMENT = 8;
	public static final int LOSS = 9;
	public static final int REMAINING_VALUE = 10;
	public static final int OVERUSE = 11; // Ueberliegetage
	public static final int EMBLEM = 12;
	public static final int FINANCE = 13; // Finanzkosten
	public static final int CASH_DELAY = 14; // Zahlungsverzug
	public static final int MISCELLANEOUS = 15; // Sonstige Kosten

	public static final int SPECIAL = 16; // Rechnung ~0,1
	public static final int MIN_INVOICE_AMOUNT = 17; // Mindestrechnungsbetrag
	public static final int TAX = 18; // Steuer

	public static final int EMBLEMRENT = 19;
	public static final int LOCKER_RENT = 20;
	public static final int LOCKER_SERVICE = 21;

	public static final int LEASE = 22; // Leaskosten Scheinbilling ABS

	public static final int STOCK_CHARGE = 23; // Miete fuer Lagerraum
	public static final int LOST_CUST_RESVAL_CHARGE = 24; // Restwert fuer Schwindgut
	public static final int LOST_REVENUE_CHARGE = 25; // Entgangene Einnahmen Schwundgut

	public static final int RESIDENTIAL_WASH = 26; // Wasch auf Wohnraum aus Anschaffung
	public static final int RESIDENTIAL_LABELS = 27; // Etiketten fuer Wohnraum

	public static final int SERVICE_COSTS = 28; // Dienstleistungen

	public static final int CAPPED_EXCESS_AMOUNTS = 29; // Kappungsgrenze

	public static final int CLIENT_RENT = 30; // Miete der Garderobe die zahlen der Mandant also zwar eine Miete aber
												// nur fuer den Anbieter des Puffertextils

	public static final int BUDGET = 31; // budget charge
	public static final int DOWN_PAYMENT = 32; // Abschlagsrechnung
	public static final int STATEMENT_FEE = 33; // Kontoauszugsgebuehren
	public static final int CUSTOM_GARMENT_CHARGE = 34; // Kosten fuer Spezieltextilein
	public static final int SERVICE = 35; // Service nicht Dienstleistungen
	public static final int CONTAINER_BILLING = 36;
	public static final int SERVICE_EVENT_CHARGE = 37;
	
	// fields
	public static final String TYPE = "type";
	public static final String FACTORYDESCRIPTION = "factoryDescription";
	public static final String INCLUDEINMINIMUMCALC = "includeInMinimumCalc";
	public static final String DEFINESPECIALCHARGE = "defineSpecialCharge";
	public static final String INCLUDEPOCHECK = "includePoCheck";
	
	public static final String PRICETYPE_RENT = "Rent";

	/**
	 * The numeric code that getCode and setCode read and write as text.
	 */
	private int type;
	private String factoryDescription;
	private boolean includeInMinimumCalc;
	/**
	 * A blank space (' ') is the default value that fillDefaultValues sets.
	 */
	private char dbFlag;
	private TurnoverGroup turnoverGroup;
	private TaxGroup taxGroup;
	private boolean defineTurnoverGroup;
	private boolean defineSpecialCharge; // 1:specialCharge   0:default
	private boolean includePOCheck;
	// flag 'allow rebill adjustment': allows an invoice line type to be manually edited on a rebill invoice.
	private boolean rebillAdjustment;
	// true, if invoice line type is allowed to be used on manual invoices
	private boolean allowOnManualInvoice; 

	/**
	 * A raw list; toString casts each element to SpecialCharge, so any other element type raises
	 * an exception there, which toString catches and logs.
	 */
	private List specialCharges;
	private int taxType;
	private int suppressPrinting;
	/**
	 * toString casts each element to InvoiceLineSubType, in the same way as the special-charge
	 * list.
	 */
	private List subType;
	/**
	 * fillDefaultValues does not reset this field, so it keeps the Java default of 0 until
	 * setEANNumber is called.
	 */
	private long EANNumber;
	
	public InvoiceLineType() {
		// The no-argument constructor passes -1L as the ID to the main constructor.
		this(-1L);
	}

	public InvoiceLineType(long iID) {
		super(iID);
		// Runs after super(iID) so that this class's fields get their defaults after the parent
		// has set itself up.
		fillDefaultValues();
	}

	public String getCode() {
		// Turns the numeric code into text, for example type 29 gives "29".
		return ("" + getType());
	}

	public int getType() {
		return (type);
	}

	public void setType(int newType) {
		type = newType;
	}

	public void setCode(String newCode) {
		// Integer.parseInt throws NumberFormatException on empty or non-numeric text, and type
		// then keeps its old value; "29" sets type 29, so it reverses getCode.
		type = Integer.parseInt(newCode);
	}

	public long getEANNumber() {
		return EANNumber;
	}

	public void setEANNumber(long eANNumber) {
		EANNumber = eANNumber;
	}

	public String getFactoryDescription() {
		return (factoryDescription);
	}

	public void setFactoryDescription(String newFactoryDescription) {
		factoryDescription = newFactoryDescription;
	}

	public boolean isIncludeInMinimumCalc() {
		return (includeInMinimumCalc);
	}

	public void setIncludeInMinimumCalc(boolean newIncludeInMinimumCalc) {
		includeInMinimumCalc = newIncludeInMinimumCalc;
	}

	public TaxGroup getTaxGroup() {
		return (taxGroup);
	}

	public void setTaxGroup(TaxGroup newTaxGroup) {
		taxGroup = newTaxGroup;
	}

	public List getSpecialCharges() {
		return (specialCharges);
	}

	public void setSpecialCharges(List newSpecialCharges) {
		specialCharges = newSpecialCharges;
	}

	public void setDbFlag(char ac) {
		dbFlag = ac;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public TurnoverGroup getTurnoverGroup() {
		return (turnoverGroup);
	}

	public void setTurnoverGroup(TurnoverGroup turnoverGroup) {
		this.turnoverGroup = turnoverGroup;
	}

	public void setDefineTurnoverGroup(boolean defineTurnoverGroup) {
		this.defineTurnoverGroup = defineTurnoverGroup;
	}

	public boolean isDefineTurnoverGroup() {
		return (defineTurnoverGroup);
	}

	public boolean isDefineSpecialCharge() {
		return (defineSpecialCharge);
	}

	public void setDefineSpecialCharge(boolean defineSpecialCharge) {
		this.defineSpecialCharge = defineSpecialCharge;
	}

	public void setTaxType(int taxType) {
		this.taxType = taxType;
	}

	public int getTaxType() {
		return taxType;
	}

	public void setSuppressPrinting(int suppressPrinting) {
		this.suppressPrinting = suppressPrinting;
	}

	public int getSuppressPrinting() {
		return suppressPrinting;
	}

	public void fillDefaultValues() {
		// Resets the inherited fields before this class's own fields; calling it on an existing
		// object clears every field set here but keeps EANNumber.
		super.fillDefaultValues();
		type = 0;
		taxType = 0;
		factoryDescription = "";
		includeInMinimumCalc = false;
		dbFlag = ' ';
		taxGroup = null;
		specialCharges = null;
		turnoverGroup = null;
		defineSpecialCharge = false;
		defineTurnoverGroup = false;
		suppressPrinting = 0;
		subType = null;
		includePOCheck = false;
		rebillAdjustment = false;
		allowOnManualInvoice = false;
	}

	/*
	 * creates a copy of the invoice line type
	 */
	public PersistentObject makeCopy() {
		// Depends on the parent's makeCopy returning an InvoiceLineType, otherwise this cast
		// fails.
		InvoiceLineType inv = (InvoiceLineType) super.makeCopy();
		Iterator it = null;
		ArrayList copySpecialCharges = null;

		// Builds a new list holding the same SpecialCharge objects, so adding to or removing from
		// one list does not change the other, but the charges themselves are shared; a null list
		// stays null in the copy.
		if (specialCharges != null) {
			copySpecialCharges = new ArrayList();
			it = specialCharges.iterator();

			while (it.hasNext()) {
				copySpecialCharges.add(it.next());
			}
		}

		// Called even when the list is null, so the copy never keeps a special-charge list other
		// than the one built here.
		inv.setSpecialCharges(copySpecialCharges);
		return inv;
	}

	public String toString() {
		// If an exception happens before the first assignment, the method returns this empty
		// string.
		String str="";
		
		// Any exception while building the text is logged, and the method returns whatever had
		// been built up to that point.
		try {
			str = "InvoiceLineType: ID=" + getID() +
			",type=" + type +
			",factoryDescription=" + factoryDescription +
			",includeInMinimumCalc=" + includeInMinimumCalc +
			",dbFlag=" + dbFlag +
			",defineSpecialCharge=" + defineSpecialCharge +
			",defineTurnoverGroup=" + defineTurnoverGroup +
			",suppressPrinting=" + suppressPrinting +
			",turnoverGroup=" + (turnoverGroup == null ? "null" : "" + turnoverGroup.getID());
	
			if (specialCharges == null) {
				str += ",specialCharges=null";
			} else {
				// The count comes before the entries, for example ",2 specialCharges(
				// [0]=(ID/code) [1]=(ID/code))".
				str += "," + specialCharges.size() + " specialCharges(";
	
				// The builder starts with the text built so far, and its result replaces str after
				// the loop.
				StringBuffer sb = new StringBuffer(str);
	
				for (int i = 0; i < specialCharges.size(); i++) {
					SpecialCharge sc = (SpecialCharge) specialCharges.get(i);
					sb.append(" [").append(i).append("]=(").append(sc.getID()).append("/").append(sc.getCode()).append(")");
				}
				sb.append(")");
				str = sb.toString();
			}
			
			if (subType == null) {
				str += ",subType=null";
			}
			else {
				// Uses the same entry format as the special charges, but the closing parenthesis
				// is added after the builder is turned into a string.
				str += ","+subType.size()+" subType(";
				
				StringBuilder sb = new StringBuilder(str);
				for (int i = 0; i<subType.size(); i++) {
					InvoiceLineSubType sc = (InvoiceLineSubType) subType.get(i);
					ABSStringUtils.concatenateStringsToStringBuilder(sb, " [", String.valueOf(i), "]=(", String.valueOf(sc.getID()), "/", sc.getCode(), ")");
				}
				
				str = (sb.toString()) + ")" ;
			}
		} catch (Exception e) {
			// Logs the exception with an empty message.
			logger.error("", e);
		}

		return (str);
	}

	public void setSubType(List subType) {
		this.subType = subType;
	}

	public List getSubType() {
		return subType;
	}

	/**
	 * @param _includePOCheck The includePOCheck to set.
	 */
	public void setIncludePOCheck(boolean _includePOCheck) {
		this.includePOCheck = _includePOCheck;
	}

	/**
	 * @return Returns the includePOCheck.
	 */
	public boolean isIncludePOCheck() {
		return includePOCheck;
	}

	/**
	 * @return the rebillAdjustment
	 */
	public boolean isRebillAdjustment() {
		return rebillAdjustment;
	}

	/**
	 * @param rebillAdjustment the rebillAdjustment to set
	 */
	public void setRebillAdjustment(boolean rebillAdjustment) {
		this.rebillAdjustment = rebillAdjustment;
	}

	public boolean isAllowOnManualInvoice() {
		return allowOnManualInvoice;
	}

	public void setAllowOnManualInvoice(boolean allowOnManualInvoice) {
		this.allowOnManualInvoice = allowOnManualInvoice;
	}
}
