/*
 * Base for persistent ERP interface records that carry a transfer status: reset, ready to be read,
 * or read correctly. Numeric type codes 1 to 7 and the matching ERP_I_ table names are shared as
 * constants. The nested enum reuses those codes for the types it lists and resolves each one to
 * its concrete ErpObject subclass. Each subclass must report whether its parent record exists.
 */
package obvatia.bl.erp;

import obvatia.bl.PersistentObject;

public abstract class ErpObject extends PersistentObject{

    public static final String TRANSFER_STATUS = "TRANSFER_STATUS";
    public static final String TRANSFER_ID = "TRANSFER_ID";
    public static final String KEY_DOES_NOT_EXISTS_IN_ABSSOLUTE = "KEYDOESNOTEXISTSINABSSOLUTE";

    /**
     * These are the values kept in transfer_status; RESET is -1, which differs from the 0 shared
     * by ready-to-be-read and the Java int default.
     */
    public final static int TRANSFER_STATUS_RESET = -1;
    public final static int TRANSFER_STATUS_READY_TO_BE_READ = 0;
    public final static int TRANSFER_STATUS_READ_CORRECTLY = 1;
    public final static int ERP_OBJECT_TYPE_CONSUMPTION_POINT = 1;
    public final static int ERP_OBJECT_TYPE_COSTCENTER = 2;
    public final static int ERP_OBJECT_TYPE_CUSTOMER = 3;
    public final static int ERP_OBJECT_TYPE_DELIVERY_POINT = 4;
    public final static int ERP_OBJECT_TYPE_DEPARTMENT = 5;
    public final static int ERP_OBJECT_TYPE_CONTACTPERSON = 6;
    public final static int ERP_OBJECT_TYPE_FLEXFIELDSCUST = 7;


    public final static String ERP_CONSUMPTION_POINT_TABLE = "ERP_I_CONSUMPTIONPOINT";
    public final static String ERP_COSTCENTER_TABLE = "ERP_I_COSTCENTER";
    public final static String ERP_CUSTOMER_TABLE = "ERP_I_CUSTOMER";
    public final static String ERP_DELIVERY_POINT_TABLE = "ERP_I_DELIVERYPOINT";
    public final static String ERP_DEPARTMENT_TABLE = "ERP_I_DEPARTMENT";
    public final static String ERP_CONTACTPERSON_TABLE = "ERP_I_CONTACTPERSON";
    public final static String ERP_FLEXFIELDSCUST_TABLE = "ERP_I_DIALOGFLEXFIELDS";


    private int transfer_status;

    /**
     * Delegates with id -1, and transfer_status keeps the int default 0, which equals
     * TRANSFER_STATUS_READY_TO_BE_READ until something sets it.
     */
    public ErpObject() {
        this(-1);
    }

    public ErpObject(long id) {
        super(id);
    }

    /**
     * Resets only the transfer status, to ready-to-be-read (0); no other state is touched here.
     */
    public void fillDefaultValues() {
        this.transfer_status = TRANSFER_STATUS_READY_TO_BE_READ;
    }

    public void setTransfer_status(int transfer_status) {
        this.transfer_status = transfer_status;
    }

    public int getTransfer_status() {
        return transfer_status;
    }

    public abstract boolean isParentExists();
    
    public enum ERPOBJECTTOUPD{
    	ERP_OBJECT_TYPE_DELIVERY_POINT(4),
    	ERP_OBJECT_TYPE_COSTCENTER(2),
    	ERP_OBJECT_TYPE_DEPARTMENT(5),
    	ERP_OBJECT_TYPE_CONSUMPTION_POINT(1),
    	ERP_OBJECT_TYPE_CONTACTPERSON(6),
    	ERP_OBJECT_TYPE_FLEXFIELDSCUST(7);
    	/**
    	 * Holds the same number as the outer ERP_OBJECT_TYPE_ constant of the same name; CUSTOMER
    	 * (3) has no enum entry.
    	 */
    	private int val;
    	private ERPOBJECTTOUPD(int val) {
			this.val=val;
		}
		public int getValue(){return val;}
		/**
		 * Switches on the numeric code rather than the constant, so ERP_OBJECT_TYPE_FLEXFIELDSCUST
		 * has value 7 and yields ErpIDialogFlexFields.class. Passing null throws a
		 * NullPointerException at obj.getValue().
		 */
		public static Class<? extends ErpObject> getClassForObject(ERPOBJECTTOUPD obj){
			Class<? extends ErpObject> objectClass;
    		switch(obj.getValue()){
    		case 1:
    			objectClass=Erp_I_ConsumptionPoint.class;
    			break;
    		case 2:
    			objectClass=Erp_I_CostCenter.class;
    			break;
    		case 3:
    			objectClass=Erp_I_Customer.class;
    			break;
    		case 4:
    			objectClass=Erp_I_DeliveryPoint.class;
    			break;
    		case 5:
    			objectClass=Erp_I_Department.class;
    			break;
    		case 6:
    			objectClass=Erp_I_ContactPerson.class;
    			break;
    		case 7:
    			objectClass=ErpIDialogFlexFields.class;
    			break;
    		default:
    			objectClass=null;
    			break;
    		}
    		return objectClass;
    	}
    }
}
