package obvatia.scan.multiread.tasks;

import obvatia.bl.scan.MultiReadStackCheckStackContents;

import java.util.List;

/**
 * Bookkeeping on the validated contents of a stack: when each tag was last read, and the number of
 * tags the stack should have.
 */
public class StackCheckContentTasks {

	/** The tags just validated were read now. */
	public void updateTimestampOfValidatedList(List<MultiReadStackCheckStackContents> validated) {
		if (validated != null) {
			// One timestamp for all, so the whole validated stack ages out together in the purge.
			long now = System.currentTimeMillis();
			validated.forEach(item -> item.setTimestamp(now));
		}
	}

	/** The tag was read again now. */
	public void updateTimestampOfValidatedItem(String idCode, List<MultiReadStackCheckStackContents> validated) {
		if (validated != null && idCode != null) {
			long now = System.currentTimeMillis();
			// Every item with this code is stamped, duplicates included; a null list or code does
			// nothing.
			validated.stream().filter(item -> idCode.equals(item.getIDCode())).forEach(item -> item.setTimestamp(now));
		}
	}

	/** The stack size of the first identified item; -1 when no item gives one. */
	public int getExpectedNumberOfTags(List<MultiReadStackCheckStackContents> validated) {
		if (validated == null) {
			return -1;
		}
		// List order decides: the first positive stack size wins, and zero or negative sizes are
		// skipped. An empty list also gives -1.
		return validated.stream().filter(item -> item.getStackSize() > 0).mapToInt(MultiReadStackCheckStackContents::getStackSize)
				.findFirst().orElse(-1);
	}
}
