/*
 * Builds the labels and display fields of a contract product's header, places them in three rows
 * of a caller's grid panel and fills them from a ContractProduct. The constructor reads the label
 * texts from the resource bundle and sizes the fields, so it must run before addTo or
 * mapObjectToPanel. The fields are final package members, so each page that uses this panel reads
 * and places the same instances.
 */
package obvatia.forms.contract;

import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractProduct;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import javax.swing.JLabel;

/**
 * The header fields of a contract product that its pages show (read only): the contract and its
 * owner, the product with its size and finishing method, the period. Each page places them itself.
 */
class ContractProductPanel {

	/**
	 * The labels are final but assigned in the constructor because their text comes from the
	 * resource bundle; the value fields are created where they are declared.
	 */
	final JLabel lblContract;
	final JABSRedisplayField txtContract = new JABSRedisplayField();
	final JLabel lblOwner;
	final JABSRedisplayField txtOwner = new JABSRedisplayField();
	final JLabel lblProduct;
	final JABSRedisplayField txtProduct = new JABSRedisplayField();
	/**
	 * One label stands for two fields, size and finishing method, which share the third row.
	 */
	final JLabel lblSizeFinishingMethod;
	final JABSRedisplayField txtSize = new JABSRedisplayField();
	final JABSRedisplayField txtFinishingMethod = new JABSRedisplayField();
	final JLabel lblStartDate;
	final JABSDateField dfStartDate = new JABSDateField();
	final JLabel lblEndDate;
	final JABSDateField dfEndDate = new JABSDateField();

	ContractProductPanel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
		lblContract = new JLabel(res.getString("lblContract"));
		lblOwner = new JLabel(res.getString("lblOwner"));
		lblProduct = new JLabel(res.getString("lblProduct"));
		lblSizeFinishingMethod = new JLabel(res.getString("lblSizeFinishingMethod"));
		lblStartDate = new JLabel(res.getString("lblStartDate"));
		lblEndDate = new JLabel(res.getString("lblEndDate"));
		txtContract.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtOwner.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtSize.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		txtFinishingMethod.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		dfStartDate.setPreferredSize(ABSGridBagPanel.DATE_FIELD);
		dfEndDate.setPreferredSize(ABSGridBagPanel.DATE_FIELD);
		// The date fields are disabled so the period is shown but not edited here; the redisplay
		// fields get no such call.
		dfStartDate.setEnabled(false);
		dfEndDate.setEnabled(false);
	}

	/** Places the fields in three rows of a panel from a line on; gives the line after them. */
	int addTo(ABSGridBagPanel panel, int line) {
		panel.addComponent(lblContract, line, 1);
		panel.addComponent(txtContract, line, 2, 2, 1);
		panel.addComponent(lblOwner, line, 4);
		// The post-increment on each row's last component keeps it on the current row and moves
		// the next row one line down.
		panel.addComponent(txtOwner, line++, 5);
		panel.addComponent(lblProduct, line, 1);
		panel.addComponent(txtProduct, line, 2, 2, 1);
		panel.addComponent(lblStartDate, line, 4);
		panel.addComponent(dfStartDate, line++, 5);
		panel.addComponent(lblSizeFinishingMethod, line, 1);
		panel.addComponent(txtSize, line, 2);
		panel.addComponent(txtFinishingMethod, line, 3);
		panel.addComponent(lblEndDate, line, 4);
		panel.addComponent(dfEndDate, line++, 5);
		return line;
	}

	/** Shows the contract product. */
	void mapObjectToPanel(ContractProduct contractProduct) {
		// With no contract, its two fields are not touched at all rather than cleared; the product
		// fields behave the same.
		Contract contract = contractProduct.getContract();
		if (contract != null) {
			txtContract.setText(contract.getCode(), contract.getDescription());
			txtOwner.setText(contract.getOwner());
		}
		if (contractProduct.getProduct() != null) {
			txtProduct.setText(contractProduct.getProduct().getCode(), contractProduct.getProduct().getDescription());
		}
		// A missing size definition or finishing method is shown as an empty string, so these two
		// fields are always overwritten.
		txtSize.setText(contractProduct.getSizeDefinition() == null ? "" : contractProduct.getSizeDefinition().getCode());
		txtFinishingMethod.setText(contractProduct.getFinishingMethod() == null ? "" : contractProduct.getFinishingMethod().getCode());
		dfStartDate.setDate(contractProduct.getStartDate());
		dfEndDate.setDate(contractProduct.getEndDate());
	}
}
