package obvatia.bl.contract;

/** A contract product setting that carries its own compliancy rule. */
public interface IContractProductGroup {

	/**
	 * The rule is an int code; this interface places no range on it.
	 */
	int getCompliancyRule();

	void setCompliancyRule(int compliancyRule);
}
