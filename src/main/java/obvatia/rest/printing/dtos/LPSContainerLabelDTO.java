package obvatia.rest.printing.dtos;

/**
 * Request data for a container label, identified by containerID.
 */
public class LPSContainerLabelDTO extends LPSBasicDTO{
	
	private long containerID;
	
	/**
	 * @return the containerID
	 */
	public long getContainerID() {
		return containerID;
	}
	/**
	 * @param containerID the containerID to set
	 */
	public void setContainerID(long containerID) {
		this.containerID = containerID;
	}
}
