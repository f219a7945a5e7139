/*
 * Marker type that lets any ServiceCallback act as a billing result listener, adding nothing.
 */
package billing;

import service.ServiceCallback;

public interface ResultListener extends ServiceCallback {
}
