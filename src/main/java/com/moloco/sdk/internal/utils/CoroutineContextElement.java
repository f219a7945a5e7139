/*
 * Wraps one ElementKey and implements g_2 around it. getKey returns the key fixed at construction,
 * and fold applies the operation once to the initial value and this element. get, minusKey and
 * plus pass this element and their argument to static helpers in b_2.
 */
package com.moloco.sdk.internal.utils;

import tm.g_2;
import tm.h_2;
import tm.i_2;

public final class CoroutineContextElement implements g_2 {

  public final ElementKey key;

  public CoroutineContextElement(ElementKey key) {
    this.key = key;
  }

  @Override
  public final Object fold(Object initial, dn.g_2 operation) {
    return operation.invoke(initial, this);
  }

  @Override
  public final g_2 get(h_2 key) {
    return android.support.v4.media.session.b_2.u(this, key);
  }

  @Override
  public final h_2 getKey() {
    return this.key;
  }

  @Override
  public final i_2 minusKey(h_2 key) {
    return android.support.v4.media.session.b_2.y(this, key);
  }

  @Override
  public final i_2 plus(i_2 context) {
    return android.support.v4.media.session.b_2.A(this, context);
  }
}
