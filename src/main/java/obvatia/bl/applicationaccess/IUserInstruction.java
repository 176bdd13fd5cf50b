package obvatia.bl.applicationaccess;

/**
 * A user instruction (general or for one customer) that is shown on the screens it is linked to.
 */
public interface IUserInstruction {

	/** The text that heads printed lists of the instruction's screens. */
	String getHeaderForPrint();
}
