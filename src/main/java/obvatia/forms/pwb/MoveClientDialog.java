package obvatia.forms.pwb;


// SKELETON
public class MoveClientDialog {
}
