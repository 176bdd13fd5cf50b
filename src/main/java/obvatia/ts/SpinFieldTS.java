package obvatia.ts;

import javax.swing.JPanel;

public abstract class SpinFieldTS extends JPanel {
}
