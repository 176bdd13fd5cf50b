package obvatia.swing;

/**
 * Check box of a contract setting that the contract's compliancy rules govern.
 */
public class JABSCompliancyCheckBox extends JABSCheckBox {

	private static final long serialVersionUID = 1L;

	public JABSCompliancyCheckBox(String text) {
		super(text);
	}
}
