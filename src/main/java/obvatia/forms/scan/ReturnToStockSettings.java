/*
 * Caches, in one shared instance, the module flags, server setting values, quality grades, current
 * user and company-code flags that the return-to-stock screens read, so they can use plain getters
 * instead of asking the application server each time. Callers get the instance with getInstance()
 * and must call reload() before reading; until then every field holds its Java default (false, 0
 * or null). reload() sets the module flags first, outside the try block, and then reads everything
 * else in one try block. A failure there is only logged and leaves the remaining fields with their
 * earlier values. determineStockroomUponReturn is the only field with a setter, and a later
 * reload() overwrites what the setter stored.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.garment.QualityGrade;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class ReturnToStockSettings
{
	
	/**
	 * Created lazily by getInstance and kept for the life of the class, so values survive between
	 * reload() calls.
	 */
	private static ReturnToStockSettings instance; 
	
	/**
	 * Module flags come from ProxyAppServer.hasModule and are set before the try block in
	 * reload(), so they are refreshed even when a later setting read throws.
	 */
	private boolean hasPSPOOS;
	private boolean hasPHASEINOUTPLPC;
	private boolean hasADVANCEDPICKING;
	private boolean hasRESIDUALVALUEHISTORY;
	private boolean hasSTOCKROOMMODULE;
	private boolean hasWEARERGARMENTSBUDGET;
	private boolean hasINTERNALCALC;
	/**
	 * True only when the INTERNALCALC module is present and the database settings report an
	 * overall unique garment ID.
	 */
	private boolean hasINTERNALCALCAndOverallUniqueID;
	private boolean hasCUSTOMERRAGREASON;
	private boolean hasEXTENDEDCUSTOMERSERVICE;
	private boolean hasCENTRALSTOCK;
	
	/**
	 * Values of named server settings; each field's type follows the getter reload() uses for it
	 * (integer, boolean or string).
	 */
	private int ssSHOWDEFAULTRETURNGRADE;
	private int ssCONFIRMPICKNOSCAN;
	private boolean ssALLOWFREEINVENTORY; 
	private int ssALLOWREPLACEFREEINVENTORY;
	private int  ssDEFAULTWORKORDERDELFROM; 
	private int  ssEDITMODIFICATIONS; 
	private int  ssMODIFICATIONPERSCAN; 
	private int  ssUSESTOCKROOMLOCATIONAREA;
	private int  ssRECEIVESTOCKROOMSELECTION;
	private String ssREASONCODEFREEINVENTORY; 
	private int  ssOUTOFCIRCACTION; 
	private boolean ssSCANBYROUTE; 
	private int ssITEMVALUE;
	private int  ssWORKORDERRESERVATION;
	
	private int ssLOSSCHARGEINVENTORYTYPE;
	
	/**
	 * The isFixed flags hold the negation of isSettingUsedAsDefault, so true means the setting is
	 * not used as default; isDefaultALLOWREPLACEFREEINVENTORY holds the value without negation.
	 */
	private  boolean isFixedDEFAULTWORKORDERDELFROM;
	private  boolean isFixedOUTOFCIRCACTION;
	private  boolean isDefaultALLOWREPLACEFREEINVENTORY;
	
	private List<QualityGrade> qualityGrades;	
	private SysUserProfile currentUser;
	private boolean isCurrentUserAdmin;
	
	/**
	 * Each flag is true when the company short name equals the code of the CustomerCode constant
	 * of the same name.
	 */
	private boolean isVEN;
	private boolean isBNL;
	private boolean isLST;
	private boolean isDFD;
	
	private boolean overAllUniqueGarmentId;
	
	private boolean determineStockroomUponReturn;
	
	private boolean hasJSGCustom;
	
	
	/**
	 * Private, so the only instance is the one getInstance creates.
	 */
	private ReturnToStockSettings()
	{		
	}
	
	/**
	 * The first call creates the instance but does not call reload(), so its fields keep their
	 * defaults until someone does.
	 */
	public static ReturnToStockSettings getInstance()
	{
		if (instance == null )
			instance = new ReturnToStockSettings();
		return instance;
	}
	
	public int getSsLOSSCHARGEINVENTORYTYPE()
	{
		return ssLOSSCHARGEINVENTORYTYPE;
	}

	/**
	 * Can be called again at any time to refresh every cached value from the server.
	 */
	public void reload()		
	{
		hasPSPOOS = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
		hasPHASEINOUTPLPC = ProxyAppServer.getInstance().hasModule(ABSModules.PHASEINOUTPLPC);
		hasADVANCEDPICKING = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPICKING);
		hasRESIDUALVALUEHISTORY = ProxyAppServer.getInstance().hasModule(ABSModules.RESIDUALVALUEHISTORY);
		hasSTOCKROOMMODULE = ProxyAppServer.getInstance().hasModule(ABSModules.MAG);
		hasWEARERGARMENTSBUDGET = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERGARMENTSBUDGET);
		hasINTERNALCALC = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
		hasCUSTOMERRAGREASON = ProxyAppServer.getInstance().hasModule(ABSModules.CUSTOMERRAGREASON);
		hasEXTENDEDCUSTOMERSERVICE = ProxyAppServer.getInstance().hasModule(ABSModules.EXTENDEDCUSTOMERSERVICE);
		hasCENTRALSTOCK = ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
		hasJSGCustom = ProxyAppServer.getInstance().hasModule(ABSModules.JSGCUSTOM);
		
		// Assignments run in order and a thrown exception skips all later ones. For example, if
		// reading CONFIRMPICKNOSCAN fails, SHOWDEFAULTRETURNGRADE is fresh but every field after
		// it keeps its previous value.
		try
		{
			// The && short-circuits, so the database settings cache is read here only when
			// INTERNALCALC is present; without that module the result is false.
			hasINTERNALCALCAndOverallUniqueID = hasINTERNALCALC && ProxyAppServer.getInstance().getDatabaseSettingsCache(null).isDatabaseSettingsOverAllUniqueGarmentID();
			
			ssSHOWDEFAULTRETURNGRADE = ProxyAppServer.getInstance().getIntegerSettingValue("SHOWDEFAULTRETURNGRADE");
			ssCONFIRMPICKNOSCAN = ProxyAppServer.getInstance().getIntegerSettingValue("CONFIRMPICKNOSCAN");
			ssALLOWFREEINVENTORY = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWFREEINVENTORY"); 		
			ssALLOWREPLACEFREEINVENTORY = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWREPLACEFREEINVENTORY");
			ssDEFAULTWORKORDERDELFROM = ProxyAppServer.getInstance().getIntegerSettingValue("DEFAULTWORKORDERDELFROM"); 
			ssEDITMODIFICATIONS = ProxyAppServer.getInstance().getIntegerSettingValue("EDITMODIFICATIONS"); 
			ssMODIFICATIONPERSCAN = ProxyAppServer.getInstance().getIntegerSettingValue("MODIFICATIONPERSCAN");		
			ssUSESTOCKROOMLOCATIONAREA = ProxyAppServer.getInstance().getIntegerSettingValue("USESTOCKROOMLOCATIONAREA");
			ssRECEIVESTOCKROOMSELECTION = ProxyAppServer.getInstance().getIntegerSettingValue("RECEIVESTOCKROOMSELECTION");
			ssREASONCODEFREEINVENTORY = ProxyAppServer.getInstance().getStringSettingValue("REASONCODEFREEINVENTORY");
			ssOUTOFCIRCACTION = ProxyAppServer.getInstance().getIntegerSettingValue("OUTOFCIRCACTION");
			isFixedOUTOFCIRCACTION = !ProxyAppServer.getInstance().isSettingUsedAsDefault("OUTOFCIRCACTION"); 
			ssSCANBYROUTE = ProxyAppServer.getInstance().getBooleanSettingValue("SCANBYROUTE");
			ssITEMVALUE = ProxyAppServer.getInstance().getIntegerSettingValue("ITEMVALUE");
			ssWORKORDERRESERVATION = ProxyAppServer.getInstance().getIntegerSettingValue("WORKORDERRESERVATION");
			
			ssLOSSCHARGEINVENTORYTYPE = ProxyAppServer.getInstance().getIntegerSettingValue("LOSSCHARGEINVENTORYTYPE");
			
			// Negated for the same reason as the field comment explains: true means the setting
			// was not left at its default.
			isFixedDEFAULTWORKORDERDELFROM = !ProxyAppServer.getInstance().isSettingUsedAsDefault("DEFAULTWORKORDERDELFROM"); 			
			isFixedOUTOFCIRCACTION = !ProxyAppServer.getInstance().isSettingUsedAsDefault("OUTOFCIRCACTION"); 
			isDefaultALLOWREPLACEFREEINVENTORY = ProxyAppServer.getInstance().isSettingUsedAsDefault("ALLOWREPLACEFREEINVENTORY");
			
			// Loads QualityGrade records through the garment manager, passing null selection
			// criteria.
			qualityGrades = ProxyAppServer.getInstance().getGarmentMgr(null).genericGetAll(null, QualityGrade.class);
			currentUser =  ProxyAppServer.getInstance().getSysUserProfile();
			isCurrentUserAdmin = ProxyAppServer.getInstance().getSysUserProfile().isSysadmin();
			
			// equals is called on the constant's code, so a null short name makes every flag false
			// instead of throwing.
			String customerCode = ProxyAppServer.getInstance().getCompanyShortName();
			isVEN = CustomerCode.VEN.getCode().equals(customerCode);
			isBNL = CustomerCode.BNL.getCode().equals(customerCode);
			isLST = CustomerCode.LST.getCode().equals(customerCode);
			isDFD = CustomerCode.DFD.getCode().equals(customerCode);
			
			overAllUniqueGarmentId = ProxyAppServer.getInstance().getDatabaseSettingsCache(null).isDatabaseSettingsOverAllUniqueGarmentID();
			// Asks the stock room manager whether to determine a default stockroom on return,
			// using the ID of the current business unit.
			determineStockroomUponReturn = ProxyAppServer.getInstance().getStockRoomMgr(null).shouldDetermineDefaultStockroomUponReturn(ProxyAppServer.getInstance().getCurrentBusinessUnit().getID());
		}
		catch (Exception e)
		{
			// The exception is only logged and reload() returns normally, so callers cannot tell
			// that part of the data is stale.
			ExceptionHandler.handleWithLogOnly(e, "");
		}		
	}
	
	public boolean hasCUSTOMERRAGREASON()
	{
		return hasCUSTOMERRAGREASON;
	}
	
	public boolean isCurrentUserAdmin()
	{
		return isCurrentUserAdmin;
	}
	
	public  boolean hasPSPOOS()
	{
		return hasPSPOOS;
	}
	
	public boolean hasPHASEINOUTPLPC()
	{
		return hasPHASEINOUTPLPC;
	}

	public boolean hasADVANCEDPICKING()
	{
		return hasADVANCEDPICKING;
	}

	public boolean hasRESIDUALVALUEHISTORY()
	{
		return hasRESIDUALVALUEHISTORY;
	}

	public boolean hasSTOCKROOMMODULE()
	{
		return hasSTOCKROOMMODULE;
	}

	public boolean hasWEARERGARMENTSBUDGET()
	{
		return hasWEARERGARMENTSBUDGET;
	}

	public boolean hasINTERNALCALC()
	{
		return hasINTERNALCALC;
	}
	
	public boolean hasINTERNALCALCAndOverallUniqueID()
	{
		return hasINTERNALCALCAndOverallUniqueID;
	}

	public int getSsSHOWDEFAULTRETURNGRADE()
	{
		return ssSHOWDEFAULTRETURNGRADE;
	}

	public int getSsCONFIRMPICKNOSCAN()
	{
		return ssCONFIRMPICKNOSCAN;
	}

	public  boolean isSsALLOWFREEINVENTORY()
	{
		return ssALLOWFREEINVENTORY;
	}

	public int getSsALLOWREPLACEFREEINVENTORY()
	{
		return ssALLOWREPLACEFREEINVENTORY;
	}

	public int getSsDEFAULTWORKORDERDELFROM()
	{
		return ssDEFAULTWORKORDERDELFROM;
	}

	public int getSsEDITMODIFICATIONS()
	{
		return ssEDITMODIFICATIONS;
	}

	public int getSsMODIFICATIONPERSCAN()
	{
		return ssMODIFICATIONPERSCAN;
	}

	public int getSsUSESTOCKROOMLOCATIONAREA()
	{
		return ssUSESTOCKROOMLOCATIONAREA;
	}

	public int getSsRECEIVESTOCKROOMSELECTION()
	{
		return ssRECEIVESTOCKROOMSELECTION;
	}

	public String getSsREASONCODEFREEINVENTORY()
	{
		return ssREASONCODEFREEINVENTORY;
	}

	public int getSsOUTOFCIRCACTION()
	{
		return ssOUTOFCIRCACTION;
	}

	public boolean isSsSCANBYROUTE()
	{
		return ssSCANBYROUTE;
	}

	public int getSsITEMVALUE()
	{
		return ssITEMVALUE;
	}
	
	public boolean isFixedDEFAULTWORKORDERDELFROM()
	{
		return isFixedDEFAULTWORKORDERDELFROM;
	}

	public boolean isFixedOUTOFCIRCACTION()
	{
		return isFixedOUTOFCIRCACTION;
	}

	public boolean isDefaultALLOWREPLACEFREEINVENTORY()
	{
		return isDefaultALLOWREPLACEFREEINVENTORY;
	}

	public List<QualityGrade> getQualityGrades()
	{
		return qualityGrades;
	}

	public SysUserProfile getCurrentUser()
	{
		return currentUser;
	}

	public boolean isVEN()
	{
		return isVEN;
	}
	
	public boolean isBNL()
	{
		return isBNL;
	}
	
	public boolean isLST()
	{
		return isLST;
	}
	
	public boolean isDFD()
	{
		return isDFD;
	}

	public boolean hasEXTENDEDCUSTOMERSERVICE()
	{
		return hasEXTENDEDCUSTOMERSERVICE;
	}

	public int getSsWorkOrderReservation()
	{
		return ssWORKORDERRESERVATION;
	}

	public boolean hasCENTRALSTOCK() {
		return hasCENTRALSTOCK;
	}

	public boolean isOverAllUniqueGarmentId() {
		return overAllUniqueGarmentId;
	}

	public boolean isDetermineStockroomUponReturn() {
		return determineStockroomUponReturn;
	}

	/**
	 * Overrides the server-derived value until the next reload().
	 */
	public void setDetermineStockroomUponReturn(boolean determineStockroomUponReturn) {
		this.determineStockroomUponReturn = determineStockroomUponReturn;
	}	
	
	public boolean hasJSGCustom()
	{
		return hasJSGCustom;
	}
}
