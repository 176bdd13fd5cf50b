package obvatia.dto.msl;

import java.io.Serializable;

/**
 * Serializable holder for one container row; defines no equals or hashCode, so lists of these
 * compare by identity.
 */
public class MatCarryUnitMSLDTO implements Serializable {

    private long containerID;

    private String primaryIDCode;

    private String containerTypeDesc;

    private String usage;

    /**
     * Kept as a String, not a boolean; its allowed values are not checked here.
     */
    private String useByApp;

	  /**
	   * No-argument constructor; the ID stays 0 and all strings stay null until set.
	   */
	  public MatCarryUnitMSLDTO() {
	  }

	  /**
	   * Sets only the container ID; the ID code, type description, usage and useByApp stay null.
	   */
	  public MatCarryUnitMSLDTO(long containerID) {
        this.containerID = containerID;
    }

    /**
     * Gets containerID
     * 
     * @return value of containerID
     */
    public long getContainerID() {
        return containerID;
    }

    /**
     * Sets containerID
     * 
     * @param containerID containerID to be set
     */
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    /**
     * Gets primaryIDCode
     * 
     * @return value of primaryIDCode
     */
    public String getPrimaryIDCode() {
        return primaryIDCode;
    }

    /**
     * Sets primaryIDCode
     * 
     * @param primaryIDCode primaryIDCode to be set
     */
    public void setPrimaryIDCode(String primaryIDCode) {
        this.primaryIDCode = primaryIDCode;
    }

    /**
     * Gets containerTypeDesc
     * 
     * @return value of containerTypeDesc
     */
    public String getContainerTypeDesc() {
        return containerTypeDesc;
    }

    /**
     * Sets containerTypeDesc
     * 
     * @param containerTypeDesc containerTypeDesc to be set
     */
    public void setContainerTypeDesc(String containerTypeDesc) {
        this.containerTypeDesc = containerTypeDesc;
    }

    /**
     * Gets usage
     * 
     * @return value of usage
     */
    public String getUsage() {
        return usage;
    }

    /**
     * Sets usage
     * 
     * @param usage usage to be set
     */
    public void setUsage(String usage) {
        this.usage = usage;
    }

    /**
     * Gets useByApp
     * 
     * @return value of useByApp
     */
    public String getUseByApp() {
        return useByApp;
    }

    /**
     * Sets useByApp
     * 
     * @param useByApp useByApp to be set
     */
    public void setUseByApp(String useByApp) {
        this.useByApp = useByApp;
    }

}
