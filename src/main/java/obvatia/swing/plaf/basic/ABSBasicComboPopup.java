package obvatia.swing.plaf.basic;

import javax.swing.plaf.basic.BasicComboPopup;

public class ABSBasicComboPopup extends BasicComboPopup {
}
