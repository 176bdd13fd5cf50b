package obvatia.ts.UI;

import javax.swing.JTextField;
import obvatia.ts.newts.IKeyFieldNewTS;

public class JABSRoundTextField extends JTextField implements IKeyFieldNewTS {
}
