// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package crashes;

public class AttachmentLog extends ingestion.LogEntry {
}
