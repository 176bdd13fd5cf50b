package obvatia.forms.billing;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.delivery.PackingNote;

import java.util.List;

/**
 * Parameter holder for generating put-up documents over a set of route controls, passed between
 * dialog and server code.
 */
public class DTOGeneratePutUpDocParam {
    private String dialogName;
    private List<RouteControl> routes;
    private boolean printAllowed;
    private boolean printMountingOrders;
    private boolean printDismountingOrders;
    private boolean printTruckLoadList;
    private boolean printSalesNotes;
    private boolean printWiperStickers;
    private boolean finalizeDelNote;
    private boolean splitByReference;
    private boolean skipDepartments;
    private boolean generatePrePackingNote;
    /**
     * A value of zero or below means the run is not bound to a serviced plant.
     */
    private long servicedPlantID;
    /**
     * Packing notes of the route controls, kept so later steps need not fetch them again.
     */
    private List<PackingNote> allPackingNotesForRouteControl;
    /**
     * Untyped list filled with the notes produced by generation.
     */
    private List generatedNotes;

    /**
     * @return the dialogName
     */
    public String getDialogName() {
        return dialogName;
    }

    /**
     * @param dialogName the dialogName to set
     */
    public void setDialogName(String dialogName) {
        this.dialogName = dialogName;
    }

    /**
     * @return the routes
     */
    public List<RouteControl> getRoutes() {
        return routes;
    }

    /**
     * @param routes the routes to set
     */
    public void setRoutes(List<RouteControl> routes) {
        this.routes = routes;
    }

    /**
     * @return the printAllowed
     */
    public boolean isPrintAllowed() {
        return printAllowed;
    }

    /**
     * @param printAllowed the printAllowed to set
     */
    public void setPrintAllowed(boolean printAllowed) {
        this.printAllowed = printAllowed;
    }

    /**
     * @return the printMountingOrders
     */
    public boolean isPrintMountingOrders() {
        return printMountingOrders;
    }

    /**
     * @param printMountingOrders the printMountingOrders to set
     */
    public void setPrintMountingOrders(boolean printMountingOrders) {
        this.printMountingOrders = printMountingOrders;
    }

    /**
     * @return the printDismountingOrders
     */
    public boolean isPrintDismountingOrders() {
        return printDismountingOrders;
    }

    /**
     * @param printDismountingOrders the printDismountingOrders to set
     */
    public void setPrintDismountingOrders(boolean printDismountingOrders) {
        this.printDismountingOrders = printDismountingOrders;
    }

    /**
     * @return the printTruckLoadList
     */
    public boolean isPrintTruckLoadList() {
        return printTruckLoadList;
    }

    /**
     * @param printTruckLoadList the printTruckLoadList to set
     */
    public void setPrintTruckLoadList(boolean printTruckLoadList) {
        this.printTruckLoadList = printTruckLoadList;
    }

    /**
     * @return the printSalesNotes
     */
    public boolean isPrintSalesNotes() {
        return printSalesNotes;
    }

    /**
     * @param printSalesNotes the printSalesNotes to set
     */
    public void setPrintSalesNotes(boolean printSalesNotes) {
        this.printSalesNotes = printSalesNotes;
    }

    /**
     * @return the printWiperStickers
     */
    public boolean isPrintWiperStickers() {
        return printWiperStickers;
    }

    /**
     * @param printWiperStickers the printWiperStickers to set
     */
    public void setPrintWiperStickers(boolean printWiperStickers) {
        this.printWiperStickers = printWiperStickers;
    }

    /**
     * @return the finalizeDelNote
     */
    public boolean isFinalizeDelNote() {
        return finalizeDelNote;
    }

    /**
     * @param finalizeDelNote the finalizeDelNote to set
     */
    public void setFinalizeDelNote(boolean finalizeDelNote) {
        this.finalizeDelNote = finalizeDelNote;
    }

    /**
     * @return the splitByReference
     */
    public boolean isSplitByReference() {
        return splitByReference;
    }

    /**
     * @param splitByReference the splitByReference to set
     */
    public void setSplitByReference(boolean splitByReference) {
        this.splitByReference = splitByReference;
    }

    /**
     * @return the skipDepartments
     */
    public boolean isSkipDepartments() {
        return skipDepartments;
    }

    /**
     * @param skipDepartments the skipDepartments to set
     */
    public void setSkipDepartments(boolean skipDepartments) {
        this.skipDepartments = skipDepartments;
    }

    /**
     * @return the generatePrePackingNote
     */
    public boolean isGeneratePrePackingNote() {
        return generatePrePackingNote;
    }

    /**
     * @param generatePrePackingNote the generatePrePackingNote to set
     */
    public void setGeneratePrePackingNote(boolean generatePrePackingNote) {
        this.generatePrePackingNote = generatePrePackingNote;
    }
    /**
     * True only for a positive plant ID; zero and negative IDs count as unset.
     */
    public boolean isUsedForServicedPlant(){
        return servicedPlantID > 0;
    }
    /**
     * @return the servicedPlantID
     */
    public long getServicedPlantID() {
        return servicedPlantID;
    }

    /**
     * @param servicedPlantID the servicedPlantID to set
     */
    public void setServicedPlantID(long servicedPlantID) {
        this.servicedPlantID = servicedPlantID;
    }

    /**
     * @return the allPackingNotesForRouteControl
     */
    public List<PackingNote> getAllPackingNotesForRouteControl() {
        return allPackingNotesForRouteControl;
    }

    /**
     * @param allPackingNotesForRouteControl the allPackingNotesForRouteControl to set
     */
    public void setAllPackingNotesForRouteControl(List<PackingNote> allPackingNotesForRouteControl) {
        this.allPackingNotesForRouteControl = allPackingNotesForRouteControl;
    }

    /**
     * @return the generatedNotes
     */
    public List getGeneratedNotes() {
        return generatedNotes;
    }

    /**
     * @param generatedNotes the generatedNotes to set
     */
    public void setGeneratedNotes(List generatedNotes) {
        this.generatedNotes = generatedNotes;
    }

}
