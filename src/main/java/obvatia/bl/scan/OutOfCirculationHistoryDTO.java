package obvatia.bl.scan;

import java.io.Serializable;

public class OutOfCirculationHistoryDTO implements Serializable {
}
