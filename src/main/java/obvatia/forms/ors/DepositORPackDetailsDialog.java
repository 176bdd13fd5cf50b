package obvatia.forms.ors;


// SKELETON
public class DepositORPackDetailsDialog {
}
