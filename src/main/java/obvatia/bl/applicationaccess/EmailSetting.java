/*
 * Holds one e-mail template as a persistent object: sender, recipients, subject, body, plant,
 * business unit and a delay, plus a linked EmailSettingApp that carries the document type and
 * sending application. The document-type and sending-application accessors delegate to that linked
 * object, so it must be non-null before they are called; both constructors create one through
 * fillDefaultValues. Two methods fill placeholders: getBodyForPassword returns a new string and
 * leaves body unchanged, while replaceParametersInEmailSubjectAndBody overwrites the subject and
 * body fields themselves.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.OveruseHistory;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;

import java.util.HashMap;
import java.util.Map;

public class EmailSetting extends PersistentObject {
	public static final String DOCUMENTTYPE = "documentType";
	public static final String FROMACCOUNT = "fromAccount";
	public static final String TOCC = "toCC";
	public static final String TOBCC = "toBCC";
	public static final String SUBJECT = "subject";
	public static final String BODY = "body";
	public static final String PLANT = "PLANT_ID";
	public static final String BU_DESCRIPTION = "BU_DESCRIPTION";
	public static final String BU_CODE = "BU_CODE";
	public static final String DELAY = "Delay";

	/**
	 * Numeric document type codes; the numbering has gaps (11, 16, 29, 30 and 32 have no constant
	 * here), and codes 34 to 41 are named without the DOC_ prefix.
	 */
	public static final int DOC_INVOICE = 1;
	public static final int DOC_STATEMENT = 2;
	public static final int DOC_P_ORDER = 3;
	public static final int DOC_WEB_PASSWORD_REMINDER = 4;
	public static final int DOC_WEB_WORKORDER = 5;
	public static final int DOC_INVOICE_JOB_CHECKLIST = 6;
	public static final int DOC_CUSTOMER = 7;
	public static final int DOC_LOG_MESSAGE = 8;
	public static final int DOC_DELIVERY_NOTE_CONSIGNMENT_NOTE = 9;
	public static final int DOC_STOCK_COUNT_ORDER = 10;
	public static final int DOC_PROOF_OF_DELIVERY = 12;
	public static final int DOC_ON_SITE_SCAN_LIST = 13;
	public static final int DOC_SHIPMENT_LIST = 14;
	public static final int DOC_COMMISSION_REPORT = 15;
	public static final int DOC_RECALCULATION_NORM_STOCK_LEVELS = 17;
	public static final int DOC_RECALCULATION_STANDARD_DELIVERIES = 18;
	public static final int DOC_INCIDENTAL_INVENTORY = 19;
	public static final int DOC_CONTAINER_USAGE_REPORT = 20;
	public static final int DOC_PROCESSED_OR_PACKS = 21;
	public static final int DOC_UNATTENDED_UHF_READER_STATUS_CHANGED = 22;
	public static final int DOC_FUTURE_PLANNED_DELIVERIES = 23;
	public static final int DOC_CLIENT_INVOICES = 24;
	public static final int DOC_OVERUSE_NOTIFICATION = 25;
	public static final int DOC_STOCK_RESERVATION_QTY_CHECK = 26;
	public static final int DOC_MUA_NEW_PIN = 27;
	public static final int DOC_MUA_PASSWORD_CHANGE = 28;
public static final int DOC_MUA_WELCOME_EMAIL = 31;
	public static final int DOC_IMPORT_PAYMENT_NOTIFICATION = 33;
	public static final int CUSTOMER_PO_EXCEPTION = 34;
	public static final int DIAGNOSTICS = 35;
	public static final int CREDIT_CARD_PAYMENT_NOTIFICATION = 36;
	public static final int CONTACT_NOTIFICATION_WEB = 37;
	public static final int CONTACT_NOTIFICATION_INTERNAL = 38;
	public static final int CREDIT_CARD_PAYMENT_RECEIPT = 39;
	public static final int REJECT_BAG_RECEIVED = 40;
	public static final int REJECT_BAG_PROCESSED = 41;
	public static final int DOC_DELINQUENCY_LETTER = 42;
	public static final int DOC_ONE_TIME_DRIVER_CHANGE = 43;
	public static final int DOC_PERMANENT_DRIVER_CHANGE = 44;

	/**
	 * Every placeholder in this class starts with this character, and getBodyForPassword replaces
	 * only the first '#' it finds, even when that '#' begins a longer placeholder such as #D.
	 */
	private static final String PASSWORD_REPLACER = "#";
	public static final String DELTOCUSTOMER_REPLACER = "#D";
	public static final String BILLTOCUSTOMER_REPLACER = "#B";
	public static final String INVOICENUMBER_REPLACER = "#N";

	/**
	 * Placeholders filled by replaceParametersInEmailSubjectAndBody; #D here has the same text as
	 * DELTOCUSTOMER_REPLACER, so a template that uses one also matches the other.
	 */
	private static final String OVERUSE_CUSTOMER_NUMBER = "#C";
	private static final String OVERUSE_DEPT_NUMBER = "#W";
	private static final String OVERUSE_DIP_NUMBER = "#D";
	private static final String OVERUSE_PRODUCT_CODE = "#P";
	private static final String OVERUSE_SIZE_CODE = "#S";
	private static final String OVERUSE_FM_CODE = "#F";
	private static final String OVERUSE_FOC_QTY = "#Q";
	private static final String OVERUSE_TOTAL_DELIVERED = "#R";
	private static final String OVERUSE_OVERUSE_QTY = "#O";
	private static final String OVERUSE_COMP_QTY = "#L";
private static final String OVERUSE_DN_NUMBER = "#T";

	/**
	 * The document type and sending application accessors and toString dereference this field, so
	 * after setEmailSettingApp(null) they throw NullPointerException.
	 */
	private EmailSettingApp emailSettingApp;
	private String fromAccount, toAccount, toCC, toBCC, subject, body;
	private Plant plant;
	private int delay;
	private BusinessUnit businessUnit;

	/**
	 * Passes ID -1 so that both constructors end in fillDefaultValues.
	 */
	public EmailSetting() {
		this(-1l);
	}

	public EmailSetting(long newID) {
		super(newID);
		fillDefaultValues();
	}

	public EmailSettingApp getEmailSettingApp() {
		return emailSettingApp;
	}

	public void setEmailSettingApp(EmailSettingApp emailSettingApp) {
		this.emailSettingApp = emailSettingApp;
	}

	public int getDocumentType() {
		return emailSettingApp.getDocumentType();
	}

	public void setDocumentType(int i) {
		emailSettingApp.setDocumentType(i);
	}

	public String getFromAccount() {
		return fromAccount;
	}

	public void setFromAccount(String string) {
		fromAccount = string;
	}

	public String getToCC() {
		return toCC;
	}

	/**
	 * A null or whitespace-only value is stored as null, while any other value is kept untrimmed;
	 * for example "  " becomes null and " x " stays as given. fillDefaultValues bypasses this and
	 * stores "".
	 */
	public void setToCC(String string) {
		if (string != null && "".equals(string.trim()))
			toCC = null;
		else
			toCC = string;
	}

	public String getToBCC() {
		return toBCC;
	}

	/**
	 * Same normalisation as setToCC: a blank value becomes null.
	 */
	public void setToBCC(String string) {
		if (string != null && "".equals(string.trim()))
			toBCC = null;
		else
			toBCC = string;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String string) {
		subject = string;
	}

	/**
	 * Puts the password in place of the first placeholder in the body, or
	 * appends it when there is none.
	 */
	public String getBodyForPassword(String password) {
		// Trace: body "Your PIN: #." and password "1234" give pos 10 and "Your PIN: 1234."; a null
		// or blank body gives just "1234"; a body with no '#' gets a space and the password
		// appended. A '#' counts only after the first character, since pos must be above 0, so
		// body "#" yields "# 1234".
		String hlp;
		if (body == null)
			hlp = "";
		else
			hlp = body;
		int pos = hlp.indexOf(PASSWORD_REPLACER);
		if (pos > 0) {
			// The length check keeps substring from running past the end when '#' is the last
			// character.
			hlp = hlp.substring(0, pos) + password +
				(pos + 1 < hlp.length() ? hlp.substring(pos + 1, hlp.length()) : "");
		} else {
			hlp = hlp + ("".equalsIgnoreCase(hlp.trim()) ? "" : " ") + password;
		}
		return hlp;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String string) {
		body = string;
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	@Override
	public void fillDefaultValues() {
		// CC and BCC start as empty strings here, not as the null their setters would store;
		// toAccount alone starts as null.
		emailSettingApp = new EmailSettingApp(1);
		fromAccount = "";
		toAccount = null;
		toCC = "";
		toBCC = "";
		subject = "";
		body = "";
		plant = null;
		delay = 0;
		businessUnit = null;
	}

	@Override
	public PersistentObject makeCopy() {
		// The cast checks at run time that the copy is an EmailSetting, though the declared return
		// type stays PersistentObject.
		return (EmailSetting) super.makeCopy();
	}

	@Override
	public String toString() {
		// Plant and business unit are printed by ID only, and a missing one as the text null.
		return "EmailSetting: ID=" + getID() + ",documentType=" + emailSettingApp.getDocumentType() + ",fromAccount=" + fromAccount
				+ ",toAccount=" + toAccount + ",toCC=" + toCC + ",toBCC=" + toBCC + ",subject=" + subject + ",body=" + body + ",plant="
				+ (plant == null ? "null" : "" + plant.getID()) + ",businessUnit=" + (businessUnit == null ? "null" : "" + businessUnit.getID());
	}

	/**
	 * @param toAccount The toAccount to set.
	 */
	public void setToAccount(String toAccount) {
		this.toAccount = toAccount;
	}

	/**
	 * @return Returns the toAccount.
	 */
	public String getToAccount() {
		return toAccount;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public int getDelay() {
		return delay;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public int getSendingApplication() {
		return emailSettingApp.getSendingApplication();
	}

	public void setSendingApplication(int sendingApplication) {
		this.emailSettingApp.setSendingApplication(sendingApplication);
	}
	
	public void replaceParametersInEmailSubjectAndBody(OveruseHistory oh, PackingNote pn){
		// pn, oh and every object reached through their getters must be non-null, or a
		// NullPointerException is thrown before any text is replaced.
		Map<String, String> map = new HashMap<>();
		map.put(OVERUSE_CUSTOMER_NUMBER, "" + pn.getCustomer().getNumber());
		map.put(OVERUSE_DEPT_NUMBER, "" + pn.getDepartment().getNumber());
		map.put(OVERUSE_DIP_NUMBER, "" + pn.getDistributionPoint().getDistributionPointNumber());
		map.put(OVERUSE_PRODUCT_CODE, oh.getPackingNoteLine().getProduct().getCode());
		map.put(OVERUSE_SIZE_CODE, oh.getPackingNoteLine().getSizeDefinition().getCode());
		map.put(OVERUSE_FM_CODE, oh.getPackingNoteLine().getFinishingMethod().getCode());
		map.put(OVERUSE_FOC_QTY, "" + oh.getContractQty());
		map.put(OVERUSE_TOTAL_DELIVERED, "" + oh.getDeliveredQty());
		map.put(OVERUSE_OVERUSE_QTY, "" + oh.getOveruseQty());
		map.put(OVERUSE_COMP_QTY, "" + oh.getComparisonQty());
		map.put(OVERUSE_DN_NUMBER, "" + pn.getNoteNumber());
		
		// Entries come in HashMap order, and String.replace swaps every occurrence of a key;
		// subject and body must be non-null (fillDefaultValues makes them empty), and because the
		// fields are overwritten, a second call finds no placeholders left.
		for (Map.Entry<String, String> entry : map.entrySet()) {
			subject = subject.replace(entry.getKey(), entry.getValue());
			body = body.replace(entry.getKey(), entry.getValue());
		}
		
	}
}
