/*
 * Wraps the Tapjoy SDK for the engine: it connects, requests and shows placements, tracks store
 * purchases and forwards privacy flags, reporting results to native code through the static native
 * methods. init starts the connection, and the connect listener sets m_isConnected, which
 * cachePlacement, showPlacement and onPurchaseSuccess check first. A placement goes from
 * preloadContent, which stores a TapjoyPlacementElement in m_placementElements, through the SDK
 * request callbacks, which mark it ready and call onPlacementCached. showPlacement then shows it
 * and clears the ready flag, and onContentDismiss reports whether it was opened through
 * showPlacement.
 */
package com.lorbeza.framework.tapjoy;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.HconfHelper;
import com.lorbeza.engine.application.IActivityStateListener;
import com.lorbeza.framework.store.Store;
import com.lorbeza.framework.store.util.IPurchaseListener;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJLogLevel;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPrivacyPolicy;
import com.tapjoy.TJSetUserIDListener;
import com.tapjoy.TJStatus;
import com.tapjoy.Tapjoy;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class TapjoyManager
    implements TJPlacementListener, IActivityStateListener, IPurchaseListener {

  /**
   * Set to true by showPlacement just before it shows content; read and reset by onContentDismiss.
   */
  private TJPrivacyPolicy m_tjPrivacyPolicy;
  private boolean m_placementOpened;
  private boolean m_isConnected;
  /**
   * Maps a placement name to its latest requested element; a new request for the same name
   * replaces the previous entry.
   */
  private Map<String, TapjoyPlacementElement> m_placementElements;

  public TapjoyManager() {
    Application.trace("Create TapJoyManager");
    m_tjPrivacyPolicy = Tapjoy.getPrivacyPolicy();
    m_placementOpened = false;
    m_isConnected = false;
    m_placementElements = new HashMap<String, TapjoyPlacementElement>();
  }

  public static final native void onConnection(boolean _isConnected);

  public static final native void onPlacementCached(String _placement, boolean _state);

  public static final native void onPlacementClosed(boolean _placementOpened);

  public static final native void onPlacementError();

  public static final native void onPlacementWillShow();

  public final void belowConsentAge(boolean _b) {
    Application.trace("TapJoyManager.belowConsentAge(%s)", _b ? "true" : "false");

    m_tjPrivacyPolicy.setBelowConsentAge(_b ? TJStatus.TRUE : TJStatus.FALSE);
  }

  /**
   * When not connected, reports the placement as not cached right away instead of requesting it.
   */
  public final void cachePlacement(String _placement) {
    if (!m_isConnected) {
      onPlacementCached(_placement, false);
      return;
    }
    preloadContent(_placement);
  }

  /**
   * Returns early when the SDK is already connected, which also skips the purchase and
   * activity-state listener registrations. With IAP enabled the advertising ID check stays on and
   * purchases are tracked through the Store listener; otherwise the check is disabled. The connect
   * result arrives later through the listener, which sets m_isConnected and informs native code.
   */
  public final void init(boolean _iapEnabled) {
    Application.trace("TapJoyManager.init()");
    if (Tapjoy.isConnected()) {
      Application.trace("TapJoy: already connected.");
      return;
    }
    final Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();

    if (_iapEnabled) {
      connectFlags.put("TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK", "false");
      Store.addPurchaseListener(this);
    }
    else {
      connectFlags.put("TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK", "true");
    }
    Tapjoy.connect(
        ActivityManager.getActivity().getApplicationContext(),
        HconfHelper.readNetwork("tapjoy api key"),
        connectFlags,
        new TJConnectListener() {
          @Override
          public void onConnectSuccess() {
            // tapjoy has connected successfully
            Application.trace("TapJoy: the connect call succeeded.");
            // You can now make additonal calls
            m_isConnected = true;
            TapjoyManager.onConnection(true);
          }

          @Override
          public void onConnectFailure(int errorCode, String errorMessage) {
            Application.trace("TapJoy: the connect call failed with error: (%s)", errorMessage);
            m_isConnected = false;
            TapjoyManager.onConnection(false);
          }
        });
    ActivityManager.addActivityStateListener(this);
  }

  public final boolean isConnected() {
    return m_isConnected;
  }

  @Override
  public void onContentDismiss(TJPlacement _placement) {
    // Snapshot taken before the flag is reset, so native code learns whether this content was
    // opened through showPlacement; exceptions from the report are swallowed so that the reset
    // still runs.
    boolean placementOpened = m_placementOpened;
    try {
      onPlacementClosed(placementOpened);
      Application.trace("Video completely watched: ".concat(placementOpened ? "true" : "false"));

    }
    catch (Exception ex) {
    }
    m_placementOpened = false;
  }

  @Override
  public void onContentReady(TJPlacement _placement) {
    String placement = _placement.getName();
    // Only placements requested through preloadContent are marked ready; content for an unknown
    // name is reported as not cached.
    TapjoyPlacementElement tjPlacementElement = m_placementElements.get(placement);
    Application.trace("onContentReady = " + placement);

    if (tjPlacementElement != null) {
      tjPlacementElement.isReady = true;
      onPlacementCached(placement, true);
    }
    else {
      onPlacementCached(placement, false);
    }
  }

  @Override
  public void onContentShow(TJPlacement _placement) {
    // Do nothing
  }

  /**
   * Undoes the purchase listener registration made in init.
   */
  @Override
  public void onDestroy() {
    Store.removePurchaseListener(this);
  }

  @Override
  public final void onPause() { }

  @Override
  public void onPurchaseSuccess(PurchaseArgs _args) {
    Application.trace("TapJoy -- GoogleStore purchase tracking");

    // Purchases are not tracked while disconnected.
    if (!m_isConnected) {
      Application.trace("Not connected.");
      return;
    }
    Tapjoy.trackPurchase(_args.currencyCode, _args.price);
  }

  @Override
  public void onRecreate() { }

  @Override
  public void onRequestFailure(TJPlacement _placement, TJError _error) {
    Application.trace("onRequestFailure");
    String placement = _placement.getName();
    onPlacementCached(placement, false);
  }

  /**
   * Only the no-content case is reported here; when content exists, onContentReady reports it.
   */
  @Override
  public void onRequestSuccess(TJPlacement _placement) {
    Application.trace("onRequestSuccess");
    if (!_placement.isContentAvailable()) {
      String placement = _placement.getName();
      onPlacementCached(placement, false);
    }
  }

  @Override
  public void onRestart() { }

  @Override
  public void onResume() { }

  @Override
  public void onStart() {
    Tapjoy.onActivityStart(ActivityManager.getActivity());
  }

  @Override
  public void onStop() {
    Tapjoy.onActivityStop(ActivityManager.getActivity());
  }

  /**
   * The element goes into the map before requestContent so that callbacks can find it by name; it
   * stays not ready until onContentReady fires.
   */
  public void preloadContent(String _placement) {
    Application.trace("Requesting placement = " + _placement);

    TapjoyPlacementElement tjPlacementElement = new TapjoyPlacementElement();
    m_placementElements.put(_placement, tjPlacementElement);
    tjPlacementElement.placement = Tapjoy.getPlacement(_placement, this);
    tjPlacementElement.placement.requestContent();
  }

  public void setDebug(boolean _d) {
    if (_d) {
      Tapjoy.setLoggingLevel(TJLogLevel.DEBUG);
    }
    else {
      Tapjoy.setLoggingLevel(TJLogLevel.WARNING);
    }
  }

  public final void setUSPrivacy(String _usPrivacy) {
    Application.trace("TapJoyManager.setUSPrivacy(%s)", _usPrivacy);

    m_tjPrivacyPolicy.setUSPrivacy(_usPrivacy);
  }

  public final void setUserConsent(boolean _c) {
    Application.trace("TapJoyManager.setUserConsent(%s)", _c ? "true" : "false");

    m_tjPrivacyPolicy.setUserConsent(_c ? TJStatus.TRUE : TJStatus.FALSE);
  }

  public final void setUserId(String _uuid) {
    Application.trace("TapJoyManager.setUserId(%s)", _uuid);

    Tapjoy.setUserID(_uuid, new TJSetUserIDListener() {

      @Override
      public void onSetUserIDFailure(int errorCode, String errorMessage) {
        Application.trace("TapJoy: onSetUserIDFailure: (%s)", errorMessage);
      }

      @Override
      public void onSetUserIDSuccess() {
        Application.trace("TapJoy: onSetUserIDSuccess");
      }
    });
  }

  /**
   * Calls onPlacementError unless the SDK is connected and the element is both marked ready and
   * confirmed ready by the SDK.
   */
  public final void showPlacement(final String _placement) {
    Application.trace("Showing Tapjoy interstitial...");

    if (!m_isConnected) {
      Application.trace("Not connected.");
      onPlacementError();
      return;

    }
    TapjoyPlacementElement tjPlacementElement = m_placementElements.get(_placement);

    if (tjPlacementElement != null
        && tjPlacementElement.isReady
        && tjPlacementElement.placement != null
        && tjPlacementElement.placement.isContentReady()) {
      onPlacementWillShow();

      m_placementOpened = true;
      tjPlacementElement.placement.showContent();
      // Cleared so the same content is not shown twice; another cachePlacement call is needed
      // before the next show.
      tjPlacementElement.isReady = false;
      return;
    }
    Application.trace("No interstitial in cache.");
    onPlacementError();
  }

  public final void subjectToGDPR(boolean _b) {
    Application.trace("TapJoyManager.subjectToGDPR(%s)", _b ? "true" : "false");

    m_tjPrivacyPolicy.setSubjectToGDPR(_b ? TJStatus.TRUE : TJStatus.FALSE);
  }


  /**
   * Per-placement request state: the SDK placement object, and whether onContentReady has fired
   * for it since the last show.
   */
  public class TapjoyPlacementElement {

    public boolean isReady = false;
    public TJPlacement placement = null;

    public TapjoyPlacementElement() { }
  }
}
