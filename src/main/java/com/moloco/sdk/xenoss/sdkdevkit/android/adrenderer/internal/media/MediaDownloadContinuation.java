package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.google.firebase.messaging.t_2;

import java.io.File;

/**
 * Holds one suspended t_2.e call. Scope, file and stream are kept here across the suspension.
 */
public final class MediaDownloadContinuation extends vm.c_2 {

  public t_2 scope;
  public File file;
  public nl.g_2 stream;
  public Object result;
  public int label;
  public final t_2 owner;

  public MediaDownloadContinuation(t_2 owner, vm.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks this call as a resumption of the suspended call.
    this.label |= Integer.MIN_VALUE;
    // On every resumption the two middle arguments are null.
    return t_2.e(this.owner, null, null, this);
  }
}
