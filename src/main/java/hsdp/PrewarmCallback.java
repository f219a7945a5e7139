/*
 * Receives binder transactions from the HSDP service and turns them into client updates. One class
 * serves two listener interfaces, and the constructor picks which one through mode: mode 0 answers
 * a prewarm request by completing a continuation held by an o01, and mode 1 tracks per-package
 * state on an HsdpClientHolder. In both modes, transaction code 1 carries a state change in a
 * Bundle, and code 2 posts a ReadyTask to the holder's hpoaHolder. Any other code returns false.
 */
package hsdp;

import ads_mobile_sdk.o01;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.internal.playcore_hsdp.zzb;
import com.google.android.gms.internal.playcore_hsdp.zzc;
import com.moloco.sdk.internal.publisher.o0_2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.push.DeferredTask;
import playclient.HpoaHolder;

public final class PrewarmCallback extends zzb {

  /**
   * A value of 0 selects the prewarm branch of zza and any other value selects the service
   * listener branch; only the constructors set it.
   */
  public final int mode;
  /**
   * Holds an o01 in mode 0 and an HsdpClientHolder otherwise; zza and MapEntryRemover cast it to
   * match the mode.
   */
  public final Object listener;
  public final HsdpClientHolder bridge;

  /**
   * Service listener form: listener and bridge are the same holder, so state updates and ready
   * posts reach one client.
   */
  public PrewarmCallback(HsdpClientHolder holder) {
    super("com.google.android.play.core.hsdp.protocol.IHsdpServiceListener");
    this.mode = 1;
    this.listener = holder;
    this.bridge = holder;
  }

  /**
   * Prewarm form: results go to prewarmListener, and holder is used only to reach hpoaHolder when
   * code 2 arrives.
   */
  public PrewarmCallback(HsdpClientHolder holder, o01 prewarmListener) {
    super("com.google.android.play.core.hsdp.protocol.IHsdpServicePrewarmListener");
    this.mode = 0;
    this.listener = prewarmListener;
    this.bridge = holder;
  }

  @Override
  public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
    switch (this.mode) {
      case 0:
        boolean handled = false;
        switch (code) {
          case 1:
            Bundle stateArgs = (Bundle) zzc.zza(data, Bundle.CREATOR);
            zzc.zzb(data);
            // A missing status code falls back to 1, so below it is reported as a failure with
            // errorCode 1 rather than ignored.
            int statusCode = stateArgs.getInt("hsdpPrewarmStatusCode", 1);
            if (!stateArgs.containsKey("hsdpPrewarmStatusCode")) {
              Log.w("HsdpClientImpl",
                  "HsdpServicePrewarmListener.onStateChange: cannot find status code");
            }

            if (Log.isLoggable("HsdpClientImpl", Log.DEBUG)) {
              Log.d("HsdpClientImpl",
                  "HsdpServicePrewarmListener.onStateChange: " + statusCode);
            }

            String message = stateArgs.getString("errorMessage", "");
            // Status 2 leaves the continuation pending, 6 resumes it with success, and every other
            // code resumes it with an exception; for example, status 3 with errorMessage "boom"
            // fails with text listing errorCode=3 and errorMessage=boom.
            if (statusCode != 2) {
              o01 bridgeCompletion = (o01) this.listener;
              AtomicBoolean isCompleted = bridgeCompletion.b;
              kotlinx.coroutines.CancellableContinuation<kotlin.Unit> cont = bridgeCompletion.a;
              Bundle errorArgs;
              if (statusCode == 6) {
                errorArgs = new Bundle();
                if (cont.isActive()) {
                  // compareAndSet on the shared flag lets only the first terminal status resume
                  // the continuation; later statuses are ignored even while it is still active.
                  if (isCompleted.compareAndSet(false, true)) {
                    cont.resumeWith(kotlin.Unit.INSTANCE);
                  }
                }

              } else {
                errorArgs = new Bundle();
                errorArgs.putInt("errorCode", statusCode);
                errorArgs.putString("errorMessage", message);
                if (cont.isActive()) {
                  if (isCompleted.compareAndSet(false, true)) {
                    cont.resumeWith(o0_2.l(new Exception("HSDP prewarm failed: " + errorArgs)));
                  }
                }
              }
            }

            return true;
          case 2:
            Bundle readyArgs = (Bundle) zzc.zza(data, Bundle.CREATOR);
            zzc.zzb(data);
            HpoaHolder holder = this.bridge.hpoaHolder;
            holder.post(new ReadyTask(holder, 0));
            return true;
        }
        return handled;
      default:
        switch (code) {
          case 1:
            Bundle stateArgs = (Bundle) zzc.zza(data, Bundle.CREATOR);
            zzc.zzb(data);
            // As in mode 0, an absent code defaults to 1, which takes the unknown-status error
            // path below.
            int statusCode = stateArgs.getInt("hsdpStatusCode", 1);
            if (!stateArgs.containsKey("hsdpStatusCode")) {
              Log.w("HsdpClientImpl",
                  "HsdpServiceListener.onStateChange: cannot find status code");
            }

            String pkgName = stateArgs.getString("targetPackage", "");
            if (Log.isLoggable("HsdpClientImpl", Log.INFO)) {
              Log.i("HsdpClientImpl",
                  "HsdpServiceListener.onStateChange: " + statusCode + " for target package: "
                      + pkgName);
            }

            // Without a target package there is no key for the state, so the update is logged and
            // dropped while the call still returns true.
            if (pkgName.isEmpty()) {
              Log.e("HsdpClientImpl", "HsdpServiceListener.onStateChange: cannot find target package");
            } else {
              HsdpClientHolder client = (HsdpClientHolder) this.listener;
              // Service statuses map to the client states passed to updateState: 3 becomes 2 and 4
              // becomes 3; error statuses 1, 6 and 8 become 4 with a DeferredTask carrying the
              // message; 5 becomes 4 and 7 becomes 5, each with a remover that deletes the package
              // from targetPackages; 2 changes nothing.
              switch (statusCode) {
                case 1: {
                  String errorMessage = stateArgs.getString("errorMessage",
                      "HSDP service unknown status");
                  HsdpClientHolder.updateState(client, pkgName, 4,
                      new DeferredTask(statusCode, 1, this, pkgName, errorMessage));
                  break;
                }
                case 2:
                  break;
                case 3:
                  HsdpClientHolder.updateState(client, pkgName, 2, (Runnable) null);
                  break;
                case 4:
                  HsdpClientHolder.updateState(client, pkgName, 3, (Runnable) null);
                  break;
                case 5:
                  HsdpClientHolder.updateState(client, pkgName, 4, new MapEntryRemover(this, pkgName, 0));
                  break;
                case 6: {
                  String errorMessage = stateArgs.getString("errorMessage", "HSDP service error");
                  HsdpClientHolder.updateState(client, pkgName, 4,
                      new DeferredTask(statusCode, 1, this, pkgName, errorMessage));
                  break;
                }
                case 7:
                  HsdpClientHolder.updateState(client, pkgName, 5, new MapEntryRemover(this, pkgName, 1));
                  break;
                case 8: {
                  String errorMessage = stateArgs.getString("errorMessage", "HSDP service cancelled");
                  HsdpClientHolder.updateState(client, pkgName, 4,
                      new DeferredTask(statusCode, 1, this, pkgName, errorMessage));
                  break;
                }
                default:
                  String prefix = "Ignoring HSDP service unsupported status code: ";
                  Log.w("HsdpClientImpl", prefix + statusCode + " for target package: " + pkgName);
              }
            }

            return true;
          case 2:
            Bundle readyArgs = (Bundle) zzc.zza(data, Bundle.CREATOR);
            zzc.zzb(data);
            HpoaHolder holder = this.bridge.hpoaHolder;
            holder.post(new ReadyTask(holder, 0));
            return true;
          default:
            handled = false;
            return handled;
        }
    }
  }
}
