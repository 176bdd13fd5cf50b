package obvatia.forms.pwb;


// SKELETON
public class CloseBatchDialog {
}
