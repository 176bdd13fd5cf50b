/*
 * Fills a combo box of delivery schemes from the application server and lets callers pick one.
 * Each refresh variant asks a server manager for schemes and writes the result into the shared
 * table model with setDataArray. On a failure it reports through ExceptionHandler and empties the
 * model, except refreshForLinkToPlant, which only reports. refresh(year, week) can narrow the full
 * list to schemes that deliver in a given week, and refreshForLinkToPlant narrows it to schemes
 * compatible with a main route scheme. The selection helpers only search rows the model already
 * holds, so a refresh must come first.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerDeliverySchemePerWeek;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.dto.customer.DeliverySchemeProceduresUtil;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class DeliverySchemeComboBox extends JABSComboBox {

    public static final DeliveryScheme MULTIPLE_DELIVERY_SCHEME_ITEM = new DeliveryScheme(0,"<Multiple>",0,0); //new item displayed when more than one delivery scheme found for many production details
    private POCodeMLDescriptionTableModel model = null;
    // delivery schemes reused by the optimised combo instead of reloading them from the server
    private ArrayList allInfo = null;

    DeliverySchemeComboBox(DTODialogInfo dialogInfo, POCodeMLDescriptionTableModel model) {
        this(dialogInfo,model,false);
    }

    /**
     * Sets the inherited optimiseCombo flag, which refresh(int, int) reads to decide whether
     * allInfo may stand in for the server call.
     */
    DeliverySchemeComboBox(DTODialogInfo dialogInfo, POCodeMLDescriptionTableModel model,boolean optimisedCombo) {
        super(dialogInfo,model);
        this.model=model;
        optimiseCombo=optimisedCombo;
    }

    public static DeliverySchemeComboBox createComboBox(DTODialogInfo dialogInfo) {
        return createComboBox(dialogInfo,false);
    }

    /**
     * Loads the full scheme list at once through refresh(), unlike createEmptyComboBox, which
     * leaves the model unfilled until a caller refreshes it.
     */
    public static DeliverySchemeComboBox createComboBox(DTODialogInfo dialogInfo,boolean optimisedCombo) {
        POCodeMLDescriptionTableModel myModel=new POCodeMLDescriptionTableModel(true);
        DeliverySchemeComboBox cmbDeliveryScheme= new DeliverySchemeComboBox(dialogInfo, myModel,optimisedCombo);
        cmbDeliveryScheme.refresh();
        return cmbDeliveryScheme;
    }

    public static DeliverySchemeComboBox createEmptyComboBox(DTODialogInfo dialogInfo) {
        POCodeMLDescriptionTableModel myModel=new POCodeMLDescriptionTableModel(true);
        return new DeliverySchemeComboBox(dialogInfo, myModel);
    }

    /**
     * Returns true only when weekStart is one of the scheme's delivery weeks in year. A frequency
     * of 0 or less, a negative offset or a year of 0 or less is rejected without a server lookup,
     * and any exception is reported and yields false.
     */
    private boolean isValidDS (int year,DeliveryScheme ds,int weekStart) {
        if (ds.getFrequency()>0 && year>0 && ds.getOffsetWeek()>=0) {
            try {
                ArrayList delWeeks=null;
                // The locale returned here is handed back to restoreCurrentClientLocale once the
                // delivery weeks have been computed.
                Locale currentLocale=DeliverySchemeProceduresUtil.preserveCurrentClientLocale(ProxyAppServer.getInstance().getCustomerLocale());
                int referenceWeek=ProxyAppServer.getInstance().getReferenceWeek();
                int referenceYear=ProxyAppServer.getInstance().getReferenceYear();
                delWeeks=DeliverySchemeProceduresUtil.getDeliveryWeeksForYear(referenceWeek,referenceYear,year,ds.getFrequency(),ds.getOffsetWeek());
                DeliverySchemeProceduresUtil.restoreCurrentClientLocale(currentLocale);
                boolean isValid=false;
                // The scan stops at the first week equal to weekStart (valid) or greater than it
                // (invalid); a null or empty list, or one that never reaches weekStart, leaves
                // isValid false. E.g. weeks 2, 6, 10: weekStart 6 matches, while weekStart 7 stops
                // at 10 and fails.
                if (delWeeks!=null && ! delWeeks.isEmpty()) {
                    Iterator it=delWeeks.iterator();
                    Integer weekNo=null;
                    while (it.hasNext()) {
                        weekNo=(Integer)it.next();
                        if (weekStart==weekNo.intValue()) {
                            isValid=true;
                            break;
                        }
                        else if (weekStart<weekNo.intValue()) {
                            isValid=false;
                            break;
                        }
                    }
                }
                return isValid;
            }
            catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
        return false;
    }

    public void refresh() {
        refresh(-1, -1);
    }

    /**
     * A year or week of -1 skips the week filter and shows every scheme, which is what refresh()
     * asks for; otherwise a scheme is kept only if isValidDS accepts it for that year and starting
     * week.
     */
    public void refresh(int year,int week) {
        List<DeliveryScheme> delArray=null;
        try {
            if (optimiseCombo) {
                // allInfo is used only when non-null; otherwise the optimised path makes the same
                // server call as the plain one.
                if (allInfo!=null) {
                    delArray=allInfo;
                }
                else {
                    delArray= ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(null, DeliveryScheme.class);
                }
            }
            else {
                delArray= ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(null, DeliveryScheme.class);
            }
            if (!(year==-1 || week==-1) && delArray!=null && !delArray.isEmpty()) {
                Iterator it=delArray.iterator();
                DeliveryScheme ds=null;
                ArrayList validDelArray=new ArrayList();
                while (it.hasNext()) {
                    ds=(DeliveryScheme)it.next();
                    if (isValidDS(year,ds,week)) {
                        validDelArray.add(ds);
                    }
                }
                model.setDataArray(validDelArray);
            }
            else {
                model.setDataArray(delArray);
            }
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Selects the first row flagged as default; with no such row, or an empty model, the current
     * selection stays as it is.
     */
    public void setDefaultDeliveryScheme() {
        List<DeliveryScheme> data=model.getDataArray();
        if (data!=null && ! data.isEmpty()) {
            DeliveryScheme ds=null;
            Iterator<DeliveryScheme> it=data.iterator();
            while (it.hasNext()) {
                ds=it.next();
                if (ds.isDefault()) {
                    setSelectedItem(ds);
                    return;
                }
            }
        }
    }

    /**
     * Matches on frequency instead of the default flag; only the first scheme with that frequency
     * is selected.
     */
    public void setDefaultDeliverySchemeFromFreq(int frequency) {
        List<DeliveryScheme> data=model.getDataArray();
        if (data!=null && ! data.isEmpty()) {
            DeliveryScheme ds=null;
            Iterator<DeliveryScheme> it=data.iterator();
            while (it.hasNext()) {
                ds=it.next();
                if (ds.getFrequency()==frequency) {
                    setSelectedItem(ds);
                    return;
                }
            }
        }
    }

    public void clear() {
        model.removeAllRows();
    }

    @Override
    public void setSelectedItem(Object anObject) {
        super.setSelectedItem(anObject);
    }

    public void refresh(long dipID,long prodID,long sizeID,long fmID) {
        List<DeliveryScheme> delArray=null;
        try {
            delArray= ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getDeliverySchemesThroughPLPDP(dipID, prodID, sizeID, fmID);
            model.setDataArray(delArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Returns the model's first row, or null when the model is empty or unset.
     */
    public CustomerDeliverySchemePerWeek getFirstDeliveryScheme() {
        List<CustomerDeliverySchemePerWeek> data=model.getDataArray();
        if (data!=null && ! data.isEmpty()) {
            return data.get(0);
        }
        return null;
    }

    public void refreshForExchangeCartDay(long dayID,long customerID) {
        ArrayList<DeliveryScheme> delArray=null;
        try {
            delArray= (ArrayList)ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getDeliverySchemesForExchangeCartDay(dayID, customerID);
            model.setDataArray(delArray);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * With checkForMultipleDeliverySchemes set and two or more active schemes, the returned list
     * is emptied in place and given the shared MULTIPLE_DELIVERY_SCHEME_ITEM as its only row, so
     * the combo shows one placeholder instead of a choice.
     */
    public void refreshForRouteStop(long routeStopID,boolean checkForMultipleDeliverySchemes) {
        List<DeliveryScheme> refreshDataArray=null;
        try {
            refreshDataArray= ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getActiveDeliverySchemesForRouteStop(routeStopID);
            if (checkForMultipleDeliverySchemes && refreshDataArray.size()>1) { //show the Multiple item if there are more than 1 delivery scheme found for the route stop
                refreshDataArray.clear();
                refreshDataArray.add(MULTIPLE_DELIVERY_SCHEME_ITEM);
            }
            model.setDataArray(refreshDataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Empty override: calling hidePopup on this combo does nothing.
     */
    @Override
    public void hidePopup() {
    }

    /**
     * Keeps only schemes whose frequency is a multiple of the main scheme's and whose offset
     * differs from the main offset by a multiple of their own frequency, then selects the main
     * scheme. On a ServerArchipelException the model keeps its previous rows.
     */
    public void refreshForLinkToPlant(DeliveryScheme mainRouteDelScheme) {
        try {
            List<DeliveryScheme> deliverySchemeList = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(null, DeliveryScheme.class);
            if (mainRouteDelScheme.getFrequency() == 1) { // frequency 1 should be displayed as is
                model.setDataArray(deliverySchemeList);
                setSelectedItem(mainRouteDelScheme);
                return;
            }
            // Returns true for schemes to drop. E.g. main frequency 2, offset 1: frequency 1 is
            // dropped (below 2), frequency 3 is dropped (3 % 2 = 1), frequency 4 offset 1 is kept
            // ((1-1) % 4 = 0), and frequency 4 offset 3 is dropped ((1-3) % 4 = -2).
            Predicate<DeliveryScheme> deliverySchemePredicate = deliveryScheme -> {
                if (deliveryScheme.getFrequency()<mainRouteDelScheme.getFrequency() || deliveryScheme.getFrequency()%mainRouteDelScheme.getFrequency()!=0 ) {
                    return true;
                }else {
                    return (mainRouteDelScheme.getOffsetWeek() - deliveryScheme.getOffsetWeek()) % deliveryScheme.getFrequency() != 0;
                }
            };
            deliverySchemeList.removeIf(deliverySchemePredicate);
            model.setDataArray(deliverySchemeList);
            setSelectedItem(mainRouteDelScheme);


        }catch (ServerArchipelException e){
            ExceptionHandler.handle(e);
        }


    }
}
