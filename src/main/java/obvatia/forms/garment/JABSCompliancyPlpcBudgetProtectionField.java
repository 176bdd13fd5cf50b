package obvatia.forms.garment;

public class JABSCompliancyPlpcBudgetProtectionField {
}
