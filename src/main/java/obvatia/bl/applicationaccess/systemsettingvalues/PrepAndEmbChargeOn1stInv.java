package obvatia.bl.applicationaccess.systemsettingvalues;

import obvatia.util.ABSResourceBundle;

/**
 * Values of the 'SS.PREPANDEMBCHARGEON1STINV' system setting: rules used for Preparation and Emblem charges 
 * to be invoiced on the first invoice of a wearer 
 */
public class PrepAndEmbChargeOn1stInv {
    /**
     * Customer level
     */
    public static final int CUSTOMER_LEVEL = 0;
    /**
     * Wearer level
     */
    public static final int WEARER_LEVEL = 1;
    /**
     * Wearer level with installation date and first service date
     */
    public static final int WEARER_LEVEL_FIRSTSERVICEDATE = 2;
    
    
    /*
     * prevents instantiation
     */
    private PrepAndEmbChargeOn1stInv() {}


    /**
     * Is property 'Installation date' shown?
     * @param ssPREPANDEMBCHARGEON1STINV
     * @return boolean
     */
    public static boolean isInstallDateVisible(int ssPREPANDEMBCHARGEON1STINV) {
    	// Both wearer levels show the installation date; the customer level (0) and any unknown
    	// value hide it.
    	return (ssPREPANDEMBCHARGEON1STINV == WEARER_LEVEL
    			|| ssPREPANDEMBCHARGEON1STINV == WEARER_LEVEL_FIRSTSERVICEDATE);
    }

    /**
     * Is property 'First service date' shown?
     * @param ssPREPANDEMBCHARGEON1STINV
     * @return boolean
     */
    public static boolean isFirstServiceDateVisible(int ssPREPANDEMBCHARGEON1STINV) {
    	// Only level 2 shows the first service date, so it is always shown together with the
    	// installation date.
    	return (ssPREPANDEMBCHARGEON1STINV == WEARER_LEVEL_FIRSTSERVICEDATE);
    }

    
    /**
     * returns translation for label lblNoPrepCharge1stInvoice according to ssPREPANDEMBCHARGEON1STINV
     * @param ssPREPANDEMBCHARGEON1STINV
     * @param res
     * @return String
     */
    public static String getNoPrepCharge1stInvoiceText(int ssPREPANDEMBCHARGEON1STINV, ABSResourceBundle res) {
    	// An unknown setting value falls through the default branch and yields this empty label
    	// rather than an error.
    	String lblText = "";
    	
    	// Keys end in the setting value (0, 1, 2), so a new level needs a matching resource key
    	// here and in the emblem variant.
    	switch(ssPREPANDEMBCHARGEON1STINV) {
    	case CUSTOMER_LEVEL:
    		lblText = res.getString("lblNoPrepCharge1stInvoice0");
    		break;
    	case WEARER_LEVEL:
    		lblText = res.getString("lblNoPrepCharge1stInvoice1");
    		break;
    	case WEARER_LEVEL_FIRSTSERVICEDATE:
    		lblText = res.getString("lblNoPrepCharge1stInvoice2");
    		break;
    	default:
    		break;
    	}
    	
    	return lblText;
    }
    
    
    
    /**
     * returns translation for label lblNoEmblemCharge1stInvoice according to ssPREPANDEMBCHARGEON1STINV
     * @param ssPREPANDEMBCHARGEON1STINV
     * @param res
     * @return String
     */
    public static String getNoEmblemCharge1stInvoiceText(int ssPREPANDEMBCHARGEON1STINV, ABSResourceBundle res) {
    	String lblText = "";
    	
    	// Same mapping as the preparation label; keep both switches in step when a level is added.
    	switch(ssPREPANDEMBCHARGEON1STINV) {
    	case CUSTOMER_LEVEL:
    		lblText = res.getString("lblNoEmblemCharge1stInvoice0");
    		break;
    	case WEARER_LEVEL:
    		lblText = res.getString("lblNoEmblemCharge1stInvoice1");
    		break;
    	case WEARER_LEVEL_FIRSTSERVICEDATE:
    		lblText = res.getString("lblNoEmblemCharge1stInvoice2");
    		break;
    	default:
    		break;
    	}
    	
    	return lblText;
    }

}
