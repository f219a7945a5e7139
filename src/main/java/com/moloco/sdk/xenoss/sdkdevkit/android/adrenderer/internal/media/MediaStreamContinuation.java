/*
 * Continuation state for a suspended call in t_2.m, carrying the scope, file, channel and last
 * result as fields. invokeSuspend stores the result and re-enters t_2.m with null for its other
 * two arguments and itself as the continuation. Any IOException from that call propagates out of
 * invokeSuspend.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.google.firebase.messaging.t_2;

import java.io.File;
import java.io.IOException;

public final class MediaStreamContinuation extends vm.c_2 {
  public t_2 scope;
  public File file;
  public io.ktor.utils.io.t_2 channel;
  public Object result;
  public int label;
  public final t_2 owner;

  public MediaStreamContinuation(t_2 owner, vm.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) throws IOException {
    this.result = result;
    // The sign bit marks this call as a resumption of the suspended call.
    this.label |= Integer.MIN_VALUE;
    return t_2.m(this.owner, null, null, this);
  }
}
