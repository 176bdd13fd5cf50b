/*
 * Wraps a list of PackingNoteInwatecDTO notes as one serializable response; the list starts empty,
 * so getNotes is usable before setNotes.
 */
package obvatia.dto.inwatec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DTOPriorityListResponse implements Serializable {

	private List<PackingNoteInwatecDTO> notes = 
			new ArrayList<PackingNoteInwatecDTO>();

	public List<PackingNoteInwatecDTO> getNotes() {
		return notes;
	}

	public void setNotes(List<PackingNoteInwatecDTO> notes) {
		this.notes = notes;
	}

}
