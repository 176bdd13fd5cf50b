/*
 * Checks a stack's contents by the sign of each item's missing quantity: positive means missing,
 * negative means exceeding. Any nonzero value makes the stack invalid except in stack mode 1. The
 * content list must be set before any check is called.
 */
package obvatia.scan.multiread.tasks;

import obvatia.bl.scan.MultiReadStackCheckStackContents;
import obvatia.scan.multiread.MultiReadFixedParametersManager;

import java.util.List;

public class StackCheckSizeValidator {
	private List<MultiReadStackCheckStackContents> contentList;

	public boolean isValid() {
		int currentStackCheckMode = (int) MultiReadFixedParametersManager.getInstance().getParams().get("stackmode");
		return isValid(currentStackCheckMode);
	}

	public boolean isValid(int currentStackCheckMode) {
		// All sizes are valid in stack check mode 1
		if (currentStackCheckMode == 1) {
			return true;
		}

		// Otherwise no item has a size that is set to "missing qty"
		return contentList.stream().noneMatch(item -> item.getMissingQuantity() != 0);
	}

	public boolean isMissingQty() {
		// On an empty list both the missing and the exceeding check return false.
		return contentList.stream().anyMatch(item -> item.getMissingQuantity() > 0);
	}

	public boolean isExceedingQty() {
		return contentList.stream().anyMatch(item -> item.getMissingQuantity() < 0);
	}

	public void setContentList(List<MultiReadStackCheckStackContents> contentList) {
		this.contentList = contentList;
	}
}
