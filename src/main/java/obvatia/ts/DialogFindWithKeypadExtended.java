package obvatia.ts;

public abstract class DialogFindWithKeypadExtended extends DialogFind {
}
