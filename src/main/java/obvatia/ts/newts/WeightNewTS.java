/*
 * Holds one weight value and shows it in a centred text field, with a weight label, a unit label
 * and an optional manual button. A value arrives either by typing into the field (actionPerformed,
 * then setText, then setWeight) or from an attached weighing scale's events (receiveWeight, then
 * setWeight). The constructor runs init first, because it builds the formatter, and only then
 * tries to attach a scale. Attaching replaces the manual decimal count with the device's count and
 * leaves scale events stopped. startWeighingAction restarts them and sends the init string, and a
 * positive reading stops them again.
 */
package obvatia.ts.newts;

import obvatia.bl.product.WeighingCategory;
import obvatia.comm.PortManager;
import obvatia.comm.WeighingScale;
import obvatia.comm.WeighingScaleEvent;
import obvatia.comm.WeighingScaleListener;
import obvatia.comm.WeightFormatException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.ts.TSSettings;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.JABSRoundTextField;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Weight entry entity. Used for weight rows.
 */
public class WeightNewTS implements WeighingScaleListener, ActionListener {

    private ABSResourceBundle res;

    protected JLabel lblUnit;
    /**
     * Preferred size of the weight text field.
     */
    static final Dimension DIM_QTY = new Dimension(80, 35);

    private WeighingScale weighingScale;
    /**
     * Set false at the start of initWeighingScale and true only once the port is open and this
     * listener is registered.
     */
    private boolean weighingScaleAttached;
    /**
     * Fraction digits used both for rounding in setWeight and by formatter; both fraction-digit
     * settings are updated together with it.
     */
    private int noOfDecimals;
    private boolean weighingCertification;
    private WeighingCategory weighingCategory;
    private Timestamp weightTimestamp;

    private DecimalFormat formatter;

    private double weight = 0.0;

    /**
     * Sequence number of the scale reading behind the current value; null for typed or cleared
     * values.
     */
    private String seqNr = null;
    private JABSRoundTextField txtEntity;
    protected JLabel lblEntity;

    private ButtonTSUI btnManual;
    /**
     * Only read by display, which adds btnManual only when this is true.
     */
    private boolean addManualButton;

    public WeightNewTS(){
        this(false);
    }

    public WeightNewTS(boolean addManualButton){
        this.addManualButton = addManualButton;
        init();
        // Any failure while attaching the scale is caught with nothing logged, so the entry still
        // works for manual input; the attached flag stays false if the failure comes before the
        // listener is registered.
        try {
            initWeighingScale();
        } catch (Throwable e) {

        }
    }

    public void init(){
        res = ABSResourceBundle.getBundle("TSGeneral_Res");

        lblEntity = new JLabel();
        lblEntity.setText(res.getString("Weight"));
        lblEntity.setFont(TSSettingsNewTS.TITLED_BORDER_FONT);

        txtEntity = new JABSRoundTextField(6);
        txtEntity.setHorizontalAlignment(JTextField.CENTER);
        txtEntity.setFont(TSSettingsNewTS.FONT_TEXT);
        // Starts disabled; setWeight enables it only for a value without sequence number while a
        // weighing category is set.
        txtEntity.setEnabled(false);
        txtEntity.setPreferredSize(DIM_QTY);
        // Pressing Enter in the field sends the typed text to actionPerformed.
        txtEntity.addActionListener(this);

        lblUnit = new JLabel();
        lblUnit.setFont(TSSettings.TEXT_FIELD_FONT);
        lblUnit.setText(""+ ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT"));

        // Decimals for manual input; an attached scale later replaces this with its own count, and
        // the formatter then follows that count.
        noOfDecimals = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
        weighingCertification = ProxyAppServer.getInstance().getBooleanSettingValue("WEIGHINGCERTIFICATION");

        // The cast works only if the default locale's number format is a DecimalFormat.
        formatter = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());

        // Sets the default locale's own decimal separator again, so parsing and formatting both
        // use that locale's separator.
        char decSeparator = dfs.getDecimalSeparator();
        dfs.setDecimalSeparator(decSeparator);
        formatter.setDecimalFormatSymbols(dfs);

        // Equal minimum and maximum pad and cut to exactly noOfDecimals, e.g. with 2 decimals 12.3
        // is shown as 12.30.
        formatter.setMinimumFractionDigits(noOfDecimals);
        formatter.setMaximumFractionDigits(noOfDecimals);

        btnManual = new ButtonTSUI(res.getString("button.manual"),true);
        btnManual.setPreferredSize(TSSettingsUI.DIM_WEIGHING_BUTTON);
        btnManual.setFont(TSSettingsUI.MENU_FONT);
        btnManual.addActionListener(ev -> startWeighingAction() );
        btnManual.setEnabled(false);
    }

    /**
     * Enabling the button also starts a weighing right away; disabling only greys it out.
     */
    public void enableManualButton(boolean enable){
        btnManual.setEnabled(enable);
        if(enable){
            startWeighingAction();
        }
    }

    /**
     * Does nothing without an attached scale; events are restarted before the init string is sent
     * to the scale.
     */
    private void startWeighingAction(){
        if (isWeighingScaleAttached()) {
            startSendingEvents();
            sendInitStringWScale();
        }
    }

    public void initWeighingScale() throws Throwable {

        weighingScaleAttached = false;
        PortManager portMgr = new PortManager(null);

        // The scale is chosen from the workstation settings.
        weighingScale = portMgr.searchWeighingScale(ABSSettings.getWorkstationSettings());
        weighingScale.openPortWeighing();
        weighingScale.addWeighingScaleListener(this);
        weighingScaleAttached = true;
        // The device's decimal count wins from here on, e.g. a device reporting 3 makes 12.5 show
        // as 12.500.
        noOfDecimals = weighingScale.getSerialDevice().getWeightdecimals();
        formatter.setMinimumFractionDigits(noOfDecimals);
        formatter.setMaximumFractionDigits(noOfDecimals);
        // The attached scale delivers no readings until startWeighingAction restarts its events.
        stopSendingEvents();
    }

    public boolean isWeighingScaleAttached() {
        return weighingScaleAttached;
    }

    public void setWeighingCategory(WeighingCategory weighingCategory) {
        this.weighingCategory = weighingCategory;
    }

    public WeighingCategory getWeighingCategory() {
        return weighingCategory;
    }

    /**
     * Text must use the default locale's number format; on ParseException the weight and timestamp
     * stay unchanged.
     */
    public void setText(String text) throws ParseException {

        double weight = formatter.parse(text).doubleValue();
        setWeight(weight,null);
        weightTimestamp = new Timestamp(System.currentTimeMillis());

    }

    /**
     * Does not touch the timestamp; setText and receiveWeight set it after calling this.
     */
    public void setWeight(double weight, String seqNr) {

        // The stored value is rounded, and the display below formats that stored value.
        this.weight = ABSNumberUtils.round(weight, noOfDecimals);
        this.seqNr = seqNr;
        // display
        try {
            // A space is always appended after the number, even when there is no sequence number.
            txtEntity.setText(formatter.format(this.weight) + " " + (seqNr == null ? "" : seqNr));
            // A scale reading, which carries a sequence number, locks the field against typing.
            txtEntity.setEnabled(seqNr == null && weighingCategory != null);
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, "Error");
        }
    }

    /**
     * Resets value, sequence number and timestamp, but leaves the field's enabled state as it was.
     */
    public void clearField(){
        try {
            this.weight = 0;
            this.seqNr = null;
            this.weightTimestamp = null;
            txtEntity.setText("");
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, "Error");
        }
    }

    public double getGrossWeight() {
        return weight;
    }

    /**
     * Tare is always zero, so gross weight is the whole stored value.
     */
    public double getTareWeight() {
        return 0d;
    }

    public int getWeightDecimals() {
        return noOfDecimals;
    }

    public String getSequenceNr() {
        return seqNr;
    }

    public Timestamp getWeightTimestamp() {
        return weightTimestamp;
    }

    public void setWeightTimestamp(Timestamp weightTimestamp) {
        this.weightTimestamp = weightTimestamp;
    }

    /** The timestamp is set here !!!! */
    @Override
    public void receiveWeight(WeighingScaleEvent wse) {

        // Readings are ignored when no scale is set or the scale currently blocks events.
        if (!hasEventsAllowed()) {
            return;
        }

        try {

            // A positive reading stops further events so it stays on screen; zero or negative
            // readings are shown but listening goes on.
            if(wse.getWeight()>0) {
                stopSendingEvents();
            }
            setWeight(wse.getWeight(), wse.getSequenceNumber());
            weightTimestamp = new Timestamp(System.currentTimeMillis());

        } catch (WeightFormatException e) {

            // report to user
            ExceptionHandler.handleWithDialog(e, "Wrong Weight Format");

        } catch (Throwable thr) {

            ExceptionHandler.handleWithDialog(thr, "Cannot read weight !");

        }
    }

    @Override
    public void receiveMessage(WeighingScaleEvent event) {

    }

    public void sendInitStringWScale() {

        if (weighingScale == null) {
            return;
        }
        weighingScale.init();
    }

    public void startSendingEvents(){

        if (weighingScale == null) {
            return;
        }
        weighingScale.startSendingEvents();

    }

    public void stopSendingEvents(){

        if (weighingScale == null) {
            return;
        }
        weighingScale.stopSendingEvents();

    }

    public boolean hasEventsAllowed(){

        if (weighingScale == null) {
            return false;
        }
        return weighingScale.hasEventsAllowed();

    }

    /**
     * The label spans redisplayWidth columns from column 1, followed by field, unit and button;
     * e.g. width 2 puts the label in columns 1–2, the field in 3, the unit in 4 and the button in
     * 5. The same row is returned.
     */
    public int display(int row, ABSGridBagPanel gridBagPanel, int redisplayWidth){

        gridBagPanel.addComponent(lblEntity, row, 1, redisplayWidth, 1);
        gridBagPanel.addComponent(txtEntity, row, 1 + redisplayWidth);
        gridBagPanel.addComponent(lblUnit, row, 2 + redisplayWidth);
        if(addManualButton){
            gridBagPanel.addComponent(btnManual, row, 3 + redisplayWidth);
        }
        return row;
    }

    /**
     * The manual button's visibility is left unchanged.
     */
    public void setVisible(boolean visible){

        lblEntity.setVisible(visible);
        txtEntity.setVisible(visible);
        lblUnit.setVisible(visible);

    }

    /**
     * Can be true while isWeighingScaleAttached is false, when a scale was found but opening its
     * port failed.
     */
    public boolean isWeighingScaleConfigured() {
        return weighingScale!=null;
    }

    /**
     * Parses the manually entered weight when the text field fires an action.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if(e.getSource()==txtEntity){
            try {
                // A parse failure is logged and the value reset to 0 without sequence number; the
                // previous timestamp is kept.
                setText(txtEntity.getText());
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                setWeight(0,null);
            }
        }
    }

    public boolean isAddManualButton() {
        return addManualButton;
    }

    /**
     * Only affects later display calls; components already placed are not changed.
     */
    public void setAddManualButton(boolean addManualButton) {
        this.addManualButton = addManualButton;
    }
}
