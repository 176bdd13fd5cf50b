package obvatia.dto.enhancedcleanroom;

import java.io.Serializable;

public class DTOEnhancedCleanroomBatchContent implements Serializable {
}
