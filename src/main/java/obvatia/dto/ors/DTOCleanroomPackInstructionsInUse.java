package obvatia.dto.ors;

import java.io.Serializable;

public class DTOCleanroomPackInstructionsInUse implements Serializable {
}
