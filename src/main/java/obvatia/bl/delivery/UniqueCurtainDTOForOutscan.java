package obvatia.bl.delivery;

import java.io.Serializable;

/** The result of scanning out a unique curtain. */
public class UniqueCurtainDTOForOutscan implements Serializable {
}
