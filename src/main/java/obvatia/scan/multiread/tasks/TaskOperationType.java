package obvatia.scan.multiread.tasks;

/**
 * What the server does with a sub-batch of read codes.
 */
public enum TaskOperationType {
	/**
	 * VALIDATE_AND_PROCESS asks for both in one step. In the stack check all three only check the
	 * stack.
	 */
	VALIDATE, PROCESS, VALIDATE_AND_PROCESS
}
