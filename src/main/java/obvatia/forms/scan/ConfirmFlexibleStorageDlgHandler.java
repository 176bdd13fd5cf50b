package obvatia.forms.scan;

public class ConfirmFlexibleStorageDlgHandler {
}
