// Skeleton of a shrunk Play Core (HSDP) client holder, only so the code that names it compiles.
package hsdp;

public class HsdpClientHolder {
}
