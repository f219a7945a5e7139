// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package playservice;

public class HpoaProxy extends com.google.android.gms.internal.playcore_hsdp.zza {
}
