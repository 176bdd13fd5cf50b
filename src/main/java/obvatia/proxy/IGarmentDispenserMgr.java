package obvatia.proxy;

import obvatia.exceptions.ServerArchipelException;

import java.util.List;

/** The garment dispensers' interfaces on the server. */
public interface IGarmentDispenserMgr {

	/** The sequence numbers of the customer's dispensers that are linked to an interface of the type. */
	List<Integer> getLinkedSequenceNumbers(long customerID, int interfaceType) throws ServerArchipelException;
}
