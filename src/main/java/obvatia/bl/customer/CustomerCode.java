/*
 * Fixed set of three-letter customer codes, each constant carrying a code string identical to its
 * own name, which getCode returns. Past WMU the list is not in alphabetical order, and ordinal()
 * follows declaration order, so new constants appended at the end leave existing ordinals
 * unchanged.
 */
package obvatia.bl.customer;

public enum CustomerCode {
	ABS("ABS"),
	AMM("AMM"),
	ANG("ANG"),
	ANF("ANF"),
	ARW("ARW"),
	AUJ("AUJ"),
	AUS("AUS"),
	BDE("BDE"),
	BNL("BNL"),
	BOH("BOH"),
	BUB("BUB"),
	BUN("BUN"),
	CBD("CBD"),
	CIW("CIW"),
	CLB("CLB"),
	CLO("CLO"),
	CLU("CLU"),
	CSW("CSW"),
	CUL("CUL"),
	CUS("CUS"),
	DFD("DFD"),
	ECL("ECL"),
	EDE("EDE"),
	ELI("ELI"),
	ELJ("ELJ"),
	EUT("EUT"),
	HCO("HCO"),
	HCZ("HCZ"),
	HHM("HHM"),
	HOW("HOW"),
	HPL("HPL"),
	HSC("HSC"),
	HUE("HUE"),
	ILU("ILU"),
	JWR("JWR"),
	KBR("KBR"),
	KLA("KLA"),
	LAV("LAV"),
	LLG("LLG"),
	LST("LST"),
	LSS("LSS"),
	LTS("LTS"),
	LVG("LVG"),
	MAL("MAL"),
	NAF("NAF"),
	NIW("NIW"),
	NIX("NIX"),
	NLI("NLI"),
	NMI("NMI"),
	PCO("PCO"),
	PED("PED"),
	PHS("PHS"),
	PLS("PLS"),
	POS("POS"),
	RAS("RAS"),
	REI("REI"),
	RFL("RFL"),
	RMI("RMI"),
	RRA("RRA"),
	SGS("SGS"),
	SHL("SHL"),
	SKR("SKR"),
	SMG("SMG"),
	SNG("SNG"),
	SRD("SRD"),
	STI("STI"),
	SWL("SWL"),
	TLK("TLK"),
	TVN("TVN"),
	UND("UND"),
	UNF("UNF"),
	VEN("VEN"),
	VOS("VOS"),
	WMU("WMU"),
	EUP("EUP"),
	URM("URM"),
	STK("STK"),
	JSG("JSG");
	
	/**
	 * Set once by the constructor and holds the same text as name().
	 */
	private String code;
	
	private CustomerCode(String code) {
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
}
