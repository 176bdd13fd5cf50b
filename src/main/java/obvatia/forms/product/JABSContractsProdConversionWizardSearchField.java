package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.swing.JABSExternalField;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Field of the contracts that a product conversion (wizard) applies to: the dots open the choice
 * of contracts, and the chosen contracts show as their codes.
 */
public class JABSContractsProdConversionWizardSearchField extends JABSExternalField {

	private static final long serialVersionUID = 1L;

	public JABSContractsProdConversionWizardSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	public void openDialog() {
		// The wizard is built on the first open and reused on later opens.
		if (dialog == null) {
			setDialog(new AvailableContractsProductConversionWizard(getDialogInfo(), this));
		}
		super.openDialog();
	}

	/** Shows the chosen contracts (their codes). */
	public void redisplayText(List chosen) {
		// The list must hold Contract items. Codes "A1" and "B2" show as "A1, B2"; an empty list
		// gives empty text.
		List<Contract> contracts = chosen;
		setText(contracts.stream().map(Contract::getCode).collect(Collectors.joining(", ")));
		closeDialog();
	}
}
