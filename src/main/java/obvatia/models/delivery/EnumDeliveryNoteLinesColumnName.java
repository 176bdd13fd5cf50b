/*
 * Defines the column layout of the delivery note lines table: each constant ties a column index to
 * a localized header and to the class of the values shown in it. The header text is read from the
 * DeliveryNote_Res bundle when each constant is built. Two static lookups let a table model turn a
 * column index into that header or that class.
 */
package obvatia.models.delivery;

import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Optional;

public enum EnumDeliveryNoteLinesColumnName {

	COL_PRODUCT_CODE(0,"lblProduct",String.class),
	COL_SIZE_CODE(1,"lblSize",String.class),
	COL_PRODUCT_DESCRIPTION(2,"lblDescription",String.class),
	COL_FINISHING_METHOD_CODE(3,"lblFinishingMethod_Code",String.class),
	COL_ORDERED(4,"lblOrdered",Integer.class),
	COL_DELIVERED(5,"lblDelivered",Integer.class),
	COL_BALANCE(6,"lblBalance",Integer.class),
	COL_PACKING_SEQUENCE(7,"lblPacking_Sequence",Integer.class),
	COL_LOCATION(8,"lblLocation",String.class),
	COL_PACKING_INSTRUCTIONS(9,"lblPacking_Instructions",String.class),
	COL_SYSTEM_USER(10,"lblSystem_User",String.class),
	COL_TIMESTAMP(11,"lblTimestamp",Timestamp.class),
	COL_ORIGIN(12,"lblOrigin",Integer.class),
	COL_TO_BE_DELIVERED(13,"lblToDelivered",Integer.class),
	COL_STILL_TO_DELIVERED(14,"lblStillToDelivered",Integer.class),
	COL_FREE_OF_CHARGE_REASON(15,"FreeOfChargeReason",String.class),
	COL_NO_CHARGE_FIRST_ISSUE(16,"NoChargeFirstIssue",Integer.class),
	COL_NO_CHARGE_ACTIVE_SEASON(17,"NoChargeActiveSeason",Integer.class),
	COL_DELIVERED_COG_QTY(18,"DeliveredCogQty",Integer.class),
	COL_NO_CHARGE_FIRST_ISSUE_COG(19,"NoChargeFirstIssueCog",Integer.class),
	COL_SIZE_DESCRIPTION(20,"SizeDescription",String.class),
	COL_SCANNED_BUNDLES(21,"ScannedBundles",Long.class),
	COL_SIZE_SEQUENCE(22,"SizeSequence",Short.class),
	COL_FINISHING_METHOD_DESCRIPTION(23,"lblFinishingMethodDesc_Text",String.class),
	COL_INVOICE_NUMBER(24,"colInvoiceNumber",Long.class),
	COL_CREATION_TIMESTAMP(25,"lblCreationTimestamp",Timestamp.class),
	COL_CREATION_SYSTEM_USER(26,"lblCreationSystemUser",String.class),
	COL_NO_DELIVERY_AMOUNT(27,"lblNoDeliveryAmount",Integer.class),
	COL_PRICE(28,"lblPrice",Object.class),
	COL_AMOUNT(29,"lblAmount",Object.class),
	COL_DELIVERED_EXCL_EXCESS_QTY(30,"lblDeliveredExclExcessQty",Integer.class),
	COL_HEAVY_SOIL_QTY(31,"lblHeavySoilQty",Integer.class),
	COL_SOLD_QTY(32,"lblQtySold",Integer.class),
	COL_REPLACEMENT_LOSS_QTY(33,"lblReplacementLossQty",Integer.class),
	COL_PRODUCT_GROUP_CODE(34,"lblProductGroupCode",String.class),
	COL_CIRCULATING_INVENTORY(35,"lblCirculationInventory",Long.class),
	COL_FREE_CLEAN_CHANGE_PER_WEEK_QTY(36,"lblFreeCleanChange",Integer.class),
	COL_ACTUAL_DELIVERY(37,"colActualDelivery",Integer.class),
	COL_COUNTED(38,"colCounted",Integer.class),
	COL_COUNTED_COG(39,"colCountedCOG",Integer.class),
	COL_NO_DELIVERY_AMOUNT_COG(40,"lblNoDeliveryAmountCOG",Integer.class),
	/**
	 * Indices run from 0 to 41 in declaration order, but the lookups match on the column field
	 * rather than on ordinal(), so the index a table sees is the one given here even if the list
	 * is reordered.
	 */
	COL_PRINT_CONTAINER_CONTENTS(41,"colPrintContainerContents",Boolean.class),;

	private String label;
	private int column;
	private Class<?> className;
	/**
	 * Declared per constant and initialised before the constructor body runs, so it is already set
	 * when the constructor reads the label from it.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");

	EnumDeliveryNoteLinesColumnName(int column,String resouceEntryLabel,Class<?> className){
		this.column=column;
		// The stored label is the translated text, not the resource key; for example, COL_BALANCE
		// keeps whatever lblBalance resolves to.
		label = res.getString(resouceEntryLabel);
		this.className=className;
	}


	/**
	 * Scans all constants for the first one whose column equals the argument, so 5 returns the
	 * COL_DELIVERED label; an index with no constant, such as 42 or -1, yields an empty string.
	 */
	public static String getColumnName(int column) {
		Optional<EnumDeliveryNoteLinesColumnName> columns = Arrays.stream(EnumDeliveryNoteLinesColumnName.values())
															.filter(p-> column==p.column)
															.findFirst();
		if(columns.isPresent()) {
			return columns.get().label;
		}
		return ("");
	}

	/**
	 * Uses the same scan as getColumnName; for example, 28 gives Object.class for COL_PRICE, and
	 * an unknown index falls back to String.class.
	 */
	public static Class<?> getColumnClass(int column){
		Optional<EnumDeliveryNoteLinesColumnName> columns = Arrays.stream(EnumDeliveryNoteLinesColumnName.values())
															.filter(p-> column==p.column)
															.findFirst();
		if(columns.isPresent()) {
			return columns.get().className;
		}
		return (String.class);
	}

}
