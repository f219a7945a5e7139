// Skeleton of a shrunk file-walk error answer (kotlin.io style), named by RetryDelayFunction.
package ads.callbacks;

public enum FileErrorAction {
    SKIP, TERMINATE
}
