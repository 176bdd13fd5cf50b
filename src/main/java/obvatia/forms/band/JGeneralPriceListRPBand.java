/*
 * Edit form for one revenue price band of a general price list. jbInit builds the controls and
 * their layout. mapObjectToScreen and mapScreenToObject copy a band to and from the fields, and
 * the saving direction also stamps the parent price list onto the band. validateObject adds a
 * duplicate check against the bands already stored under the parent list. load fetches full
 * details for whichever row the owning dialog has marked as current.
 */
package obvatia.forms.band;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.band.GeneralPriceListRPBand;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JGeneralPriceListRPBand extends JABSPresentationObject {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * There is no initializer here, so if jbInit runs during superclass construction, the bundle
     * it assigns is not overwritten afterwards.
     */
    private transient ABSResourceBundle res;
    // controls
    private JLabel lblCode;
    private JABSTextField txtCode;
    private JABSCheckBox cbActive;
    private JLabel lblDescription;
    private JABSTextField txtDescription;
    private JLabel lblAveDailyRevenueThreshold;
    private JABSRealTextField txtAveDailyRevenueThreshold;

    public JGeneralPriceListRPBand(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        // Starts with an empty band, so the form has a current object before any load.
        setCurrentObject(new GeneralPriceListRPBand());
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        GeneralPriceListRPBand band = (GeneralPriceListRPBand) po;
        txtCode.setText(band.getCode());
        // The code field is locked in mode 2. validateDuplicate depends on this by treating a
        // stored band with the same code in mode 2 as the record being edited.
        txtCode.setEnabled(getMode() != 2);
        cbActive.setSelected(band.isActive());
        txtDescription.setText(band.getDescription());
        txtAveDailyRevenueThreshold.setValue(band.getDailyRevenueThreshold());
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
        GeneralPriceListRPBand band = (GeneralPriceListRPBand) po;
        band.setGeneralPriceList((GeneralPriceList) getParentObject());
        // The code is saved in upper case, while the duplicate check compares codes ignoring case.
        band.setCode(txtCode.getText().toUpperCase());
        band.setActive(cbActive.isSelected());
        band.setDescription(txtDescription.getText());
        band.setDailyRevenueThreshold(txtAveDailyRevenueThreshold.getValue());
    }

    @Override
    protected boolean validateObject() {
        if (!super.validateObject()) {
            return false;
        }
        List<GeneralPriceListRPBand> data;
        try {
            // Loads every band of the parent list. On a server error the list falls back to empty,
            // which makes validateDuplicate return null and lets validation pass.
            data = ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo())
                    .genericLoadAll(getParentObject().getID(), GeneralPriceListRPBand.class);
        } catch (ServerArchipelException e) {
            LOGGER.error("", e);
            data = new ArrayList<>();
        }
        String errorMessage = validateDuplicate(data, (GeneralPriceListRPBand) getCurrentObject(), getMode());
        if (errorMessage != null) {
            JOptionPane.showMessageDialog(this, errorMessage, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Returns the error message for the first band sharing the code or the threshold of the current band,
     * or null when there is none.
     */
    private String validateDuplicate(List<GeneralPriceListRPBand> data, GeneralPriceListRPBand currentBand, int mode) {
        // Modes 1, 6 and 4 count any band that shares the code or the threshold as a clash. In
        // mode 2, only a band with a different code but the same threshold clashes. Any other mode
        // reports nothing.
        boolean isAddOrDuplicateMode = mode == 1 || mode == 6 || mode == 4;
        boolean isModifyMode = mode == 2;
        return data.stream().filter(band -> {
            return (currentBand.getDailyRevenueThreshold() == band.getDailyRevenueThreshold() || currentBand.getCode().equalsIgnoreCase(band.getCode()))
                    && (isAddOrDuplicateMode || (isModifyMode && !currentBand.getCode().equalsIgnoreCase(band.getCode())));
        }).map(band -> {
            // An equal threshold takes priority over an equal code. For example, with a stored
            // band A at 100, a new band A at 100 gets the threshold message, while a new band A at
            // 200 gets the code message. Thresholds are compared with exact double equality.
            return band.getDailyRevenueThreshold() == currentBand.getDailyRevenueThreshold() ? res.getString("msgDuplicatedDailyRevenueThreshold") : res.getString("msgDuplicatedCode");
        }).findFirst().orElse(null);
    }

    @Override
    public GeneralPriceListRPBand load(long id) throws Exception {
        // The band is found through the owning dialog's current model row, not looked up by ID,
        // and then passed to loadDetails.
        GeneralPriceListRPBandDialog form = (GeneralPriceListRPBandDialog) getParentDataEntryForm();
        return ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo())
                .loadDetails((GeneralPriceListRPBand) form.getTableModel().getObjectAt(form.getCurrentRowInModel()));
    }

    @Override
    protected void jbInit() {
        res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        initialize();

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        // index is the grid row. Code and Active sit on row 1, Description on row 2 and the
        // threshold on row 3. The index++ on the last component of each row moves on to the next
        // row.
        int index = 1;
        gridBagPanel.addComponent(lblCode, index, 1);
        gridBagPanel.addComponent(txtCode, index, 2, 1, 1);
        gridBagPanel.addComponent(cbActive, index++, 3);
        gridBagPanel.addComponent(lblDescription, index, 1);
        gridBagPanel.addComponent(txtDescription, index++, 2, 3, 1);
        gridBagPanel.addComponent(lblAveDailyRevenueThreshold, index, 1);
        gridBagPanel.addComponent(txtAveDailyRevenueThreshold, index, 2, 3, 1);

        this.setLayout(new BorderLayout());
        // Placing the panel WEST gives it its preferred width instead of stretching it across the
        // dialog.
        this.add(gridBagPanel, BorderLayout.WEST);
    }

    private void initialize() {
        lblCode = new JLabel(res.getString("Code"));
        txtCode = new JABSStringTextField();
        // The code is required and limited to 6 characters.
        txtCode.setNoOfChars(6);
        txtCode.setNotNull(true);
        txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblCode.setLabelFor(txtCode);
        cbActive = new JABSCheckBox(res.getString("cbActive_Text"));
        lblDescription = new JLabel(res.getString("Description"));
        txtDescription = new JABSStringTextField();
        // The description is required and limited to 20 characters.
        txtDescription.setNoOfChars(20);
        txtDescription.setNotNull(true);
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblDescription.setLabelFor(txtDescription);
        lblAveDailyRevenueThreshold = new JLabel(res.getString("DailyRevenueThreshold"));
        txtAveDailyRevenueThreshold = new JABSRealTextField(0.0, 33);
        // The number of decimal places follows the invoice amount decimals of the default currency
        // of the current business unit's plant country.
        txtAveDailyRevenueThreshold.setFractionDigits(ABSSettings.getCurrentBusinessUnit()
                .getPlant().getCountry().getDefaultCurrency().getInvoiceAmountDecimals());
        txtAveDailyRevenueThreshold.setNotNull(true);
        // The threshold is required and must be positive.
        txtAveDailyRevenueThreshold.setPositive(true);
        txtAveDailyRevenueThreshold.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblAveDailyRevenueThreshold.setLabelFor(txtAveDailyRevenueThreshold);
    }

}
