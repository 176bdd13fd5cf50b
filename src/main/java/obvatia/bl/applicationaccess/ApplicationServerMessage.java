package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObjectDesc;
import obvatia.util.ABSResourceBundle;

/**
 * Class representing a message from the application server.
 */
public class ApplicationServerMessage extends PersistentObjectDesc {
	/**
	 * Type of message
	 */
	public enum Type {
		/**
		 * The int codes are what getType and setType exchange. A new constant also needs a case in
		 * getTypeDescription, because that switch has no default and will not compile without it.
		 */
		ROLLING_PATCHES 	    (1),
		ONLINE_LICENSE 		    (2);
		
		int type;
		
		Type(int type) {
			this.type = type;
		}
		
		public int getInt() {
			return this.type;
		}
	}
	
	/** The type of message */
	private Type type;
	/** The actual message */
	private String factoryDescription;
	
	/**
	 * Default constructor
	 */
	public ApplicationServerMessage() {
		this(-1);
	}
	
	/**
	 * Constructor to be used when the object was already created in the data base and has an ID
	 */
	public ApplicationServerMessage(long ID) {
		super(ID);			
	}

	@Override
	public void fillDefaultValues() {
		type = Type.ROLLING_PATCHES;
		factoryDescription = "";
	}
	
	public int getType() {
		return type != null? type.getInt() : 0;
	}

	public void setType(int type) {
		// Cleared first so that a code matching no constant leaves type null. getType then returns
		// 0 and getTypeDescription returns "".
		this.type = null;
		for (Type iterType : Type.values()) {
			if (iterType.getInt() == type) {
				this.type = iterType;
				break;
			}
		}
	}

	public String getTypeDescription() {
		if (type != null) {
			ABSResourceBundle res = ABSResourceBundle.getBundle("AppServerCluster_Res");
			String string = switch (type) { 
				case ROLLING_PATCHES -> res.getString("RollingPatch"); 
				case ONLINE_LICENSE -> res.getString("NewLicenseFile");
			};
			return string;
		} else {
			return "";
		}
	}

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}
}
