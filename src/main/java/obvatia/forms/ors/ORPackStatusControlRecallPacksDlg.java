package obvatia.forms.ors;


// SKELETON
public class ORPackStatusControlRecallPacksDlg {
}
