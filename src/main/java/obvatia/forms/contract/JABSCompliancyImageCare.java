package obvatia.forms.contract;

import obvatia.swing.ABSGridBagPanelCompliancy;

import javax.swing.JLabel;

/**
 * The group of the image care settings of the contract's products that a compliancy label governs as a whole: a customer complies when the
 * server found its settings of the group compliant.
 */
public class JABSCompliancyImageCare extends ABSGridBagPanelCompliancy {

	private static final long serialVersionUID = 1L;
	private final JLabel lblText = new JLabel();

	public JABSCompliancyImageCare(String componentName) {
		// Built without dialog info. setText fills the single label at grid cell 1,1.
		super(null, componentName);
		addComponent(lblText, 1, 1);
	}

	public void setText(String text) {
		lblText.setText(text);
	}
}
