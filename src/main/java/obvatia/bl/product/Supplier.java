/*
 * Holds one supplier's master data for purchasing: contact and address details, currency,
 * discounts and payment terms, how purchase orders are sent, file and data-transfer settings, an
 * optional supplying stockroom, contact persons and an activity period. Integer codes for several
 * fields are defined as constants, next to string key constants. Every constructor ends in the
 * four-argument one, whose super call already runs the overridden fillDefaultValues; the supplier
 * number and name are assigned last. The two transient activity dates go through Java
 * serialization as longs via writeObject and readObject, and isDisplayInactive compares them with
 * the current date.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.ShipmentType;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.FormLayout;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Delivery-day data and its defaults come from SupplierCommon.
 */
public class Supplier extends SupplierCommon{
    
    /**
     * String key constants whose spellings differ from the fields beside them. For example,
     * DISCOUNTPERCOVERALL is "discountpercoverall" while the field is discountoverall, and
     * SUPPLYINGSTOCKROOM is "supplyingstockroom_id", so go by the string values.
     */
    public static final String SUPPLIERNUMBER       ="supplierNumber";
    public static final String NAME                 ="name";    
    public static final String FAX                  ="fax";
    public static final String PHONE                ="phone";
    public static final String EMAIL                ="eMail";
    public static final String WEBSITE              ="webSite";
    public static final String CREDITORNUMBER      ="creditorNumber";
    public static final String ADDRESS              ="address";
    public static final String ORDERFORMREMARK      ="orderFormRemark";
    public static final String CURRENCY             ="currency";
    public static final String AVERAGESHIPMENTCOSTS ="averageShipmentCost";
    public static final String SENDPURCHASEORDER    ="sendPurchaseOrder";
    public static final String PRINTPRICEONPO       ="printPriceOnPO";
    public static final String DISCOUNTPERCDAYS     ="discountpercdays";
    public static final String DISCOUNTPERCOVERALL  ="discountpercoverall";
    public static final String DISCOUNTWITHINDAYS   ="discountwithindays";
    public static final String PAYMENTTERMS         ="paymentterms";
    public static final String DELIVERYTERMS        ="deliveryterms";
    public static final String SUPPLYINGSTOCKROOM   = "supplyingstockroom_id";
    public static final String DATEACTIVE           = "dateactive";
    public static final String DATEINACTIVE         = "dateinactive";   
    /**
     * Same name as SupplierCommon.ONLYACTIVE but a different value, "onlyactive" versus
     * "onlyActive". This constant hides the inherited one, so Supplier.ONLYACTIVE and
     * SupplierCommon.ONLYACTIVE give different strings.
     */
    public static final String ONLYACTIVE           = "onlyactive"; 
    
    /**
     * Codes for sendPurchaseOrder; fillDefaultValues sets 0, which is SENDORDER_REGULAR_MAIL.
     */
    public static final int SENDORDER_REGULAR_MAIL = 0;
    public static final int SENDORDER_FAX = 1;
    public static final int SENDORDER_EMAIL = 2;
    public static final int SENDORDER_EDI = 3;
    public static final int SENDORDER_FILE = 4;
    public static final int SENDORDER_DATA_TRANSFER_ONLY = 5;
    
    /**
     * Codes for fileLayout; the default is FILELAYOUT_NA.
     */
    public static final int FILELAYOUT_NA=0;    
    public static final int FILELAYOUT_RED_KAP_VFAST = 1;    
    public static final int FILELAYOUT_RED_KAP_WEB_ORDERING = 2;

    public static final int PO_CONFIRM_FILE_FORMAT_NOT_APPLICABLE = 0;
    public static final int PO_CONFIRM_FILE_FORMAT_STANDARD = 1;
    public static final int PO_CONFIRM_FILE_FORMAT_MULLIEZ = 2;

    public static final int PO_EXPORT_FILE_FORMAT_NOT_APPLICABLE = 0;
    public static final int PO_EXPORT_FILE_FORMAT_STANDARD = 1;
    public static final int PO_EXPORT_FILE_FORMAT_MULLIEZ = 2;
    
    /**
     * Codes for supplierType; fillDefaultValues sets SUPPLIER_TYPE_EXTERNAL.
     */
    public static final int SUPPLIER_TYPE_EXTERNAL = 0;
    public static final int SUPPLIER_TYPE_INTERNAL = 1;
    
    /**
     * SupplierCommon.fillDefaultValues puts DEFAULT_DELIVERY_DAYS_DEFAULT, 1, into the default
     * delivery day. MIN and MAX give the range 0 to 999, which no setter in these classes checks.
     */
    public static final int DEFAULT_DELIVERY_DAYS_MIN = 0;
    public static final int DEFAULT_DELIVERY_DAYS_DEFAULT = 1;
    public static final int DEFAULT_DELIVERY_DAYS_MAX = 999;
    
    /**
     * fillDefaultValues never touches modificationsBySupplier, so a new supplier holds 0,
     * MODIFICATIONS_NOT_ALLOWED, until it is set.
     */
    public static final int MODIFICATIONS_NOT_ALLOWED = 0;
    public static final int MODIFICATIONS_ALLOWED = 1;
        
    /**
     * Codes for electronicDataTransfer; fillDefaultValues resets it to
     * ELECTRONICDATATRANSFER_NOT_APPLICABLE.
     */
    public static final int ELECTRONICDATATRANSFER_NOT_APPLICABLE = 0;
    public static final int ELECTRONICDATATRANSFER_BY_FILE = 1;
    public static final int ELECTRONICDATATRANSFER_BY_EDI = 2;
    
    public static final String CODE_APPAREL_CENTER = "AC";
    
    private int supplierNumber;
    private String name;    
    private String fax;
    private String phone;
    private String eMail;
    private String webSite;
    private String creditorNumber;
    private Address address;
    private String orderFormRemark;
    private Currency currency;
    private double averageShipmentCost;
    private int sendPurchaseOrder;
    private boolean printPriceOnPO; //if true then print prices on PO
    /**
     * Whole-number discount settings; fillDefaultValues starts all three at 0.
     */
    private int discountpercdays;
    private int discountoverall;
    private int discountwithin;    
    private String paymentterms;
    private String deliveryterms;    
    private Country country;
    /**
     * Live list owned by this object, replaced by a new empty list in fillDefaultValues. Add,
     * remove, clear and toString all use it without a null check.
     */
    private List<ContactPerson>contactPersons;
    /** which type of file is neccesary for fileorder*/ 
    private int fileLayout;

    /** optional print form Layout (for sending order-notes to supplier)*/
    private FormLayout formLayout;
    
    /** supplier who works with fin.file */
    private boolean finExport; 
    
    /** supplier type */
    private int supplierType;
        
    /** if supplyingStockroom = null it means the supplier is stockroom less  */
    private StockRoom supplyingStockroom;
    /**
     * Transient, so default serialization skips both dates; writeObject and readObject carry them
     * as longs instead.
     */
    private transient Date dateactive;
    private transient Date dateinactive;
    /**
     * Not reset by fillDefaultValues, so it stays null on a new supplier until setBuyerCode is
     * called.
     */
    private String buyerCode;
    /** when true this supplier is defined as a supplier inside the supplierLayer */
    private boolean supplierDefined=false;
    private SupplierDocument supplierDocument;
    
    /**preference ship type for this supplier*/
    private ShipmentType shipmentType;    
    
    /** whether the supplier may modify orders (MODIFICATIONS_NOT_ALLOWED / MODIFICATIONS_ALLOWED)*/        
    private int modificationsBySupplier;
    
    /**
     * Holds one of the ELECTRONICDATATRANSFER_ codes. ediSettings is neither created nor reset by
     * fillDefaultValues, so it stays null until set.
     */
    private int electronicDataTransfer;
    private SupplierEDISettings ediSettings;
    
    /** local language of the supplier */
    private Language language;
    
  /**
   * Builds the defaults through the constructor chain with ID -1, then assigns a fresh empty
   * contact-person list.
   */
  public Supplier(){
        this(-1L);
        contactPersons = new ArrayList<>();
     }

    public Supplier(long id) {
        this(id,true);
    }

    /**
     * Even with fillDefaultValues false, the defaults are filled once, because the SupplierCommon
     * constructor calls the overridden fillDefaultValues. The flag only decides whether they are
     * filled a second time.
     */
    public Supplier(long id,boolean fillDefaultValues) {
        this(id,fillDefaultValues,0,"");
    }

    /**
     * Number and name are assigned after the defaults, so the reset to 0 and "" cannot overwrite
     * them; the shorter constructors pass exactly those two values.
     */
    public Supplier(long id, boolean fillDefaultValues, int supplierNumber, String supplierName) {
        super(id);
         if(fillDefaultValues)
            fillDefaultValues();
        this.supplierNumber=supplierNumber;
        this.name=supplierName;
     }

    public int getSupplierNumber() {
        return supplierNumber;
    }

    public void setSupplierNumber(int supplierNumber) {
        this.supplierNumber = supplierNumber;
    }
    
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEMail() {
        return eMail;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getPaymentTerms() {
        return paymentterms;
    }

    public void setPaymentTerms(String PaymentTerms) {
        this.paymentterms = PaymentTerms;
    }

    public String getDeliveryTerms() {
        return deliveryterms;
    }

    public void setDeliveryTerms(String deliveryterms) {
        this.deliveryterms = deliveryterms;
    }

    public int getDiscountPercDays() {
        return discountpercdays;
    }

    public void setDiscountPercDays(int discountpercdays) {
        this.discountpercdays = discountpercdays;
    }

    public int getDiscountOverall() {
        return discountoverall;
    }

    public void setDiscountOverall(int discountoverall) {
        this.discountoverall = discountoverall;
    }

    public int getDiscountWithin() {
        return discountwithin;
    }

    public void setDiscountWithin(int discountwithin) {
        this.discountwithin = discountwithin;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    

    public String getCreditorNumber() {
        return creditorNumber;
    }

    public void setCreditorNumber(String creditorNumber) {
        this.creditorNumber = creditorNumber;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getOrderFormRemark() {
        return orderFormRemark;
    }

    public void setOrderFormRemark(String orderFormRemark) {
        this.orderFormRemark = orderFormRemark;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public int getSendPurchaseOrder() {
        return sendPurchaseOrder;
    }

    public void setSendPurchaseOrder(int sendPurchaseOrder) {
        this.sendPurchaseOrder = sendPurchaseOrder;
    }

    public double getAverageShipmentCost() {
        return averageShipmentCost;
    }

    public void setAverageShipmentCost(double averageShipmentCost) {
        this.averageShipmentCost = averageShipmentCost;
    }
    
    public boolean isPrintPriceOnPO() {
        return printPriceOnPO;
    }

    public void setPrintPriceOnPO(boolean PrintPriceOnPO) {
        this.printPriceOnPO = PrintPriceOnPO;
    }

  /**
   * Returns the live list, so a caller's changes show up in this supplier and in toString.
   */
  public List<ContactPerson> getAllContactPersons() {
        return contactPersons;
    }

    /**
     * Keeps the given list itself, not a copy. Passing null makes addContactPerson,
     * removeContactPerson, removeAllContactPersons and toString throw NullPointerException.
     */
    public void setAllContactPersons(List<ContactPerson> contactPersons) {
        this.contactPersons = contactPersons;
    }
    
     /** Adds a new contactperson to the list
      * @param contactPerson new ContactPerson
      */
    public void addContactPerson(ContactPerson contactPerson){
        this.contactPersons.add(contactPerson);
    }     

    /**
     * List.remove(Object) removes only the first element equal to the argument, and the list stays
     * unchanged if none matches.
     */
    public void removeContactPerson(ContactPerson contactPersons) {
        this.contactPersons.remove(contactPersons);
    }

    public void removeAllContactPersons() {
        contactPersons.clear();
    }

    public int getFileLayout() {
        return fileLayout;
    }

    public void setFileLayout(int fileLayout) {
        this.fileLayout = fileLayout;
    }

    public FormLayout getFormLayout() {
        return formLayout;
    }

    public void setFormLayout(FormLayout formLayout) {
        this.formLayout = formLayout;
    }

    public boolean isFinExport() {
        return finExport;
    }

    public void setFinExport(boolean finExport) {
        this.finExport = finExport;
    }

    public int getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }

    
    public StockRoom getSupplyingStockroom() {
        return supplyingStockroom;
    }

    public void setSupplyingStockroom(StockRoom supplyingStockroom) {
        this.supplyingStockroom = supplyingStockroom;
    }

    @Override
    public void fillDefaultValues() {
         // The super call rebuilds the delivery-day list and default delivery day before the
         // supplier fields are reset.
         super.fillDefaultValues();
         contactPersons = new ArrayList<>();
         supplierNumber = 0;
         name ="";
         fax = "";
         phone = "";
         eMail = "";
         webSite = "";
         creditorNumber = "";
         address = null;
         orderFormRemark = "";
         currency = null;
         averageShipmentCost = 0.0;
         sendPurchaseOrder = 0;
         // Prices print on purchase orders unless switched off.
         printPriceOnPO = true;
         discountpercdays=0;
         discountwithin =0;
         discountoverall =0;        
         deliveryterms ="";
         paymentterms ="";
         fileLayout = FILELAYOUT_NA;
         formLayout=null;
         finExport = false;  
         supplierType = SUPPLIER_TYPE_EXTERNAL;
         supplyingStockroom = null;  
         shipmentType = null;
         // Country, language, ediSettings, buyerCode, the activity dates, modificationsBySupplier,
         // supplierDefined and supplierDocument are not touched here, so on a reused object they
         // keep their old values.
         electronicDataTransfer = ELECTRONICDATATRANSFER_NOT_APPLICABLE;
    }

    @Override
    public PersistentObject makeCopy() {
        // The cast throws ClassCastException if the inherited copy is not a Supplier.
        return (Supplier) super.makeCopy();
    }
    
    @Override
    public String toString(){
      // Contact persons are appended back to back with no separator, e.g. "ContactPerson
      // 0=...ContactPerson 1=...". This text sits between fileLayout and supplierType in the
      // result.
      StringBuilder contactPerson = new StringBuilder();
      for (int i=0;i<contactPersons.size();i++){
       contactPerson.append("ContactPerson " +i+"="+contactPersons.get(i).toString());
      }
    // Address and currency appear by ID only, or as "null"; stockroom and shipment type use their
    // own toString.
    String supplierStr= "Supplier: ID=" + getID() + ",supplierNumber=" + supplierNumber + ",name=" +
              name + ",fax=" + fax + ",phone=" + phone +
          ",eMail=" + eMail + ",webSite=" + webSite + ",creditorNumber=" + creditorNumber +
              ",address=" + (address==null?"null":address.getID()) +
              ",orderFormRemark=" + orderFormRemark +
              ",currency=" + (currency==null?"null":currency.getID()) +
              ",sendPurchaseOrder=" + sendPurchaseOrder +
              ",averageShipmentCost=" + averageShipmentCost +
              ",fileLayout=" +fileLayout+
              contactPerson.toString()+
              ",supplierType="+supplierType+
              ",supplyingStockroom="+supplyingStockroom+
              ",shipmentType="+shipmentType;
        // The language part is joined with no comma before it.
        return supplierStr +"language="+language;
    }

    public void setBuyerCode(String code){
        buyerCode = code;
    }
    public String getBuyerCode(){
        return buyerCode;
    }
    
    public void setDateinactive(Date d){
        dateinactive = d;
    }
    public Date getDateinactive(){
        return dateinactive;
    }
    public void setDateactive(Date d){
        dateactive = d;
    }
    public Date getDateactive(){
        return dateactive;
    }
   /**
     * determines if this supplier is inactive on this moment
     * @return  true when today is before the active date or on/after the inactive date
     *          of this supplier
     */
   public boolean isDisplayInactive(){
       // Today comes from the system clock, so the result can change between calls on an unchanged
       // object.
       Date today = new Date(System.currentTimeMillis());
        // A negative compare means today lies before the date. With the active date tomorrow, the
        // first test is true and the supplier counts as inactive. With the inactive date equal to
        // today, the second test gives 0, which also counts as inactive, so the inactive date
        // itself is not an active day.
        return (ABSDateUtils.compareSQLDates(today, getDateactive()) < 0   ||     
                ABSDateUtils.compareSQLDates(today, getDateinactive()) >= 0 );                                          
    } 
    
    public void setSupplierDefined(boolean true_false){
        supplierDefined = true_false;
    }
    public boolean isSupplierDefined(){
        return supplierDefined;
    }
    public void setSupplierDocument(SupplierDocument doc){
        supplierDocument = doc;
    }
    public SupplierDocument getSupplierDocument(){
        return supplierDocument;
    } 
     /**
      * Writes the non-transient fields first, then the active and inactive dates as longs in that
      * order; readObject must read them back in the same order.
      */
     private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromDateToLong(dateactive));
        s.writeLong(ABSDateUtils.fromDateToLong(dateinactive));
    }
     
    /**
     * Mirrors writeObject: default fields first, then the active date, then the inactive date.
     */
    private void readObject(ObjectInputStream s) throws IOException,ClassNotFoundException {
        s.defaultReadObject();
        dateactive = ABSDateUtils.fromLongToDate(s.readLong());
        dateinactive = ABSDateUtils.fromLongToDate(s.readLong());
     }   

    public void setShipmentType(ShipmentType shipType){
        shipmentType = shipType;
    }
    public ShipmentType getShipmentType(){
        return shipmentType;
    }

    public int getModificationsBySupplier() {
        return modificationsBySupplier;
    }
    public void setModificationsBySupplier(int modificationsBySupplier) {
        this.modificationsBySupplier = modificationsBySupplier;
    }

    public int getElectronicDataTransfer(){
        return electronicDataTransfer;
    }
    
    public void setElectronicDataTransfer(int electronicDataTransfer){
        this.electronicDataTransfer = electronicDataTransfer;
    }


    public SupplierEDISettings getEdiSettings() {
        return ediSettings;
    }

    public void setEdiSettings(SupplierEDISettings ediSettings) {
        this.ediSettings = ediSettings;
    }

    /**
     * @return the language
     */
    public Language getLanguage() {
        return language;
    }

    /**
     * @param language the language to set
     */
    public void setLanguage(Language language) {
        this.language = language;
    }

    
}
