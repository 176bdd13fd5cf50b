package obvatia.dto.enhancedcleanroom;

import java.io.Serializable;

public class DTOCreateCleanroomBatch implements Serializable {
}
