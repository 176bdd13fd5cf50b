package obvatia.dto.enhancedcleanroom;

import java.io.Serializable;

public class DTOEnhancedCleanroomBatch implements Serializable {
}
