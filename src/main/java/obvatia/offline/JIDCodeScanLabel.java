package obvatia.offline;

import obvatia.scan.ABSScanSettings;

import java.util.ResourceBundle;

import javax.swing.JLabel;

/**
 * Label shown next to the ID code scan field.
 */
public class JIDCodeScanLabel extends JLabel
{

    private ResourceBundle res = ResourceBundle.getBundle("OffLineOutscan_Res");

    public JIDCodeScanLabel()
    {
        super();
        // The text comes from the same "OffLineOutscan_Res" bundle as the scan field's messages.
        setText(res.getString("ID_Code"));
        setFont(ABSScanSettings.IDCODE_FONT);
    }
}
