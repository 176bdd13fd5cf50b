/*
 * Provides a weight entry field that takes its value either from typed text or from a serial
 * weighing scale, keeps it as a rounded double with an optional sequence number and timestamp, and
 * shows it with a fixed-decimal formatter beside a unit label. The main constructor runs init to
 * load the unit, decimals and certification settings, then attaches a scale when the workstation
 * enables soil weighing and PWBSettings.isOutscan() is false. Scale readings are taken in
 * receiveWeight only while events are allowed, and each reading stops further events, so
 * startSendingEvents must be called again before the next reading.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.WeighingCategory;
import obvatia.comm.PortManager;
import obvatia.comm.WeighingScale;
import obvatia.comm.WeighingScaleEvent;
import obvatia.comm.WeighingScaleListener;
import obvatia.comm.WeightFormatException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.TSSettings;
import obvatia.ts.pwb.PWBSettings;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;

/**
 * This class implements the search field for weight.
 */
public class WeightTS extends EntityFileldTS implements WeighingScaleListener
{
    private ABSResourceBundle res;
    /**
     * Filled from the WEIGHTUNIT setting in init and placed in column 3 by display.
     */
    protected JLabel lblUnit;
    private WeighingScale weighingScale; 
    private boolean weighingScaleAttached;
    /**
     * Set from WEIGHTDECIMALSMANUALINPUT in init and replaced by the scale's own decimals when a
     * scale is attached; rounding and parsing use the current value, while the formatter keeps the
     * count it got in init.
     */
    private int noOfDecimals;
    private boolean weighingCertification;
    private WeighingCategory weighingCategory;
    private Timestamp weightTimestamp;
    private DecimalFormat formatter;
    /**
     * Last weight set, already rounded; getGrossWeight returns it and clearField resets it to 0.0.
     */
    private double weight = 0.0d;
    /**
     * Sequence number of a scale reading, null for typed or cleared weights.
     */
    private String seqNr = null;

    public WeightTS(DTODialogInfo dialogInfo) 
    {
        this(dialogInfo, false);
    }
    
    public WeightTS(DTODialogInfo dialogInfo, boolean manualEnterWeight) 
    {
        super(dialogInfo, 0, false);
        init();
        
        // Any failure while attaching the scale is shown in a dialog and construction goes on
        // without an attached scale.
        if (ABSSettings.getWorkstationSettings().isWeightSoil() && !PWBSettings.isOutscan())
        {
            try 
            {
                initWeighingScale();
            }catch (Throwable ex) {
                ExceptionHandler.handleWithDialog(ex,ex.getMessage());
            }
        }
        // Manual entry forces type 1 over the certification-based type chosen in init; the text
        // field's action events are wired to this object only when no scale is attached, which is
        // why the scale is set up first.
        if(manualEnterWeight){
            setType(1);
            if(!isWeighingScaleAttached())
            {
                txtEntity.addActionListener(this);
            }
        }
    }

    public WeightTS(DTODialogInfo dialogInfo, int type, boolean manualEnterWeight){
        super(dialogInfo,0,false);
    }

    public void init() 
    {
        lblUnit = new JLabel();
        lblUnit.setFont(TSSettings.TEXT_FIELD_FONT);
        lblUnit.setText(""+ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT"));
        res = ABSResourceBundle.getBundle("TSGeneral_Res");
        setName(res.getString("Weight"));
        //all weights that are entered should be with x digits
        //that is the no of decimals set in the settings 'WeightDecimalsManualInput'
        noOfDecimals = ProxyAppServer.getInstance().
            getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
        weighingCertification = ProxyAppServer.getInstance().getBooleanSettingValue("WEIGHINGCERTIFICATION");
        setType(weighingCertification?2:1);
        formatter= (DecimalFormat)NumberFormat.getInstance(Locale.getDefault());
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault()); 
        char decSeparator = dfs.getDecimalSeparator(); 
        dfs.setDecimalSeparator(decSeparator); 
        formatter.setDecimalFormatSymbols(dfs);
        // With equal minimum and maximum fraction digits every weight shows exactly noOfDecimals
        // places; with 2 decimals, 1234.5 appears as "1,234.50" under an English default locale.
        formatter.setMinimumFractionDigits(noOfDecimals);
        formatter.setMaximumFractionDigits(noOfDecimals);
    }
    
    public void initWeighingScale() throws Throwable 
    {
        //check if the weighing scale is attached and initialize it
        weighingScaleAttached = false;
        // weighingScaleAttached becomes true only after the port opens and the listener is added;
        // if a later step throws, weighingScale may already be set, so isWeighingScaleConfigured
        // can be true while isWeighingScaleAttached is false.
        PortManager portMgr = new PortManager(null);
        weighingScale = portMgr.searchWeighingScale(ABSSettings.getWorkstationSettings());
        weighingScale.openPortWeighing();
        weighingScale.addWeighingScaleListener(this);
        weighingScaleAttached = true;
        //if weighing scale is attached, retrieve the number of decimals from it
        noOfDecimals = weighingScale.getSerialDevice().getWeightdecimals();
        // The scale starts with events off, so no reading is taken until startSendingEvents is
        // called.
        stopSendingEvents();
    }
    
    public boolean isWeighingScaleAttached() {
        return weighingScaleAttached;
    }

    public void setWeighingCategory(WeighingCategory weighingCategory){
        this.weighingCategory = weighingCategory;
        
    }

    public WeighingCategory getWeighingCategory(){
        return weighingCategory;
    }

    @Override
    public void setText(String text)throws Exception
    {
        // Typed input is parsed with noOfDecimals and gets no sequence number; the timestamp is
        // taken only after the weight is stored.
        setWeight(ABSNumberUtils.getDoubleValueByDecimalSeparator(text, noOfDecimals), null);
        weightTimestamp = new Timestamp(System.currentTimeMillis());
    }
    
    public void setWeight(double weight, String seqNr)
    {
        // The stored weight is rounded to noOfDecimals before use.
        this.weight = ABSNumberUtils.round(weight, noOfDecimals);
        this.seqNr = seqNr;
        try
        {
            // The text is the formatted weight, a space and the sequence number, e.g. "1,234.50
            // 17", or the weight with a trailing space when seqNr is null; editing also stays
            // disabled until a weighing category is set.
            super.setText(formatter.format(weight)+" "+(seqNr==null?"":seqNr));
            //if the weight is read from the weighing scale then this field cannot be edited
            setEnabled(seqNr==null && weighingCategory!=null);
        }catch (Exception ex) 
        {
            // Failures here are only logged, so callers get no signal that the text was left
            // unchanged.
            ExceptionHandler.handleWithLogOnly(ex,"Error");
        }
    }
    
    public void clearField(){
        try{
            weight = 0.0;
            seqNr = null;
            weightTimestamp = null;
            // Clearing does not touch the enabled state last set by setWeight.
            super.setText("");
        } catch (Exception ex){
            ExceptionHandler.handleWithLogOnly(ex, "Error");
        }
    }

    public double getGrossWeight() 
    {
        return weight;
    }

    public double getTareWeight() 
    {
        // Tare is always reported as 0.0, so the gross weight is the whole stored weight.
        return 0.0;
    }
    
    public int getWeightDecimals() 
    {
        return noOfDecimals;
    }

    public String getSequenceNr() 
    {
        return seqNr;
    }

    public Timestamp getWeightTimestamp() 
    {
        return weightTimestamp;
    }

    public void setWeightTimestamp(Timestamp weightTimestamp) 
    {
        this.weightTimestamp = weightTimestamp;
    }

    /** 
     * WeighingScaleListener implementation method receiveWeight() 
     * this method is called when current weight is being received & parsed
     * @param wse weight available in weight scale
     */
    public void receiveWeight(WeighingScaleEvent wse)
    {
        // Readings that arrive while events are stopped are ignored; stopping before setWeight
        // limits each startSendingEvents to one reading.
        if(hasEventsAllowed()) 
        {
            weightTimestamp = new Timestamp(System.currentTimeMillis());
            stopSendingEvents();
            try 
            {
                setWeight(wse.getWeight(), wse.getSequenceNumber());
                // The timestamp is renewed after setWeight succeeds; if setWeight throws, the one
                // set above is kept.
                weightTimestamp = new Timestamp(System.currentTimeMillis());
            }  catch (WeightFormatException e) {
                ExceptionHandler.handleWithDialog(e,"Wrong Weight Format");
            }catch (Throwable thr) {
                ExceptionHandler.handleWithDialog(thr,"Cannot read weight !");
            }
            // The parent is notified even when the reading failed and an error dialog was shown.
            parent.stateChanged(new ChangeEvent(this));
        }
    }

    /** 
     * WeighingScaleListener implementation method receiveMessage()
     * this method is called when message has been received by portReader
     * @param event weight event 
     */
    public void receiveMessage(WeighingScaleEvent event)
    {
        //do nothing
    }
    
    /**
    * Sends the init string to the scale, if one is configured.
    */
    public void sendInitStringWScale()
    {
        // When no scale was found, each scale helper does nothing or returns false, so they can be
        // called on fields without a scale.
        if(weighingScale == null){
            return;
        }
        weighingScale.init();
    }

    /**
    * Lets the scale send weight events, if one is configured.
    */    
    public void startSendingEvents()
    {
        if(weighingScale == null){
            return;
        }
        weighingScale.startSendingEvents();
    }
    /**
    * Stops the scale from sending weight events, if one is configured.
    */
    public void stopSendingEvents()
    {
        if(weighingScale == null){
            return;
        }
        weighingScale.stopSendingEvents();
    }
    /**
    * Tells whether the scale currently sends weight events.
    */    
    public boolean hasEventsAllowed()
    {
        if(weighingScale == null){
            return false;
        }
        return weighingScale.hasEventsAllowed();
    }

    public int display(int row, final ABSGridBagPanel gridBagPanel, int redisplayWidth) 
    {
        int row1 = super.display(row, gridBagPanel, redisplayWidth);
        // The unit label goes on the row returned by the superclass, in column 3.
        gridBagPanel.addComponent(lblUnit, row1, 3);
        return row1;
    }

    public void setVisible(boolean visible) 
    {
        super.setVisible(visible);
        // Keeps the unit label's visibility in step with the field.
        lblUnit.setVisible(visible);
    }

    public boolean isWeighingScaleConfigured()
    {
        return weighingScale != null;
    }
}
