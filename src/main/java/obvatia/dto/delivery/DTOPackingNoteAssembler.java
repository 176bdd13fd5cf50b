package obvatia.dto.delivery;

public class DTOPackingNoteAssembler {
}
