package hsdp;

import android.os.Bundle;

/**
 * Lifecycle callback for a presentation.
 */
public interface AdPresentationCallback {

  /**
   * Called when showing fails due to an error.
   *
   * @param extras Objects containing extra information.
   */
  public void onError(Bundle extras);

  /**
   * Called when it is shown.
   *
   * @param extras Objects containing extra information.
   */
  public void onShown(Bundle extras);

  /**
   * Called when it is dismissed.
   *
   * @param extras Objects containing extra information.
   */
  public void onDismissed(Bundle extras);
}
