/*
 * Describes one emblem or name on a unique item, together with the flags used when such an emblem
 * is detached and possibly returned to stock. belongsTo matches an emblem against a product, size,
 * description and type, comparing linked objects by id. fillDefaultValues, which both constructors
 * run, sets emblemType to 1 and clears the links, quantity and detach flags; the other fields keep
 * Java defaults. attachDate is transient and is carried as a long by writeObject and readObject.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.EmblemTemplateLine;
import obvatia.bl.garment.Placement;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

/**
 * This business object describes an emblem or a name attached to an individual unique item.
 */
public class UniqueItemEmblem extends PersistentObject {
	public static final String EMBLEMTYPE="EMBLEMTYPE";
	public static final String UNIQUEITEM_LINK_ID="UNIQUEITEM_LINK_ID";
	public static final String PRODUCT_LINK_ID="PRODUCT_LINK_ID";
	public static final String SIZEDEFINITION_LINK_ID="SIZEDEFINITION_LINK_ID";
	public static final String ATTACHDATE="ATTACHDATE";

	private int emblemType;
	private UniqueItemLink uniqueItemLink;
	private Product product;
	private SizeDefinition sizeDefinition;
	private String description;
	/**
	 * Excluded from default serialization. writeObject appends it as a long after the default
	 * fields.
	 */
	private transient Date attachDate;
	private long quantity;
	
	private boolean embroideryLettering;
	private String embroideryLetteringLine1;
	private String embroideryLetteringLine2;
	private String embroideryLetteringLine3;
	private long attachedBeforeQty;
	private long requestedQty;
	private boolean fromStock;
	/**
	 * Stored separately from emblemTemplateLine. Neither setter updates the other, so the id and
	 * the object can disagree.
	 */
	private long emblemTemplateLineID;
	private EmblemTemplateLine emblemTemplateLine;
	private long woEmblemLineID;
	private boolean detach;
	/**
	 * returnStockRoom and returnReason belong with this flag and with detach; fillDefaultValues
	 * clears all four.
	 */
	private boolean returnToStock;
	private StockRoom returnStockRoom;
	private ReasonCode returnReason;
	private StockRoomLocation stockRoomLocation;
	private Placement placement;

	public UniqueItemEmblem() {
		this(-1);
	}
	
	public UniqueItemEmblem(long id){
		super(id);
		fillDefaultValues();
	}

	
	public int getEmblemType() {
		return emblemType;
	}
	
	public void setEmblemType(int emblemType) {
		this.emblemType = emblemType;
	}
	
	public long getQuantity() {
		return quantity;
	}
	
	public void setQuantity(long quantity) {
		this.quantity = quantity;
	}

	public UniqueItemLink getUniqueItemLink() {
		return uniqueItemLink;
	}

	public void setUniqueItemLink(UniqueItemLink uniqueItemLink) {
		this.uniqueItemLink = uniqueItemLink;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}
	
	public Date getAttachDate() {
		return attachDate;
	}
	
	public void setAttachDate(Date attachDate) {
		this.attachDate = attachDate;
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public long getAttachedBeforeQty() {
		return attachedBeforeQty;
	}
	
	public void setAttachedBeforeQty(long attachedBeforeQty) {
		this.attachedBeforeQty = attachedBeforeQty;
	}
	
    public long getRequestedQty() {
		return requestedQty;
	}
	
	public void setRequestedQty(long requestedQty) {
		this.requestedQty = requestedQty;
	}
	
	public void setFromStock(boolean fromStock) {
		this.fromStock = fromStock;
	}
	
	public boolean isFromStock(){
		return fromStock;
	}
	
	public long getEmblemTemplateLineID(){
		return emblemTemplateLineID;
	}
	
	public void setEmblemTemplateLineID(long emblemTemplateLineID){
		this.emblemTemplateLineID=emblemTemplateLineID;
	}
	
	public long getWOEmblemLineID(){
		return woEmblemLineID;
	}
	
	public void setWOEmblemLineID(long woEmblemLineID){
		this.woEmblemLineID=woEmblemLineID;
	}

	/**
	 * Resets only the fields below. description, the lettering fields, requestedQty,
	 * attachedBeforeQty, fromStock, both line ids, the template line, stockRoomLocation and
	 * placement keep their current values, which are Java defaults on a new instance.
	 */
	public void fillDefaultValues() {
		// A new emblem starts with type 1, so belongsTo called with any other type returns false
		// until setEmblemType is called.
		emblemType=1;
		uniqueItemLink=null;
		product=null;
		sizeDefinition=null;
		attachDate=null;
		quantity=0;
		//Detach transaction flags
		detach=false;
		returnToStock=false;
		returnStockRoom=null;
		returnReason=null;
	}
	
	/**
	 * The cast throws ClassCastException if the inherited copy is not a UniqueItemEmblem; the
	 * declared return type stays PersistentObject.
	 */
	public PersistentObject makeCopy(){
		return (UniqueItemEmblem)super.makeCopy();
	}
	
	/**
	 * Concatenation prints attachDate through Date.toString and shows null for it and for missing
	 * links. The detach, stock and quantity-history fields are not printed.
	 */
	public String toString(){
		return "UniqueItemEmblem: ID="+getID()+
		",emblemType="+emblemType+
		",description="+description+
		",uniqueItemLink="+(uniqueItemLink==null?"null":uniqueItemLink.getID())+
		",productLink="+(product==null?"null":product.getID())+
		",sizeDefinitionLink="+(sizeDefinition==null?"null":sizeDefinition.getID())+
		",attachDate="+attachDate+
		",quantity="+quantity+
		",embroideryLettering="+embroideryLettering+
		",embroideryLetteringLine1="+embroideryLetteringLine1+
		",embroideryLetteringLine2="+embroideryLetteringLine2+
		",embroideryLetteringLine3="+embroideryLetteringLine3;
	}
	
	/**
	 * Checks if this instance belongs to a set of information passed in as parameters
	 * @param product
	 * @param sizeDefinition
	 * @param description
	 * @param emblemType
	 * @return true if this instance has same properties as parameters, false otherwise
	 */
	public boolean belongsTo(Product product,SizeDefinition sizeDefinition,String description,int emblemType){
		// Checked first. For example, this.emblemType 1 against an argument of 2 returns false
		// before any linked object is touched.
		if (this.emblemType!=emblemType){
			return false;
		}
		// Both null counts as a match; exactly one side null does not. The same rule applies to
		// size and description below.
		if (this.product==null && product!=null){
			return false;
		}
		if (this.product!=null && product==null){
			return false;
		}
		// Products are compared by getID, not by reference, so two separate Product objects with
		// id 5 match.
		if (this.product!=null && product!=null){
			if (this.product.getID()!=product.getID()){
				return false;
			}
		}
		if (this.sizeDefinition==null && sizeDefinition!=null){
			return false;
		}
		if (this.sizeDefinition!=null && sizeDefinition==null){
			return false;
		}
		// The argument cannot be null here when this.sizeDefinition is set, because the line above
		// already returned false for that case.
		if (this.sizeDefinition!=null && this.sizeDefinition.getID()!=sizeDefinition.getID()){
			return false;
		}
		if (this.description==null && description!=null){
			return false;
		}
		if (this.description!=null && description==null){
			return false;
		}
		// equals is case-sensitive, so the description "Logo" does not match "logo".
		if (this.description!=null && !this.description.equals(description)){
			return false;
		}
		// Example: type 1, product id 5, no size and the description "Logo" on both sides passes
		// every check and returns true.
		return true;
	}
	
	//detach emblem flag
	public void setDetach(boolean b){
		this.detach=b;
	}
	
	public boolean isDetach(){
		return detach;
	}
	
	//return to stock flag
	public void setReturnToStock(boolean b){
		returnToStock=b;
	}
	
	public boolean isReturnToStock(){
		return returnToStock;
	}
	
	public void setReturnStockroom(StockRoom sr){
		returnStockRoom=sr;
	}
	
	public StockRoom getReturnStockRoom(){
		return returnStockRoom;
	}
	
	public void setReturnReason(ReasonCode rc){
		returnReason=rc;
	}
	
	public ReasonCode getReturnReason(){
		return returnReason;
	}
	
	/**
	 * Writes attachDate as one long after the default fields. readObject must read exactly one
	 * long in the same position.
	 */
	private synchronized void writeObject(ObjectOutputStream s)
		throws IOException{

		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(this.attachDate));
	}

	private void readObject(ObjectInputStream s)
		throws IOException, ClassNotFoundException {

		// Restores the default fields first, then attachDate from the single long that writeObject
		// appended.
		s.defaultReadObject();
		this.attachDate=ABSDateUtils.fromLongToDate(s.readLong());
	}
	
	public void setEmbroideryLettering(boolean embroideryLettering){
		this.embroideryLettering=embroideryLettering;
	}
	
	public boolean isEmbroideryLettering(){
		return embroideryLettering;
	}
	
	public void setEmbroideryLetteringLine1(String embroideryLetteringLine1){
		this.embroideryLetteringLine1=embroideryLetteringLine1;
	}
	
	public String getEmbroideryLetteringLine1(){
		return embroideryLetteringLine1;
	}
	
	public void setEmbroideryLetteringLine2(String embroideryLetteringLine2){
		this.embroideryLetteringLine2=embroideryLetteringLine2;
	}
	
	public String getEmbroideryLetteringLine2(){
		return embroideryLetteringLine2;
	}
	
	public void setEmbroideryLetteringLine3(String embroideryLetteringLine3){
		this.embroideryLetteringLine3=embroideryLetteringLine3;
	}
	
	public String getEmbroideryLetteringLine3(){
		return embroideryLetteringLine3;
	}

	public void setEmblemTemplateLine(EmblemTemplateLine emblemTemplateLine){
		this.emblemTemplateLine=emblemTemplateLine;
	}
	
	public EmblemTemplateLine getEmblemTemplateLine(){
		return emblemTemplateLine;
	}

	public void setStockRoomLocation(StockRoomLocation stockRoomLocation){
		this.stockRoomLocation=stockRoomLocation;
	}
	
	public StockRoomLocation getStockRoomLocation(){
		return stockRoomLocation;
	}
	
	public void setPlacement(Placement placement){
		this.placement=placement;
	}
	
	public Placement getPlacement(){
		return placement;
	}
}
