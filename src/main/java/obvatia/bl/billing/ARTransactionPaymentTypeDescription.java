package obvatia.bl.billing;

import obvatia.util.ABSResourceBundle;

/**
 * Maps numeric payment type codes to localized texts from the CustomerFinDetails_Res bundle and
 * back again.
 */
public class ARTransactionPaymentTypeDescription {
	
	//============================================================//
	//					CONSTRUCTOR(S)
	//============================================================//
	private ARTransactionPaymentTypeDescription(){
		// Static helpers only; the constructor throws so no instance is ever created.
		throw new IllegalStateException("ARTransactionPaymentTypeDescription class");
	}
	
	//============================================================//
	//				STATIC METHODS
	//============================================================//
	public static String getCreditDescription(int paymentType) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");
		String string;
		// Code 10 has no case and falls to the default, which returns an empty string.
		switch (paymentType) {
		case 0:
			string = res.getString("Cash");
			break;
		case 1:
			string = res.getString("Check");
			break;
		case 2:
			string = res.getString("Credit_card");
			break;
		case 3:
			string = res.getString("EFT");
			break;
		case 4:
			string = res.getString("EDI");
			break;
		case 5:
			string = res.getString("AcceptGiro");
			break;
		case 6:
			string = res.getString("Automatic_Collection");
			break;
		case 7:
			string = res.getString("PayByCustomer");
			break;
		case 8:
			string = res.getString("Credit_Card_Portal");
			break;
		case 9:
			string = res.getString("NotApplicable");
			break;
		case 11:
			string = res.getString("CreditCardScheduled");
			break;
		case 12:
			string = res.getString("ACHScheduled");
			break;
		case 13:
			string = res.getString("ACH");
			break;
		case 14:
			string = res.getString("writeOff");
			break;
		default:
			// Unknown codes give an empty string, not null.
			string = "";
		}
		return string;
	}

	public static String getDebitDescription(int paymentType) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");
		String string;
		// Debit types only have codes 0 and 1; the same numbers mean other things on the credit
		// side.
		switch (paymentType) {
		case 0:
			string = res.getString("COD");
			break;
		case 1:
			string = res.getString("Charge");
			break;
		default:
			string = "";
		}
		return string;
	}

	/** Transforma la descrición del tipo de pago a número
	 * El número puede ser: -1 si el método de pago es desconocido
	 *                      0 Cash
	 *                      1 Check
	 *                      2 Credit Card
	 *                      3 EFT
	 *                      4 EDI
	 *                      5 Accept Giro
	 *                      6 Automatic Collection
	 *                      7 Pay By Customer
	 *                      8 Credit Card Portal
	 *                      9 N/A
	 *                      11 Credit Card Scheduled
	 *                      12 ACH Scheduled
	 *                      13 ACH
	 *                      14 Write Off
	 *                      
	 * @param paymentTypeDescr es el nombre del tipo de pago del cual se desea eoncontrar su número
	 * @return Devuelve el número del tipo de pago
	 */	
	public static int getPaymentTypeNumber(String paymentTypeDescr) {
		// Matching ignores case against the texts of the current bundle, so it only works for
		// descriptions in the same language. A null description throws NullPointerException.
		ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("Cash"))) return 0; 
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("Check"))) return 1; 
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("Credit_card"))) return 2; 
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("EFT"))) return 3; 
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("EDI"))) return 4; 
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("AcceptGiro"))) return 5;
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("Automatic_Collection"))) return 6; 
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("PayByCustomer"))) return 7; 
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("Credit_Card_Portal"))) return 8; 
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("NotApplicable"))) return 9; 
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("CreditCardScheduled"))) return 11; 
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("ACHScheduled"))) return 12;
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("ACH"))) return 13;
		if (paymentTypeDescr.equalsIgnoreCase(res.getString("writeOff"))) return 14; 
		// Also returned for debit descriptions such as COD or Charge, which are not checked here.
		return -1;
	}

	/** Devuelve la descripción del tipo de pago basado en su valor numérico
	 * @param paymentType es el número del tipo de pago
	 * @param debitOrCredit es "C" para un Crédito; cualquier otro valor se trata como Débito
	 * @return Devuelve la descripción del tipo de pago, segun el tipo sea DEBITO o CREDITO, 
	 * 			o un string vacío si el número no es conocido
	 */
	public static String getPaymentTypeDescription (int paymentType, String debitOrCredit) {
		// Only an exact "C" picks credit texts; null or any other value gives debit texts.
		return "C".equals(debitOrCredit)?getCreditDescription(paymentType):getDebitDescription(paymentType);
	}

}
