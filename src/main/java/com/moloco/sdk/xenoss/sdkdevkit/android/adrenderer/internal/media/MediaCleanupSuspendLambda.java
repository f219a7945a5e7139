/*
 * A two-argument suspend lambda that passes its incoming result through
 * PublisherUtils.throwOnFailure and then returns Unit. invoke builds a new instance through create
 * with the same owner and runs invokeSuspend on it with Unit, so each invocation starts from fresh
 * state.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.moloco.sdk.internal.SdkComponent;
import com.moloco.sdk.internal.SdkComponentImpl;
import com.moloco.sdk.internal.publisher.PublisherUtils;

import kotlin.Unit;

public final class MediaCleanupSuspendLambda extends vm.j implements dn.g_2 {

  public final SdkComponent owner;

  public MediaCleanupSuspendLambda(SdkComponent owner, tm.d_2 completion) {
    // The 2 is the arity of invoke, which takes a value and a completion.
    super(2, completion);
    this.owner = owner;
  }

  @Override
  public final tm.d_2 create(Object value, tm.d_2 completion) {
    return new MediaCleanupSuspendLambda(owner, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {

    return ((MediaCleanupSuspendLambda) create(p1, (tm.d_2) p2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    PublisherUtils.throwOnFailure(result);

    ((SdkComponentImpl) this.owner).getClass();
    // Before returning, the owner is cast to SdkComponentImpl and getClass is called on it. This
    // throws ClassCastException if the owner is some other SdkComponent, or NullPointerException
    // if it is null.
    return Unit.INSTANCE;
  }
}
