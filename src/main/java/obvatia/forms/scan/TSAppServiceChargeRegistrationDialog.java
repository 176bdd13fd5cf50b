package obvatia.forms.scan;

public class TSAppServiceChargeRegistrationDialog extends MainClientApplicationTS {
}
