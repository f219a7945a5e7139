package com.moloco.sdk.internal.services.usertracker;

/**
 * Holds one suspended track call between suspension and resumption: its result, its step label and
 * two saved values.
 */
public final class UserTrackerContinuation extends vm.c_2 {
  public Object result;
  public int label;
  public Object savedFirst;
  public Object savedSecond;
  public final UserTrackerService owner;

  public UserTrackerContinuation(UserTrackerService owner, vm.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks this call as a resumption of the suspended call.
    this.label |= Integer.MIN_VALUE;
    return this.owner.track(this);
  }
}
