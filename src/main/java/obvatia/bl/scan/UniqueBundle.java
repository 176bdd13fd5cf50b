/*
 * Holds one bundle record: its business unit, customer, distribution point, status, stay, product,
 * size, finishing method, quantities and the unique items placed in it. Both constructors run
 * fillDefaultValues, and the fields are then filled through setters. The three dates are
 * transient, so Java serialization carries them as longs that writeObject writes after the default
 * fields and readObject reads back in the same order. The item list is created lazily by
 * addUniqueItem and handed out as the live list.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.PlantDepartmentMachine;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;

public class UniqueBundle extends PersistentObject {
        //These names match the field names of this class
        public static final String BUSINESSUNIT="businessUnit";
		public static final String PRIMARYID="primaryID";
		public static final String CREATIONDATE="creationDate";
		public static final String CUSTOMER="customer";
		public static final String DISTRIBUTIONPOINT="distributionPoint";
		public static final String STATUS="status";
		public static final String STAY="stay";
		public static final String PRODUCT="product";
		public static final String SIZEDEFINITION="sizeDefinition";
		public static final String FINISHINGMETHOD="finishingMethod";
		public static final String CONTENTSTYPE="contentsType";
		public static final String QUANTITY="quantity";
		public static final String MAXQUANTITY="maxQuantity";
		public static final String OUTSCANDATE="outscanDate";
		public static final String DELIVERYNOTENUMBER="deliveryNoteNumber";
        /**
         * Allowed values for contentsType. fillDefaultValues leaves contentsType as the empty
         * string, which is neither of them.
         */
        public static final String CONTENTS_TYPE_UNIQUE="U";
        public static final String CONTENTS_TYPE_NON_UNIQUE="N";

        /**
         * A new bundle reads BUNDLE_NOT_VALIDATED_OR_NOT_APPLICABLE because fillDefaultValues does
         * not touch bundleValidated, and the short field default is 0.
         */
        public static final short BUNDLE_NOT_VALIDATED_OR_NOT_APPLICABLE=0;
        public static final short BUNDLE_VALIDATED=1;


        private BusinessUnit businessUnit;
		private String primaryID;
	    /**
	     * Transient, so default serialization skips it; writeObject and readObject carry it as a
	     * long instead, as they do outscanDate and expirationDate.
	     */
	    private transient Date creationDate;
		private Customer customer;
		private DistributionPoint distributionPoint;
		private Status status;
		private Stay stay;
		private Product product;
		private SizeDefinition sizeDefinition;
		private FinishingMethod finishingMethod;
		private String contentsType; //UniqueBase=U, NonUniqueBase=N
        private int quantity;
		private int maxQuantity;
		private transient  Date outscanDate;
		private long deliveryNoteNumber;
        /**
         * Raw list of UniqueItem objects. It is null until the first addUniqueItem call, and
         * fillDefaultValues sets it back to null.
         */
        private ArrayList uniques;
        private boolean customerOwned;
        private SysUserProfile bundleCreationUser;
        private PlantDepartmentMachine plantDepartmentMachine;
        private SysUserProfile machineOperator;
        private boolean newItem;
        private short bundleValidated; //0 = bundle was not validated or not applicable, 1 = bundle was validated
        private transient Date expirationDate;

        /**
         * A bundle created without an id hands -1 to PersistentObject as its id.
         */
        public UniqueBundle(){
			this(-1);
		}
		/**
		 * Every instance, including one from the no-argument constructor, passes through
		 * fillDefaultValues, so primaryID and contentsType start as empty strings and
		 * bundleCreationUser starts as a profile with id 0.
		 */
		public UniqueBundle(long id){
			super(id);
			fillDefaultValues();
		}
		
		public BusinessUnit getBusinessUnit() {
			return businessUnit;
		}
		public void setBusinessUnit(BusinessUnit businessUnit) {
			this.businessUnit = businessUnit;
		}
		
		public String getPrimaryID() {
			return primaryID;
		}
		public void setPrimaryID(String primaryID) {
			this.primaryID = primaryID;
		}
		
		public Date getCreationDate() {
			return creationDate;
		}
		public void setCreationDate(Date creationDate) {
			this.creationDate = creationDate;
		}
		
		public Customer getCustomer() {
			return customer;
		}
		public void setCustomer(Customer customer) {
			this.customer = customer;
		}
		
		public DistributionPoint getDistributionPoint() {
			return distributionPoint;
		}
		public void setDistributionPoint(DistributionPoint distributionPoint) {
			this.distributionPoint = distributionPoint;
		}
		
		public Status getStatus() {
			return status;
		}
		public void setStatus(Status status) {
			this.status = status;
		}
		
		public Stay getStay() {
			return stay;
		}
		public void setStay(Stay stay) {
			this.stay = stay;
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
		
		public FinishingMethod getFinishingMethod() {
			return finishingMethod;
		}
		public void setFinishingMethod(FinishingMethod finishingMethod) {
			this.finishingMethod = finishingMethod;
		}
		
		public String getContentsType() {
			return contentsType;
		}
		public void setContentsType(String contentsType) {
			this.contentsType = contentsType;
		}

        public int getQuantity() {
			return quantity;
		}
		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}
		
		public int getMaxQuantity() {
			return maxQuantity;
		}
		public void setMaxQuantity(int maxQuantity) {
			this.maxQuantity = maxQuantity;
		}
		
		public Date getOutscanDate() {
			return outscanDate;
		}
		public void setOutscanDate(Date outscanDate) {
			this.outscanDate = outscanDate;
		}
		
		public long getDeliveryNoteNumber() {
			return deliveryNoteNumber;
		}
		public void setDeliveryNoteNumber(long deliveryNoteNumber) {
			this.deliveryNoteNumber = deliveryNoteNumber;
		}

        /**
         * Returns the list itself, not a copy, so changes a caller makes to it show up in the
         * bundle. Returns null if no item was ever added.
         */
        public ArrayList getAllUniqueItems() {
            return uniques;
        }

        /**
         * Creates the list on first use. Duplicate and null items are appended without any check.
         */
        public void addUniqueItem(UniqueItem ui){
            if (uniques==null){
                uniques=new ArrayList();
            }
            uniques.add(ui);
        }

        public boolean isCustomerOwned() {
            return customerOwned;
        }

        public void setCustomerOwned(boolean customerOwned) {
            this.customerOwned = customerOwned;
        }

        public SysUserProfile getBundleCreationUser() {
            return bundleCreationUser;
        }

        public void setBundleCreationUser(SysUserProfile bundleCreationUser) {
            this.bundleCreationUser = bundleCreationUser;
        }

        public PlantDepartmentMachine getPlantDepartmentMachine() {
            return plantDepartmentMachine;
        }

        public void setPlantDepartmentMachine(PlantDepartmentMachine plantDepartmentMachine) {
            this.plantDepartmentMachine = plantDepartmentMachine;
        }

        public SysUserProfile getMachineOperator() {
            return machineOperator;
        }

        public void setMachineOperator(SysUserProfile machineOperator) {
            this.machineOperator = machineOperator;
        }

        public boolean isNewItem() {
            return newItem;
        }

        public void setNewItem(boolean newItem) {
            this.newItem = newItem;
        }

        public short getBundleValidated() {
            return bundleValidated;
        }

        public void setBundleValidated(short bundleValidated) {
            this.bundleValidated = bundleValidated;
        }

        /**
         * Resets most fields to empty values. customerOwned, plantDepartmentMachine,
         * machineOperator, newItem, bundleValidated and expirationDate keep their current values.
         * Calling it on a filled bundle also drops every unique item.
         */
        public void fillDefaultValues(){
			businessUnit=null;
			primaryID="";
			creationDate=null;
			customer=null;
			distributionPoint=null;
			status=null;
			stay=null;
			product=null;
			sizeDefinition=null;
			finishingMethod=null;
			contentsType="";
			quantity=0;
			maxQuantity=0;
			outscanDate=null;
			deliveryNoteNumber=0;
            uniques=null;
            // Uses a profile with id 0 rather than null, so getBundleCreationUser returns non-null
            // after construction unless a caller sets null.
            bundleCreationUser=new SysUserProfile(0);
		}
		/**
		 * Narrows the inherited copy. The cast throws ClassCastException if that copy is not a
		 * UniqueBundle, and the declared return type stays PersistentObject.
		 */
		public PersistentObject makeCopy(){
			return (UniqueBundle)super.makeCopy();
		}
			
		/**
		 * Prints linked objects by id only and writes null for missing ones; it leaves out the
		 * three dates and the item list. For example, a bundle with id 7, no customer and quantity
		 * 3 shows ID=7 ... customer=null ... quantity=3.
		 */
		public String toString(){
			String msg="UniqueBundle: ID=%s,businessUnit=%s,primaryID=%s,customer=%s,distributionPoint=%s,status=%s,stay=%s,product=%s,sizeDefinition=%s,finishingMethod=%s,"+
				"contentsType=%s,quantity=%d,maxQuantity=%d,deliveryNoteNumber=%d,customerOwned=%b,bundleCreationUser=%s,plantDepartmentMachine=%s,machineOperator=%s,newItem=%b,bundleValidated=%d";
			return String.format(msg,
				getID(),
				businessUnit==null?"null":businessUnit.getID(),
				primaryID,
				customer==null?"null":customer.getID(),
				distributionPoint==null?"null":distributionPoint.getID(),
				status==null?"null":status.getID(),
				stay==null?"null":stay.getID(),
				product==null?"null":product.getID(),
				sizeDefinition==null?"null":sizeDefinition.getID(),
				finishingMethod==null?"null":finishingMethod.getID(),
				contentsType,
				quantity,
				maxQuantity,
				deliveryNoteNumber,
				customerOwned,
				bundleCreationUser==null?"null":bundleCreationUser.getID(),
                plantDepartmentMachine==null?"null":plantDepartmentMachine.getID(),
				machineOperator==null?"null":machineOperator.getID(),
				newItem,
				bundleValidated);
		}


		private synchronized void writeObject(ObjectOutputStream s)
			throws IOException{

			s.defaultWriteObject();
			// Order matters: readObject reads the three longs back as creation, outscan and
			// expiration date, so any change here must be mirrored there.
			s.writeLong(ABSDateUtils.fromDateToLong(this.creationDate));
			s.writeLong(ABSDateUtils.fromDateToLong(this.outscanDate));
            s.writeLong(ABSDateUtils.fromDateToLong(this.expirationDate));
		}

		private void readObject(ObjectInputStream s)
			throws IOException, ClassNotFoundException {
			
			// Reads the default fields first, then the dates, in the order writeObject emits them.
			// A stream holding fewer longs ends with an EOFException from readLong.
			s.defaultReadObject();
			this.creationDate=ABSDateUtils.fromLongToDate(s.readLong());
			this.outscanDate=ABSDateUtils.fromLongToDate(s.readLong());
            this.expirationDate=ABSDateUtils.fromLongToDate(s.readLong());
		}

        /**
         * Changed only by the setter and by deserialization, because fillDefaultValues does not
         * clear it.
         */
        public Date getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(Date expirationDate) {
            this.expirationDate = expirationDate;
        }
}
