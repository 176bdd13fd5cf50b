/*
 * Holds a persisted UHF concentrator: code, description, a central-accessibility flag, host name,
 * HTTP port and owning plant. Both constructors end in fillDefaultValues, which resets only the
 * central flag to false. getConsoleAddress builds the console URL from host and port, and its
 * static form works without an instance.
 */
package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

public class UHFConcentrator extends PersistentObject {

	/**
	 * These are qualified property keys for the fields. HTTP_CONTEXT_PATH is not a key but the URL
	 * path segment appended by getConsoleAddress.
	 */
	public static final String CODE = "UHFConcentrator.code";
	public static final String DESCRIPTION = "UHFConcentrator.description";
	public static final String ACCESSIBLEFROMCENTRAL = "UHFConcentrator.accFromCentral";
	public static final String HOSTNAME = "UHFConcentrator.hostName";
	public static final String HTTPPORTNUMBER = "UHFConcentrator.httpPortNumber";
	public static final String PLANT_ID   = "UHFConcentrator.plant_id";
	public static final String HTTP_CONTEXT_PATH = "console";
 	
	private String code;
	private String description;
	private boolean accessibleFromCentral;
    private String hostName;
    private int httpPortNumber;
    private Plant plant;

    
    /**
     * Passes ID -1 through the other constructor, so both paths apply the same defaults.
     */
    public UHFConcentrator() {
        this(-1);
    }


    public UHFConcentrator(long id) {
        super(id);
        // Because fillDefaultValues is called from the constructor, an override in a subclass runs
        // before that subclass's own field initialisers.
        fillDefaultValues();
    }


	public String getCode() {
		return code;
	}


	public void setCode(String code) {
		this.code = code;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public boolean isAccessibleFromCentral() {
		return accessibleFromCentral;
	}


	public void setAccessibleFromCentral(boolean accessibleFromCentral) {
		this.accessibleFromCentral = accessibleFromCentral;
	}


	public String getHostName() {
		return hostName;
	}


	public void setHostName(String hostName) {
		this.hostName = hostName;
	}


	public int getHttpPortNumber() {
		return httpPortNumber;
	}


	public void setHttpPortNumber(int httpPortNumber) {
		this.httpPortNumber = httpPortNumber;
	}


	public Plant getPlant() {
		return plant;
	}


	public void setPlant(Plant plant) {
		this.plant = plant;
	}
	
	

	@Override
	public String toString() {
		return "UHFConcentrator [code=" + code + ", description="
				+ description + ", accessibleFromCentral="
				+ accessibleFromCentral + ", hostName=" + hostName
				+ ", httpPortNumber=" + httpPortNumber + ", plant=" + plant
				+ "]";
	}


	/* (non-Javadoc)
	 * @see obvatia.bl.PersistentObject#fillDefaultValues()
	 */
	@Override
	public void fillDefaultValues() {
		this.accessibleFromCentral = false;
	}
	
	 public String getConsoleAddress() {
        return getConsoleAddress(hostName, httpPortNumber);
    }

    public static final String getConsoleAddress(String host, int port) {
        return "http://"+host+":"+port+"/"+HTTP_CONTEXT_PATH;
    }
}
