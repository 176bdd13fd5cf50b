package obvatia.ts.pwb;

import javax.swing.JTabbedPane;

public class TabbedPaneProducts extends JTabbedPane {
	public class CountButton extends obvatia.ts.ButtonTS {
	}
}
