package obvatia.ts.UI;

public class JABSOptionPane {
}
