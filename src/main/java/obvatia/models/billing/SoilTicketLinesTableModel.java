/*
 * Swing table model that shows soil lines, either ticket lines or count lines, in 28 fixed columns
 * and lets the user type counted, abused, loss and customer reject, shortage and count quantities.
 * Server settings and modules are read through ProxyAppServer in the constructor. The
 * customer-recording settings are read lazily by readSystemSettings and the count mode by
 * isNewCountMode, and these cached flags decide which columns are shown, editable and filled.
 * getValueAt turns the -999 empty marker and zero totals into null. setValueAt runs inventory,
 * deviation, negative-total and batch-weight checks, asking the user through dialogs, before
 * writing the value back with updateObject.
 */
package obvatia.models.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.SoilCountLine;
import obvatia.bl.billing.SoilLine;
import obvatia.bl.billing.SoilTicketLine;
import obvatia.bl.customer.CustomerCode;
import obvatia.dto.DTODouble;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.billing.SoilTicketLinesTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColoredRowTableModel;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.sql.Timestamp;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Rows are SoilLine objects held by the base table model; cells are read with getObjectAt and
 * written back with updateObject. The parent panel, the batch weight data and the customer
 * container are set after construction and are used by the dialogs and batch checks in setValueAt.
 */
public class SoilTicketLinesTableModel extends ABSPOTableModel implements IABSBackColoredRowTableModel{
    
    /**
     * Marked transient, so after deserialization it is null until getColumnName reloads it; the
     * other methods use it without that check.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SoilCountEntry_Res");
    private boolean settingShowOverInventoryMsg;
    private JPanel panel;
    /**
     * Cached COUNTMODE value, valid only once settingRead is true; isNewCountMode fills both on
     * first use.
     */
    private int countMode;
    private boolean settingRead = false;
    private boolean isBDE;
    private boolean recordCustomerShortages = false;
    private boolean recordCustomerRejects = false;
    private boolean recordCustomerCounts = false;
    /**
     * Guards readSystemSettings so the settings are fetched only once, even though getColumnCount
     * calls it every time the table asks for the column count.
     */
    private boolean systemSettingRead = false;
    /**
     * Column indexes of the editable reject, shortage and customer count columns. While they stay
     * -1 no real column index matches them, so isCellEditable and setValueAt treat those columns
     * as disabled.
     */
    private int colEditRejected = -1;
    private int colEditShortage = -1;
    private int colEditCustomer = -1;
    private boolean settingSoilCountLoss;
    private boolean hasModuleSoilCountLoss;
    private boolean settingCheckOverInvWhenSoil = false;
    /**
     * Threshold compared with countDue * 100 / inventory in setValueAt; reaching it asks the user
     * to confirm.
     */
    private double settingSoilDeviationPercentage;
    private int autoSoilSystemSetting;
    private boolean isDefaultAutoSoilSystemSetting;
    /**
     * 0 hides the circulating inventory column; 2 lets count lines show a value in it.
     */
    private int settingSoilCountCirc = -1;
    private boolean forConsPoint;
    /**
     * Batch weight data: getNumber() is the maximum weight, getNumber2() the current weight and
     * getID() identifies the batch for the server quantity query. While it is null the weight
     * checks on column 4 are skipped.
     */
    private DTODouble maxAndCurrentWeight;
    /**
     * Rule 2 means no tolerance band; rule 1 additionally warns when a count lands between the
     * maximum and the maximum plus tolerance.
     */
    private int batchToleranceRule;
    private int batchTolerancePercentage;
    private String weightUnit;
    private boolean hasCleanroomBatchesModule;
    /**
     * Passed to the server batch quantity query and also selects which error text is shown when
     * that check fails.
     */
    private String customerContainer;
    private boolean hasAUSCUSTOM;
    private DTODialogInfo dialogInfo;

    public SoilTicketLinesTableModel(DTODialogInfo dialogInfo ,boolean forConsPoint, DTODouble maxAndCurrentWeight) {
        this.dialogInfo = dialogInfo;
        // All settings and module flags here are fetched once, so later changes on the server are
        // not seen by this model instance.
        this.settingShowOverInventoryMsg = ProxyAppServer.getInstance().getBooleanSettingValue("SHOWOVERINVENTORYMSG");
        this.settingSoilCountLoss = ProxyAppServer.getInstance().getBooleanSettingValue("SOILCOUNTLOSS");
        isBDE = false;
        // A failure while reading the company name is only logged; isBDE then stays false and the
        // variation check in setValueAt is skipped.
        try{
           isBDE  = CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
        }catch(Exception ex){
            ExceptionHandler.handleWithLogOnly(ex, "");
        }
        hasModuleSoilCountLoss = ProxyAppServer.getInstance().hasModule(ABSModules.SOILCOUNTLOSS);
        this.settingCheckOverInvWhenSoil = ProxyAppServer.getInstance().getIntegerSettingValue("CHECKOVERINVWHENSOIL") == 1;
        this.settingSoilDeviationPercentage = ProxyAppServer.getInstance().getFloatSettingValue("SOILDEVIATIONPERCENTAGE");
        this.autoSoilSystemSetting = ProxyAppServer.getInstance().getIntegerSettingValue("AUTOSOIL");
        this.isDefaultAutoSoilSystemSetting = ProxyAppServer.getInstance().isSettingUsedAsDefault("AUTOSOIL");
        this.settingSoilCountCirc = ProxyAppServer.getInstance().getIntegerSettingValue("SOILCOUNTCIRC");
        hasCleanroomBatchesModule = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOMBATCHES);
        this.forConsPoint = forConsPoint;
        this.maxAndCurrentWeight = maxAndCurrentWeight;
        // Consumption-point tables read the customer settings at once; otherwise the first
        // getColumnCount call does it.
        if(forConsPoint){
            readSystemSettings();
        } 
        hasAUSCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.AUSCUSTOM);
    }
    
    /**
     * Loads the customer reject, shortage and count settings and, with the cleanroom batch module,
     * the batch tolerance settings. It enables the matching editable column for each recording
     * setting that is on.
     */
    private void readSystemSettings(){
        if(!systemSettingRead){
            this.recordCustomerRejects = ProxyAppServer.getInstance().getBooleanSettingValue("RECORDCUSTOMERREJECTS");
            this.recordCustomerShortages = ProxyAppServer.getInstance().getBooleanSettingValue("RECORDCUSTOMERSHORTAGES");
            this.recordCustomerCounts = ProxyAppServer.getInstance().getBooleanSettingValue("RECORDCUSTOMERCOUNTS");
            systemSettingRead = true;

            // 17, 19 and 21 are the typed columns in getValueAt and getColumnName; their total
            // columns 18, 20 and 22 stay read-only.
            if(recordCustomerRejects)
                colEditRejected = 17;

            if(recordCustomerShortages)
                colEditShortage = 19;

            if(recordCustomerCounts)
                colEditCustomer = 21;
            
            if(hasCleanroomBatchesModule){
                batchToleranceRule = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHTOLERANCERULE");
                // Zeroing the percentage makes the tolerance limit in setValueAt equal to the
                // plain maximum weight, and a null unit drops the unit from messages.
                if(batchToleranceRule == 2){
                    batchTolerancePercentage = 0;
                    weightUnit = null;
                }
                else{
                    batchTolerancePercentage = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHTOLERANCEPERCENTAGE");
                    weightUnit = ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT");
                }
            }
        }
    }

    public void setParentPanel(JPanel panel){
        this.panel = panel;
    }

    /**
     * Maps a row's SoilLine to the cell for each of the 28 columns. Columns that do not apply to
     * the row's line type, or whose setting is off, return null so the cell paints empty.
     */
    public Object getValueAt(int row, int col){
        SoilLine soilLine = (SoilLine) this.getObjectAt(row);
        switch(col){  
            case 0:{ return soilLine instanceof SoilTicketLine ? ((SoilTicketLine) soilLine).getInvoiceLineNumber() : null; }
            case 1:{ return soilLine.getProduct().getCode(); }
            case 2:{ return soilLine.getSizeDefinition().getCode(); }
            case 3:{ return soilLine.getProduct() != null && soilLine.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null && 
                    soilLine.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() != null ? 
                    soilLine.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";}
            case 4:{ 
                // -999 marks an empty count unless it was typed explicitly
                if(!soilLine.isSpecialVal() && soilLine.getCounted() == -999)
                    return null;
                else{
                    return soilLine.getCounted();
                }
            } 
            // Sums the keypad, light frame and converted counts, skipping any that hold -999; for
            // example 4, -999 and 6 give 10. Only when all three are -999 is the cell empty.
            case 5:{ 
                if(soilLine.getCountKeyPad() == -999 && soilLine.getCountLightFrame() == -999 && soilLine.getCountConverted() == -999)
                    return null;
                else{
                    int qty = 0;
                    if(soilLine.getCountKeyPad() != -999)
                        qty += soilLine.getCountKeyPad();
                    if(soilLine.getCountLightFrame() != -999)
                        qty += soilLine.getCountLightFrame();
                    if(soilLine.getCountConverted() != -999)
                        qty += soilLine.getCountConverted();
                    return qty;
                }
            } 
            // Columns 6 to 9 show zero as an empty cell, so an untouched quantity and a zero look
            // the same.
            case 6:{ 
                if(soilLine.getAbused() == 0)
                    return null;
                    else{
                        return soilLine.getAbused();
                    }
                 } 
            case 7:{ 
                if(soilLine.getCountAbused() == 0)
                    return null;
                else{
                    return soilLine.getCountAbused();
                }
            }
            case 8:{ 
                if(soilLine.getLoss() == 0)
                    return null;
                    else{
                        return soilLine.getLoss();
                    }
                 } 
            case 9:{ 
                if(soilLine.getCountLoss() == 0)
                    return null;
                else{
                    return soilLine.getCountLoss();
                }
            }
            // A missing size or finishing method description falls back to an empty string rather
            // than null.
            case 10:{ 
                return soilLine.getSizeDefinition() != null && soilLine.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null ? 
                        soilLine.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ""; }
            case 11:{ return soilLine.getFinishingMethod().getCode(); }
            case 12:{ 
                return soilLine.getFinishingMethod() != null && soilLine.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null ? 
                        soilLine.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ""; }
            // The user name is looked up through the server each time this cell is read.
            case 13:{ return ProxyAppServer.getInstance().getSysUserName(soilLine.getSystemUserID()); }
            case 14:{ return soilLine.getTimestamp(); }
            case 15:{ return soilLine instanceof SoilTicketLine ? ((SoilTicketLine) soilLine).getInventory() : null; }
            // The circulating inventory shows for count lines when SOILCOUNTCIRC is 2, or when the
            // line's plpc has billing method 3 and inventory billing type 0; -999 always shows as
            // empty.
            case 16:{ 
                    if(soilLine.getCirculatingInventory() == -999){
                        return null;
                    }else if((soilLine instanceof SoilCountLine && settingSoilCountCirc == 2) 
                            || (((SoilCountLine) soilLine).getPlpc() != null && ((SoilCountLine) soilLine).getPlpc().getBillingMethod() == 3
                            && ((SoilCountLine) soilLine).getPlpc().getInventoryBillingType() == 0))
                        return soilLine.getCirculatingInventory();
                    else{
                        return null;
                    }
                }
            // In new count mode the typed reject, shortage and customer cells stay empty because
            // setValueAt adds each typed amount straight into both the typed and the total values.
            case 17:{ if(recordCustomerRejects) return isNewCountMode() ? null : validate(soilLine.getRejectedTyped()); else return null;  }          
            case 18:{ if(recordCustomerRejects) return validate(soilLine.getCountRejected()); else return null;  }          
            case 19:{ if(recordCustomerShortages) return isNewCountMode() ? null : validate(soilLine.getShortageTyped()); else return null;  }          
            case 20:{ if(recordCustomerShortages) return validate(soilLine.getCountShortage()); else return null;  }     
            case 21:{ if(recordCustomerCounts) return isNewCountMode() ? null : validate(soilLine.getCustomerTyped()); else return null; }
            case 22:{ if(recordCustomerCounts) return validate(soilLine.getCountCustomer()); else return null; }  
            // Shown when AUTOSOIL is non-zero or is still the default value; ticket lines with
            // -999 display 0 instead of an empty cell.
            case 23:{ 
                if((autoSoilSystemSetting != 0) || (autoSoilSystemSetting == 0 && isDefaultAutoSoilSystemSetting)){
                    if(soilLine instanceof SoilTicketLine)
                        return ((SoilTicketLine) soilLine).getAutoSoilQuantity() != -999 ? ((SoilTicketLine) soilLine).getAutoSoilQuantity() : 0;
                    else
                        return null;
                }
                else
                    return null;
            } 
            case 24:{ return soilLine.getProduct().getColor() != null ? soilLine.getProduct().getColor().getCode() : null ; }
            case 25:{ return soilLine.getProduct().getParentProduct() != null ? soilLine.getProduct().getParentProduct().getCode() : null ; }
            case 26:{ return soilLine.getProduct().getParentProduct() != null ? soilLine.getProduct().getParentProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null ; }
            case 27:{ return soilLine.getCountInCurrentBatchQty(); }
            default:
                return null;
        }
    }
        
    /**
     * Turns 0 into null so zero totals paint as empty cells; any other value, negatives included,
     * is returned boxed.
     */
    private Integer validate(int param) {
        if(param != 0)
            return param;
        return  null;
    }
    
    /**
     * Reads COUNTMODE from the server on first call and caches it; 1 selects new count mode.
     */
    private boolean isNewCountMode(){
        if(!this.settingRead){
            this.countMode = ProxyAppServer.getInstance().getIntegerSettingValue("COUNTMODE");
            settingRead = true;
        }
        return this.countMode == 1;
    }
    
    /**
     * Table edits go through the full checks with contentsMode false, so negative totals are
     * refused.
     */
    public void setValueAt(Object aValue, int row, int col){
        setValueAt(aValue, row, col, false);
    }
    
    /**
     * Validates and stores an edited value; contentsMode true lets totals go below zero without
     * the warnings. Each failed check or refused confirmation returns before the line is updated,
     * leaving it unchanged.
     */
    public void setValueAt(Object aValue, int row, int col, boolean contentsMode){
        SoilLine soilLine = (SoilLine) getObjectAt(row);

        if(aValue != null){
            // Typing -999 marks the line special, so column 4 shows the value instead of treating
            // it as empty.
            if (((Integer) aValue) == -999)
                soilLine.setSpecialVal(true);

            // In new count mode a value in an editable customer column is a delta: typing 3 when
            // the typed value is 2 and the total is 5 gives 5 and 8.
            if(col == colEditRejected){
                int d = (Integer) aValue;
                if(isNewCountMode()){
                    soilLine.setRejectedTyped(soilLine.getRejectedTyped() + d);
                    soilLine.setCountRejected(soilLine.getCountRejected() + d);
                    updateObject(row, soilLine);
                }
            }
            else if(col == colEditShortage){
                int d = (Integer) aValue;
                if(isNewCountMode()){
                    soilLine.setShortageTyped(soilLine.getShortageTyped() + d);
                    soilLine.setCountShortage(soilLine.getCountShortage() + d);
                    updateObject(row, soilLine);
                }
            }
            else if(col == colEditCustomer){
                int d = (Integer) aValue;
                if(isNewCountMode()){
                    soilLine.setCustomerTyped(soilLine.getCustomerTyped() + d);
                    soilLine.setCountCustomer(soilLine.getCountCustomer() + d);
                    updateObject(row, soilLine);
                }
            }
        }

        // Non-ticket lines in new count mode are handed to the base model; ticket lines and old
        // count mode go through the checks below.
        if(isNewCountMode() && (!(soilLine instanceof SoilTicketLine))){
            super.setValueAt(aValue, row, col);
        }
        else if(aValue == null){
            switch(col){
                case 4:
                    if(soilLine.getCounted() != 0)
                        soilLine.setCounted(-999);
                    break;
                case 6:
                     if(soilLine.getAbused() != 0)
                        soilLine.setAbused(-999);
                    break;
                case 8:
                    if(soilLine.getLoss() != 0)
                        soilLine.setLoss(-999);
                    break;
                default:
                    // A null for any other column changes nothing.
                    return;
            }
        }
        else{
            // An unchanged value returns early, so no dialog is shown and the edit flag is not
            // set; a special counted value is always re-stored.
            if(col == 4 && !soilLine.isSpecialVal() && soilLine.getCounted() == (Integer) aValue)
                return;
            else if(col == 6 && soilLine.getAbused() == (Integer) aValue)
                return;
            else if(col == 8 && soilLine.getLoss() == (Integer) aValue)
                return;

            // For the BDE company the table class decides whether the variation is too large; true
            // aborts the edit.
            if(this.isBDE && (SoilTicketLinesTable.exceededVariationAmount(panel, soilLine, aValue)))
                return ;
            
            // Soft warning mode: exceeding the inventory only asks for confirmation, and only when
            // SHOWOVERINVENTORYMSG is on.
            if(!settingCheckOverInvWhenSoil){
                if (this.settingShowOverInventoryMsg && soilLine instanceof SoilTicketLine) {
                    // The edited column's old value is replaced by the new one. With keypad 5,
                    // counted 3 edited to 10, count abused 2, abused -999, count loss 0 and loss
                    // 1, countDue is 5 + 2 + 10 + 1 = 18.
                    int countDue = (soilLine.getCountKeyPad() == -999 ? 0 : soilLine.getCountKeyPad()) + (soilLine.getCounted() == -999 ? 0 : col == 4 ? 0 : soilLine.getCounted()) + soilLine.getCountAbused() +
                                    (soilLine.getAbused() == -999 ? 0 : col == 6 ? 0 : soilLine.getAbused()) + (Integer) aValue + (soilLine.getCountLoss() == -999 ? 0 : soilLine.getCountLoss()) +
                                    (soilLine.getLoss() == -999 ? 0 : col == 8 ? 0 : soilLine.getLoss());
                    // A negative inventory skips the warning entirely.
                    if( ((SoilTicketLine) soilLine).getInventory() >= 0)
                        if(countDue > ((SoilTicketLine) soilLine).getInventory()){
                            int opt = JOptionPane.showConfirmDialog(this.panel, res.getString("msgTotal_count_of") + " " + countDue + " " + res.getString("for") + " " + soilLine.getProduct().getCode() + res.getString("size") + " " +
                                    soilLine.getSizeDefinition().getCode() + " " + res.getString("msgexceeds_the_inventory") + " " +
                                    ((SoilTicketLine) soilLine).getInventory() +  res.getString("msgAre_you_sure_you"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);

                            // Only an explicit No aborts; closing the dialog lets the edit
                            // continue.
                            if(opt == JOptionPane.NO_OPTION)
                                return;
                        }
                }
            }
            
            // Strict mode: ticket lines whose plpc billing method is not 4 may never exceed the
            // inventory.
            if(settingCheckOverInvWhenSoil && (soilLine instanceof SoilTicketLine) && 
                   ((SoilTicketLine) soilLine).getBillingMethodPlpc() != 4) {
                int countDue = (soilLine.getCountKeyPad() == -999 ? 0 : soilLine.getCountKeyPad()) + (soilLine.getCounted() == -999 ? 0 : col == 4 ? 0 : soilLine.getCounted()) + soilLine.getCountAbused() +
                                    (soilLine.getAbused() == -999 ? 0 : col == 6 ? 0 : soilLine.getAbused()) + (Integer) aValue + (soilLine.getCountLoss() == -999 ? 0 : soilLine.getCountLoss()) +
                                    (soilLine.getLoss() == -999 ? 0 : col == 8 ? 0 : soilLine.getLoss());

                if(countDue > ((SoilTicketLine) soilLine).getInventory()){
                    JOptionPane.showMessageDialog(panel, res.getString("msgTotal_soil_count_can_never_exceed_inv"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
                else if ( countDue > 0 && ((SoilTicketLine) soilLine).getInventory() > 0 && ((double) (countDue * 100)/  ((SoilTicketLine) soilLine).getInventory() ) >= settingSoilDeviationPercentage) {

                   int opt = JOptionPane.showConfirmDialog(panel,res.getString("msgSoil_count_exceeds_deviation") + res.getString("msgAre_you_sure_you"),res.getString("msgWarning"),JOptionPane.YES_NO_OPTION);
                         if(opt == JOptionPane.NO_OPTION)
                            return;
                }
            }
            // The new counted value plus the keypad, converted and light frame counts must not go
            // below zero.
            if(col == 4){
                int totalCountAmount = (Integer) aValue + 
                        ((soilLine.getCountKeyPad() != -999) ? soilLine.getCountKeyPad() : 0) +
                        ((soilLine.getCountConverted() != -999) ? soilLine.getCountConverted() : 0) +
                        ((soilLine.getCountLightFrame() != -999) ? soilLine.getCountLightFrame() : 0);
                if( totalCountAmount < 0 && !contentsMode){
                    JOptionPane.showMessageDialog(panel, res.getString("msgTotal_count_amount") , res.getString("msgWarning"), JOptionPane.ERROR_MESSAGE);
                    return;
                }else if(soilLine instanceof SoilCountLine && maxAndCurrentWeight != null && ((SoilCountLine) soilLine).getPlpc() != null){
                    
                    try{
                        // Only negative entries are checked against the quantity already in the
                        // batch; entering -4 with 3 in the batch is refused.
                        if((Integer) aValue < 0){
                            int quantityFromBatchContent = ProxyAppServer.getInstance().getOrsMgr(dialogInfo).getQuantityForSoilCountLine(maxAndCurrentWeight.getID(), (SoilCountLine) soilLine, customerContainer);
                            if(quantityFromBatchContent + (Integer) aValue < 0){
                                String msg = ABSStringUtils.isEmpty(customerContainer) ? res.getString("msgTotal_count_amount_per_batch1") : res.getString("msgTotal_count_amount_per_batch3");
                                msg += "\n" + res.getString("msgTotal_count_amount_per_batch2") + " " + quantityFromBatchContent + ".";
                                JOptionPane.showMessageDialog(panel, msg, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        }
                    }
                    catch(ServerArchipelException ex){
                    ExceptionHandler.handle(ex);
                    }

                    // Example: maximum 100, tolerance 10 gives a limit of 110; current weight 95,
                    // old counted 2, new 7 and soil weight 2 give 5 items and a new weight of 105.
                    long numberOfItemsAdded = (long) ((Integer) aValue) - (soilLine.getCounted() == -999 ? 0 : soilLine.getCounted());
                    double newWeight = maxAndCurrentWeight.getNumber2() + (numberOfItemsAdded * ((SoilCountLine) soilLine).getPlpc().getSoilWeight());
                    double maxWeightInclTolerance = maxAndCurrentWeight.getNumber() * (1 + ((double) batchTolerancePercentage / 100));
                    // Above the limit the edit is refused; with rule 2 the limit equals the
                    // maximum.
                    if(newWeight > maxWeightInclTolerance){
                        String msg = batchToleranceRule == 2 ? res.getString("msgMaximumWeightExceeded") : res.getString("msgMaximumWeightExceededInclTolerance");
                        JOptionPane.showMessageDialog(panel, msg, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                        return;
                    }else if(batchToleranceRule == 1 && newWeight > maxAndCurrentWeight.getNumber() && newWeight < maxWeightInclTolerance){
                        double remainingTolerance = maxWeightInclTolerance - newWeight;
                        String msg = res.getString("msgMaximumWeightExceededRemainingTolerance") + " " + remainingTolerance + (weightUnit != null ? " " + weightUnit : "");
                        int opt = JOptionPane.showConfirmDialog(panel, msg, res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
                        if(opt == JOptionPane.NO_OPTION)
                            return;
                    }
                }

                soilLine.setCounted((Integer) aValue);
            }
            // Abused and loss entries are refused when they would bring their running totals below
            // zero, unless contentsMode is set.
            if(col == 6){
                if( soilLine.getCountAbused() + (Integer) aValue < 0 && !contentsMode){
                    JOptionPane.showMessageDialog(panel, res.getString("msgTotal_abused_amount") , res.getString("msgWarning"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
                soilLine.setAbused((Integer) aValue);
            }
            if(col == 8){
                if( soilLine.getCountLoss() + (Integer) aValue < 0 && !contentsMode ){
                    JOptionPane.showMessageDialog(panel, res.getString("msgTotal_loss_amount") , res.getString("msgWarning"), JOptionPane.ERROR_MESSAGE);
                    return;
                }else
                    soilLine.setLoss((Integer) aValue);
            }

             // The typed value is stored only if the running total plus the entry stays at zero or
             // above, or contentsMode is set.
             if(col == colEditRejected){
                if( soilLine.getCountRejected() + (Integer) aValue < 0 && !contentsMode){
                    aValue = null;
                    JOptionPane.showMessageDialog(panel, res.getString("lblTotalRejects") + " " + res.getString("shouldHave"), res.getString("msgWarning"), JOptionPane.ERROR_MESSAGE);
                    return;
                } else
                    soilLine.setRejectedTyped((Integer) aValue);
            }

            if(col == colEditShortage){
                if( soilLine.getCountShortage() + (Integer) aValue < 0 && !contentsMode){
                    aValue = null;
                    JOptionPane.showMessageDialog(panel, res.getString("lblTotalShortages") + " " + res.getString("shouldHave"), res.getString("msgWarning"), JOptionPane.ERROR_MESSAGE);
                    return;
                }else
                    soilLine.setShortageTyped((Integer) aValue);
            }

            if(col == colEditCustomer){
                if( soilLine.getCountCustomer() + (Integer) aValue < 0 && !contentsMode){
                    aValue = null;
                    JOptionPane.showMessageDialog(panel, res.getString("lblTotalCustomerCounts") + " " + res.getString("shouldHave"), res.getString("msgWarning"), JOptionPane.ERROR_MESSAGE);
                    return;
                } else 
                    soilLine.setCustomerTyped((Integer) aValue);
            }
           
            // Writes the line back and sets the inherited edit flag; every early return above
            // skips both.
            updateObject(row,soilLine);
            isAnythingEdited=true;
        }

    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Abused, loss and any enabled customer column are editable on every row; a disabled
        // column holds -1 and never matches.
        if(columnIndex == 6 || columnIndex == 8 || columnIndex == colEditRejected || columnIndex == colEditShortage || columnIndex == colEditCustomer)
            return true;
        else if (columnIndex == 4){
            SoilLine soilLine = (SoilLine) getObjectAt(rowIndex);
            // Counted is editable unless the plpc billing method is 6; count lines without a plpc
            // are always editable.
            return (soilLine instanceof SoilTicketLine && ((SoilTicketLine) soilLine).getBillingMethodPlpc() != 6) ||
                    (soilLine instanceof SoilCountLine && (((SoilCountLine) soilLine).getPlpc() != null && ((SoilCountLine) soilLine).getPlpc().getBillingMethod() != 6 || ((SoilCountLine) soilLine).getPlpc() == null));
        }
        else
            return false;
    }
    
    /**
     * Reads the system settings first so the editable column indexes are known before the table
     * builds its columns; the count is always 28.
     */
    public int getColumnCount() {
        this.readSystemSettings();
        return 28;
    }

    public String getColumnName(int column) {

        // Reloads the bundle when the transient field came back null.
        if(res == null)
            res = ABSResourceBundle.getBundle("SoilCountEntry_Res");

        String ret;
        switch(column){
            case 0: ret = res.getString("lblLine_"); break;
            case 1: ret = res.getString("lblProduct"); break;
            case 2: ret = res.getString("lblSize"); break;
            case 3: ret = res.getString("lblDescription"); break;
            case 4: ret = res.getString("lblCounted"); break;
            case 5: ret = res.getString("lblTotal_counted"); break;
            // With the AUSCUSTOM module columns 6 and 7 take the ruin labels instead of the abused
            // ones.
            case 6: ret = hasAUSCUSTOM ? res.getString("lblRuin") : res.getString("lblAbused"); break;
            case 7: ret = hasAUSCUSTOM ? res.getString("lblTotal_Ruined") : res.getString("lblTotal_abused"); break;
            case 8: ret = res.getString("lblLoss");break;
            case 9: ret = res.getString("lblTotal_loss");break;
            case 10: ret = res.getString("lblSize_description"); break;
            case 11: ret = res.getString("lblFinishing_method_code"); break;
            case 12: ret = res.getString("lblFinishing_method"); break;
            case 13: ret = res.getString("lblSystem_user");break;
            case 14: ret = res.getString("lblTimestamp");break;
            case 15: ret = res.getString("lblInventory");break;
            case 16: ret = res.getString("lblCircInventory");break;
            case 17: ret = res.getString("lblRejects");break;
            case 18: ret = res.getString("lblTotalRejects");break;
            case 19: ret = res.getString("lblShortages");break;
            case 20: ret = res.getString("lblTotalShortages");break;
            case 21: ret = res.getString("lblCustomerCounts");break;
            case 22: ret = res.getString("lblTotalCustomerCounts");break;
            case 23: ret = res.getString("lblAutoSoilQuantity");break;
            case 24: ret = res.getString("lblProductColorCode"); break;
            case 25: ret = res.getString("lblParentProductCode");break;
            case 26: ret = res.getString("lblParentProductDesc");break;
            case 27: ret = res.getString("lblCountInCurrentBatchQuantity");break;
            default: ret = "";
        }

        return ret;
    }

    /**
     * Numeric columns report Integer and column 14 Timestamp so the table sorts and renders them
     * by type; all others are String.
     */
    public Class<?> getColumnClass(int columnIndex) {
        Class c;

        switch(columnIndex) {
            case 0: c = Integer.class; break;
            case 4: c = Integer.class; break;
            case 5: c = Integer.class; break;
            case 6: c = Integer.class; break;
            case 7: c = Integer.class; break;
            case 8: c = Integer.class; break;
            case 9: c = Integer.class; break;
            case 14: c = Timestamp.class; break;
            case 15: c = Integer.class; break;
            case 16: c = Integer.class; break;
            case 17: c = Integer.class; break;
            case 18: c = Integer.class; break;
            case 19: c = Integer.class; break;
            case 20: c = Integer.class; break;
            case 21: c = Integer.class; break;
            case 22: c = Integer.class; break;
            case 23: c = Integer.class; break;
            case 27: c = Integer.class; break;
            default: c = String.class;
        }
        return c;
    }

    public String getColumnProperty(int column) { return null; }
    
    public Color getBackgroundColorForRow(int modelRow) { return null; }
    
    /**
     * Loss columns need both the module and the setting; circulating inventory shows only for
     * consumption points with a non-zero SOILCOUNTCIRC. The customer columns follow their
     * recording settings.
     */
    public boolean isColumnSuposeToShow(int column) {
        boolean ret = true;
        
        if(column == 8 || column == 9)
            ret = hasModuleSoilCountLoss && settingSoilCountLoss;
        else if(column == 16)
            if(this.forConsPoint)
                ret = this.settingSoilCountCirc != 0;
            else
                ret = false;
        else if(column == 17 || column == 18)
            ret = recordCustomerRejects;
        else if(column == 19 || column == 20)
            ret = recordCustomerShortages;
        else if(column == 21 || column == 22)
            ret = recordCustomerCounts;
        else if(column == 23){
            // Same rule as column 23 in getValueAt, so the column is visible exactly when it can
            // hold values.
            if( autoSoilSystemSetting != 0 || (autoSoilSystemSetting == 0 && isDefaultAutoSoilSystemSetting) ){
                ret = true;
            }
            else
                ret = false;
        }

        return ret;
    }
    
    /**
     * Adds counted quantity times soil weight over count lines with a plpc. Lines with -999 or 0
     * add nothing, so 3 items of weight 1.5 contribute 4.5.
     */
    public double getWeightForItemsCountedAndNotProcessed(){
        double weight = 0;
        if(!ABSCollectionsUtils.isEmpty(this.getDataArray())){
            for (Iterator it = this.getDataArray().iterator(); it.hasNext();) {
                SoilLine line = (SoilLine) it.next();
                if(line instanceof SoilCountLine && ((SoilCountLine) line).getPlpc() != null){
                    int qtyCountedButNotProcessed = 0;
                    // Old count mode uses the counted value, new count mode the typed count.
                    if(!isNewCountMode() && line.getCounted() != -999 && line.getCounted() != 0){
                        qtyCountedButNotProcessed = line.getCounted();
                    }else if(isNewCountMode() && line.getCountedTyped() != -999 && line.getCountedTyped() != 0){
                        qtyCountedButNotProcessed = line.getCountedTyped();
                    }
                    weight += qtyCountedButNotProcessed * ((SoilCountLine) line).getPlpc().getSoilWeight();
                }
            }
        }
        return weight;
    }

    public void setMaxAndCurrentWeight(DTODouble maxAndCurrentWeight) {
        this.maxAndCurrentWeight = maxAndCurrentWeight;
    }

    public void setCustomerContainer(String customerContainer) {
        this.customerContainer = customerContainer;
    }
    
    public int getColEditRejected(){
        return colEditRejected;
    }

    public int getColEditShortage(){
        return colEditShortage;
    }

    public int getColEditCustomer(){
        return colEditCustomer;
    }
    
    /**
     * Column 0 shows the totals label; the total columns sum their displayed cells, with each
     * empty cell passed to toInt with 0 as the default. Other columns show an empty string.
     */
    public Object getColumnFooterValue(int columnIndex) {
        if(columnIndex == 0)
            return res.getString("lblTotalAmounts");
        else if (columnIndex == 5 || columnIndex == 7 || columnIndex == 9 || columnIndex == 18 || columnIndex == 20 || columnIndex == 22){
            int s = 0;
            for(int i = 0; i < getRowCount(); i++)
                s += ABSNumberUtils.toInt((getValueAt(i, columnIndex)),0);
            return s;
        } else
            return "";
    }
}
