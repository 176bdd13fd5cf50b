package obvatia.dto.delivery;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;

import java.util.ArrayList;
import java.util.List;

/** A reason code as work orders and invoice headers carry it. */
public class DTOReasonCode extends PersistentObjectDesc {

	private String code;
	private int invTrigger;

	/**
	 * Only the ID is set; code is null, invTrigger is 0 and there are no descriptions.
	 */
	public DTOReasonCode(long id) {
		super(id);
	}

	/** A reason code known by ID and inventory trigger, with its description in the language (null: any). */
	public DTOReasonCode(long id, String description, int invTrigger, Language language) {
		super(id);
		this.invTrigger = invTrigger;
		// With a null language, lookups by language ID never find this description.
		addDescription(new DescriptionObject(' ', language, description));
	}

	/** Takes over the code and the description of a reason code as its only description. */
	public void setCodeDesc(String code, String description) {
		this.code = code;
		// Replaces every earlier description, language-specific ones included. The new one has no
		// language, so the lookup by language ID in DTOPackingNoteAssembler never returns it.
		List<DescriptionObject> descriptions = new ArrayList<DescriptionObject>();
		descriptions.add(new DescriptionObject(' ', null, description));
		setAllDescriptions(descriptions);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getInvTrigger() {
		return invTrigger;
	}
}
