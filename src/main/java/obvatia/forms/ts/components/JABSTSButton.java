package obvatia.forms.ts.components;


// SKELETON
public class JABSTSButton {
}
