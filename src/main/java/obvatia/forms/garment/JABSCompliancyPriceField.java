package obvatia.forms.garment;

public class JABSCompliancyPriceField extends JABSPriceField {
}
