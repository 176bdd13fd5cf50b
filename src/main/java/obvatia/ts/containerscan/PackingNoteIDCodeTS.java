package obvatia.ts.containerscan;

public class PackingNoteIDCodeTS extends ContainerIDCodeTS {
}
