package obvatia.scan.multiread.tagfilters;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.uhf.UHFTagFilter;
import obvatia.comm.MultiReadScanEvent;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the UHF tags that one of the tag filters names by their prefix and drops the others (tags
 * of other systems in the antenna field); a filter may replace the tag's prefix and marks container
 * tags. Without tag filters every tag passes.
 */
public class ScanningUHFTagFilter extends ScanningFilter {

	private final transient DTODialogInfo dialogInfo;
	private List<UHFTagFilter> tagFilters;

	public ScanningUHFTagFilter(DTODialogInfo dialogInfo, ScanningFilter delegate) {
		super(delegate);
		this.dialogInfo = dialogInfo;
	}

	@Override
	protected MultiReadScanEvent filter(MultiReadScanEvent event) {
		String code = event.getBarcode();
		List<UHFTagFilter> filters = getTagFilters();
		// A tag without a barcode, or any tag when no filters exist, passes unchanged.
		if (code == null || filters.isEmpty()) {
			return event;
		}
		// The first filter that matches wins. A filter with an empty prefix matches every tag.
		for (UHFTagFilter tf : filters) {
			String prefix = tf.getScanPrefixFilter();
			if (prefix == null || prefix.isEmpty() || code.startsWith(prefix)) {
				String replace = tf.getReplacePrefix();
				// The replacement uses its own prefix, not the filter prefix. With "AB" replaced
				// by "X", "AB123" becomes "X123"; with a null replaceWith it becomes "123".
				if (replace != null && !replace.isEmpty() && code.startsWith(replace)) {
					event.setBarcode((tf.getReplaceWith() == null ? "" : tf.getReplaceWith()) + code.substring(replace.length()));
				}
				event.setContainerTag(tf.isContainerTag());
				return event;
			}
		}
		// No filter matched, so the tag is dropped.
		return null;
	}

	/**
	 * Synchronized so that the filters load once for all reading threads. After a failure the
	 * field goes back to null and the next call tries again, while this call lets every tag pass.
	 */
	private synchronized List<UHFTagFilter> getTagFilters() {
		if (tagFilters == null) {
			tagFilters = new ArrayList<>();
			try {
				for (Object o : ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericGetAll(null, UHFTagFilter.class)) {
					tagFilters.add((UHFTagFilter) o);
				}
			} catch (Exception e) {
				ExceptionHandlerFactory.getFactory().handle(e);
				tagFilters = null;
				return new ArrayList<>();
			}
		}
		return tagFilters;
	}
}
