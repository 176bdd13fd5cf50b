package obvatia.forms.garment;

public class InactivateWearerValidation {
}
