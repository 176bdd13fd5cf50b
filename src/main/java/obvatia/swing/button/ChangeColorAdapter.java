package obvatia.swing.button;

public class ChangeColorAdapter {
}
