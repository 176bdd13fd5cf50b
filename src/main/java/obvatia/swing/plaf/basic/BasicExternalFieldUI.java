package obvatia.swing.plaf.basic;

import javax.swing.plaf.ComponentUI;

public class BasicExternalFieldUI extends ComponentUI {
}
