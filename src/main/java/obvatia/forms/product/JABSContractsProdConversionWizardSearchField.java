package obvatia.forms.product;

public class JABSContractsProdConversionWizardSearchField {
}
