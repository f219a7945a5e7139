/*
 * Connects the app to the Facebook SDK for login, permission requests, game requests, link sharing
 * and Graph GET calls, and reports every outcome through the native external callbacks. Each
 * dialog or login first registers this object with ActivityManager under a request code, and also
 * registers an SDK callback in the shared m_callbackManager. onActivityResult later unregisters
 * that code and forwards the result to m_callbackManager, which calls the matching
 * FacebookCallback. The constructor applies the SDK privacy settings from bit flags and creates
 * the callback manager, so it must run before any other method.
 */
package com.lorbeza.framework.facebook

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle

import app.share.GameRequestData
import app.share.GameRequestDialog

import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.internal.CallbackManagerImpl
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.FacebookDialogBase
import com.facebook.CallbackManager
import com.facebook.UserSettingsManager
import com.facebook.login.LoginClient
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.LoginTargetApp
import com.facebook.login.LoginResultHandler
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.FacebookSdk
import com.lorbeza.engine.application.ActivityManager
import com.lorbeza.engine.application.Application
import com.lorbeza.engine.application.IActivityResultCallback
import com.lorbeza.engine.application.IActivityStateListener
import com.lorbeza.framework.network.RestCallback
import com.lorbeza.framework.network.RestRequest
import com.lorbeza.framework.network.RestResult
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a1_2

import java.util.Arrays
import java.util.Date
import java.util.HashSet
import java.util.UUID

import vo.l_2

class FacebookWrapper(m_appId: String, key: Int) : IActivityResultCallback, IActivityStateListener {

  private var m_callbackManager: CallbackManager? = null
  private val m_appId: String

  init {
    Application.trace("FacebookWrapper ctr.")
    ActivityManager.addActivityStateListener(this)
    // Each feature is on only when its bit is set in key. For example, key = 0x0009 turns on auto
    // logging (0x1) and limited data use (0x8), while advertiser ID collection (0x2) stays off.
    setAutoLogAppEventsEnabled((key and ENABLE_AUTO_LOG_EVENTS) == ENABLE_AUTO_LOG_EVENTS)
    setAdvertiserIDCollectionEnabled((key and ENABLE_ADVERTISER_ID_COLLECTION) == ENABLE_ADVERTISER_ID_COLLECTION)
    // Country and state are always passed as 0 from here.
    setLimitedDataUseEnabled(
      (key and ENABLE_LIMITED_DATA_USAGE) == ENABLE_LIMITED_DATA_USAGE, 0, 0
    )

    //----------------------------------------------------------------------------------
    try {
      // Only FacebookException is caught and traced here; any other exception from the refresh
      // escapes the constructor.
      AccessTokenManager.Companion.getInstance().refreshCurrentAccessToken()
    } catch (e: FacebookException) {
      Application.trace("FacebookWrapper: AccessToken error = " + e.message)
      Application.trace("FacebookWrapper: Ensure a valid \"com.facebook.sdk.ClientToken\" meta-data is present in the AndroidManifest.xml")
    }
    //----------------------------------------------------------------------------------

    this.m_appId = m_appId

    // The register methods and onActivityResult require this to be a CallbackManagerImpl, so it is
    // created as that concrete type.
    m_callbackManager = CallbackManagerImpl()
  }

  companion object {
    private val ENABLE_AUTO_LOG_EVENTS = 0x0001
    private val ENABLE_ADVERTISER_ID_COLLECTION = 0x0002
    private val ENABLE_LIMITED_DATA_USAGE = 0x0008

    /**
     * These request codes key the ActivityManager result callbacks; onActivityResult removes the
     * callback under whatever code it receives.
     */
    private val FACEBOOK_SHARE_APP_ID = 64207
    private val FACEBOOK_REQUEST_APP_ID = 64210
    private val FACEBOOK_REQUEST_LOGIN_ID = 64206

    private val REQUEST_TIMEOUT = 30000
    //Callbacks name
    private val SUCCESS_STRING = "success_callback" //success callback
    private val ERROR_STRING = "error_callback" //error callback
    private val CANCEL_STRING = "cancel_callback" //cancel callback

    //-------------------------- USING STATIC METHODS------------------------------------------------

    @JvmStatic
    fun loginWithPermissions(wrapper: FacebookWrapper, permissions: Array<String>) {
      // These static entry points take the wrapper explicitly and forward to its private helpers.
      wrapper.facebookLoginWithPermissions(permissions)
    }

    @JvmStatic
    fun reauthorizeDataAccess(wrapper: FacebookWrapper) {
      wrapper.facebookReauthorizeDataAccess()
    }

    @JvmStatic
    fun getCurrentPermissions(wrapper: FacebookWrapper): Array<String> {
      return wrapper.getCurrentPermissionsArray()
    }
  }

  //-----------------------------------------------------------------------------------------------------------------------------------

  private fun facebookLoginRegisterCallback() {
    // Registering under the login code makes ActivityManager route the login activity result back
    // to onActivityResult.
    ActivityManager.getActivity().addActivityResultCallback(FACEBOOK_REQUEST_LOGIN_ID, this)

    val loginManager = LoginManager.getInstance()
    val callbackManager = m_callbackManager
    val callback = object : FacebookCallback<LoginResult> {

      override fun onCancel() {
        Application.trace("FacebookWrapper: login CANCELED")
        // Cancel and error report an empty token, so the native side must use dialogResult to tell
        // the outcomes apart.
        onFacebookAuthorizeComplete("", CANCEL_STRING)
      }

      override fun onError(error: FacebookException) {
        Application.trace("FacebookWrapper: login ERROR = " + error.toString() + Arrays.toString(error.getStackTrace()) + error.message)

        // A failed login also clears any stored token, profile and authentication token before the
        // error is reported.
        logout()
        onFacebookAuthorizeComplete("", ERROR_STRING)
      }

      override fun onSuccess(loginResult: LoginResult) {
        Application.trace("FacebookWrapper: login OK")

        // The token string of the SDK's current access token is what gets reported, not data from
        // loginResult.
        val token = AccessToken.getCurrentAccessToken()!!.token
        onFacebookAuthorizeComplete(token, SUCCESS_STRING)
      }
    }
    if (callbackManager !is CallbackManagerImpl) {
      throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
    }
    // the login callback is stored under the login request code
    val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
    // put replaces any handler left from an earlier login or permission request, so only the
    // latest callback receives the result.
    callbackManager.callbacks.put(requestCode, LoginResultHandler(loginManager, callback))
  }

  private fun facebookLoginWithPermissions(permissions: Array<String>) {
    Application.trace("FacebookWrapper: facebookLoginWithPermissions")

    // The callback must be registered before the login starts so that the result has a handler
    // when it arrives.
    facebookLoginRegisterCallback()

    LoginManager.getInstance().logInWithReadPermissions(ActivityManager.getActivity(), Arrays.asList(*permissions))
  }

  private fun facebookReauthorizeDataAccess() {
    Application.trace("FacebookWrapper: facebookReauthorizeDataAccess")

    facebookLoginRegisterCallback()

    val loginBehavior = com.facebook.login.LoginBehavior.DIALOG_ONLY
    val permissions = HashSet<String>()
    val authType = "reauthorize"

    // The request uses dialog-only behaviour, an empty permission set and auth type "reauthorize",
    // with a fresh random UUID string each time, so the user re-grants data access without being
    // asked for new permissions.
    LoginManager.getInstance().startLogin(
      if_.c_2(ActivityManager.getActivity()),
      LoginClient.Request(
        loginBehavior,
        permissions,
        authType,
        FacebookSdk.getApplicationId(),
        UUID.randomUUID().toString(),
        LoginTargetApp.FACEBOOK,
        null,
        null,
        null,
        null
      ).apply {
        isFamilyLogin = false
        shouldSkipAccountDeduplication = false
      }
    )

  }

  private fun getCurrentPermissionsArray(): Array<String> {
    // This requires a current access token; with none, the !! throws a NullPointerException.
    val setPermissions = AccessToken.getCurrentAccessToken()!!.permissions

    return setPermissions.toTypedArray()
  }

  private fun isSessionOpened(): Boolean {
    // Only the presence of a token is checked, not its expiry.
    return AccessToken.getCurrentAccessToken() != null
  }

  /**
   * These external functions are implemented in native code through JNI and receive every result
   * this class produces.
   */
  external fun onFacebookAuthorizeComplete(permissions: String, dialogResult: String)

  external fun onFacebookRequestComplete(requestID: Int, jsonResponse: String)

  external fun onFacebookNewPermissionComplete(requestID: Int, approvedPermissions: Array<String>)

  //-----------------------------------------------------------------------------------------------------------------------------------
  //User Permissions
  fun newPermissions(requestID: Int, permissions: Array<String>, bReadPermissions: Boolean) {
    Application.trace("FacebookWrapper : newPermissions with id =" + requestID)

    // The registration mirrors facebookLoginRegisterCallback, but the callback below reports the
    // permission set instead of a token.
    ActivityManager.getActivity().addActivityResultCallback(FACEBOOK_REQUEST_LOGIN_ID, this)

    val loginManager = LoginManager.getInstance()
    val callbackManager = m_callbackManager
    val callback = object : FacebookCallback<LoginResult> {
      override fun onCancel() {
        Application.trace("FacebookWrapper: newPermissions cancel")
        // Every outcome, whether cancel, error or success, reports the permissions the current
        // token holds, so the native side learns what was granted rather than how the dialog
        // ended.
        onFacebookNewPermissionComplete(requestID, getCurrentPermissions(this@FacebookWrapper))
      }

      override fun onError(error: FacebookException) {
        Application.trace("FacebookWrapper: newPermissions error = " + error.toString() + Arrays.toString(error.getStackTrace()) + error.message)
        onFacebookNewPermissionComplete(requestID, getCurrentPermissions(this@FacebookWrapper))
      }

      override fun onSuccess(loginResult: LoginResult) {
        onFacebookNewPermissionComplete(requestID, getCurrentPermissions(this@FacebookWrapper))
      }
    }
    if (callbackManager !is CallbackManagerImpl) {
      throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
    }
    val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
    callbackManager.callbacks.put(requestCode, LoginResultHandler(loginManager, callback))

    if (bReadPermissions) {
      //read permissions
      LoginManager.getInstance().logInWithReadPermissions(ActivityManager.getActivity(), Arrays.asList(*permissions))
    } else {
      //publish permissions
      val publishManager = LoginManager.getInstance()
      val activity = ActivityManager.getActivity()
      val permissionList = Arrays.asList(*permissions)
      // Each permission is checked before any login starts; the first one LoginManager does not
      // classify as a publish permission throws a FacebookException. The result callback above has
      // already been registered by then.
      for (permission in permissionList) {
        if (!LoginManager.isPublishPermission(permission)) {
          throw FacebookException("Cannot pass a read permission (" + permission + ") to a request for publish authorization")
        }
      }
      publishManager.logIn(
        activity,
        tl.c_2(
          permissionList
        )
      )
    }
  }

  //-----------------------------------------------------------------------------------------------------------------------------------
  //Request Dialog
  fun appRequests(requestID: Int, params: Bundle, itemIDs: Array<String>) {
    Application.trace("FacebookWrapper: appRequests params : " + params.toString())

    // Without a token, the failure is reported at once with ERROR_STRING and no dialog opens.
    if (!isSessionOpened()) {
      Application.trace("FacebookWrapper: Session isn't opened!")
      onFacebookRequestComplete(requestID, ERROR_STRING)
      return
    }

    val appRequestDialog: FacebookDialogBase = GameRequestDialog(ActivityManager.getActivity(), GameRequestDialog.DEFAULT_REQUEST_CODE)

    val builder = GameRequestContent.Builder()
    // The message comes from the "message" bundle key, and the recipients are the given IDs in
    // their original order.
    builder.message = params.getString("message")
    builder.recipients = Arrays.asList(*itemIDs)
    val content = GameRequestContent(builder)

    ActivityManager.getActivity().addActivityResultCallback(FACEBOOK_REQUEST_APP_ID, this)

    // The dialog's callback goes into the same shared callback manager that onActivityResult
    // forwards to.
    appRequestDialog.registerCallback(m_callbackManager,
      object : FacebookCallback<GameRequestData> {
        override fun onCancel() {
          Application.trace("FacebookWrapper: appRequests cancel")
          onFacebookRequestComplete(requestID, CANCEL_STRING)
        }

        override fun onError(error: FacebookException) {
          Application.trace("FacebookWrapper: appRequests error = " + error.toString() + Arrays.toString(error.getStackTrace()) + error.message)
          onFacebookRequestComplete(requestID, ERROR_STRING)
        }

        override fun onSuccess(result: GameRequestData) {
          onFacebookRequestComplete(requestID, SUCCESS_STRING)
        }
      })
    appRequestDialog.show(content)
  }

  //-----------------------------------------------------------------------------------------------------------------------------------
  //Request Execute
  fun executeRequest(requestID: Int, requestURL: String) {
    RestRequest.httpGet(requestURL, object : RestCallback {
      override fun onFinished(httpResult: RestResult) {
        // Only status 200 counts as success, and the raw body is then passed as jsonResponse. Any
        // other status sends ERROR_STRING through the same channel, so the native side must tell a
        // body apart from that string.
        if (httpResult.httpStatus == 200) {
          onFacebookRequestComplete(requestID, httpResult.content)
        } else {
          onFacebookRequestComplete(requestID, ERROR_STRING)
        }
      }
    })
  }

  //-----------------------------------------------------------------------------------------------------------------------------------
  //Share Dialog
  fun publishStreamDialog(requestID: Int, params: Bundle) {
    Application.trace("FacebookWrapper: publishStreamDialogRequest params = " + params.toString())

    if (!isSessionOpened()) {
      Application.trace("FacebookWrapper: Session isn't opened!")
      onFacebookRequestComplete(requestID, ERROR_STRING)
      return
    }

    val shareDialog: FacebookDialogBase = com.facebook.share.widget.ShareDialog(ActivityManager.getActivity())

    // goes on only when link content can be shared
    if (ShareLinkContent::class.java.isAssignableFrom(ShareLinkContent::class.java)
      || SharePhotoContent::class.java.isAssignableFrom(ShareLinkContent::class.java) && AccessToken.isCurrentAccessTokenActive()
      || a1_2.canShowNative(ShareLinkContent::class.java)
    ) {
      val builder = ShareLinkContent.Builder()
      // The shared link is taken from the "link" bundle key.
      builder.contentUrl = Uri.parse(params.getString("link"))
      val content = ShareLinkContent(builder)

      // The share result code is registered before the dialog opens so that its activity result
      // reaches onActivityResult.
      ActivityManager.getActivity().addActivityResultCallback(FACEBOOK_SHARE_APP_ID, this)

      shareDialog.registerCallback(m_callbackManager,
        object : FacebookCallback<Sharer.Result> {
          override fun onCancel() {
            Application.trace("FacebookWrapper: publishStreamDialog cancel")
            onFacebookRequestComplete(requestID, CANCEL_STRING)
          }

          override fun onError(error: FacebookException) {
            Application.trace("FacebookWrapper: publishStreamDialog error = " + error.toString() + Arrays.toString(error.getStackTrace()) + error.message)
            onFacebookRequestComplete(requestID, ERROR_STRING)
          }

          override fun onSuccess(result: Sharer.Result) {
            Application.trace("FacebookWrapper: publishStreamDialog success")
            onFacebookRequestComplete(requestID, SUCCESS_STRING)
          }
        })
      shareDialog.show(content)
    }
  }

  external fun getFacebookVersion(): String

  //-----------------------------------------------------------------------------------------------------------------------------------
  //Authorize dialog
  fun login(permissions: Array<String>) {
    Application.trace("FacebookWrapper login. Application id = $m_appId")

    // With no token, a full login starts. Otherwise the existing token is first checked by an
    // asynchronous Graph "me" request.
    if (AccessToken.getCurrentAccessToken() == null) {
      facebookLoginWithPermissions(permissions)
    } else {
      // The URL is built by plain concatenation, so getFacebookVersion must return a value with
      // its own leading and trailing slashes for the path to be well formed.
      RestRequest.httpGet(
        "https://graph.facebook.com" + getFacebookVersion() + "me?access_token=" + AccessToken.getCurrentAccessToken()!!.token,
        object : RestCallback {
          override fun onFinished(httpResult: RestResult) {
            if (httpResult.httpStatus == 200) {
              // The token is read again because it may have changed while the request was running.
              val accessToken = AccessToken.getCurrentAccessToken()
              // A token that is still accepted but whose data access time has passed is cleared
              // and then reauthorized, rather than being reported as a success.
              if (accessToken == null || Date().after(accessToken.dataAccessExpirationTime)) {
                //token has expired
                logout()
                reauthorizeDataAccess(this@FacebookWrapper)
              } else {
                //token is OK
                onFacebookAuthorizeComplete(AccessToken.getCurrentAccessToken()!!.token, SUCCESS_STRING)
              }
            } else {
              // A non-200 answer means the token was not accepted, so it is dropped and a fresh
              // login with the same permissions starts.
              logout()
              loginWithPermissions(this@FacebookWrapper, permissions)
            }
          }
        })
    }
  }

  //-----------------------------------------------------------------------------------------------------------------------------------
  //Logout
  fun logout() {
    val loginManager = LoginManager.getInstance()

    // The access token, the profile and the authentication token are all cleared, so
    // isSessionOpened returns false afterwards.
    AccessTokenManager.Companion.getInstance().setCurrentAccessToken(null, true)
    l_2.setCurrentProfile(null)
    com.facebook.AuthenticationTokenManager.Companion.getInstance().setCurrentAuthenticationToken(null, true)

    val editor: SharedPreferences.Editor = loginManager.sharedPreferences.edit()
    // Express login is turned off in LoginManager's preferences; apply writes the change
    // asynchronously.
    editor.putBoolean("express_login_allowed", false)
    editor.apply()
  }

  fun setAutoLogAppEventsEnabled(enable: Boolean) {
    // If CrashShield has flagged UserSettingsManager as crashing, the setting update is skipped,
    // and any Throwable inside is handed to CrashShield instead of propagating.
    if (!CrashShieldHandler.isObjectCrashing(UserSettingsManager::class.java)) {
      try {
        val setting = UserSettingsManager.autoLogAppEventsEnabled
        setting.value = enable
        // The setting is stamped with the current time. It is written to the cache when the
        // manager is already initialized; otherwise initialization is triggered instead.
        setting.lastTS = System.currentTimeMillis()
        if (UserSettingsManager.isInitialized.get()) {
          UserSettingsManager.INSTANCE.writeSettingToCache(setting)
        } else {
          UserSettingsManager.INSTANCE.initializeIfNotInitialized()
        }
      } catch (e: Throwable) {
        CrashShieldHandler.handleThrowable(e, UserSettingsManager::class.java)
      }
    }
    // App activation happens only when enabling; disabling changes just the stored setting.
    if (enable) {
      com.facebook.appevents.AppEventsLogger.activateApp(
        FacebookSdk.getApplicationContext() as android.app.Application,
        FacebookSdk.getApplicationId()
      )
    }
  }

  fun setAdvertiserIDCollectionEnabled(enable: Boolean) {
    if (!CrashShieldHandler.isObjectCrashing(UserSettingsManager::class.java)) {
      try {
        // The same CrashShield-guarded pattern as setAutoLogAppEventsEnabled is used, but for the
        // advertiser ID collection setting, with no extra action afterwards.
        val setting = UserSettingsManager.advertiserIDCollectionEnabled
        setting.value = enable
        setting.lastTS = System.currentTimeMillis()
        if (UserSettingsManager.isInitialized.get()) {
          UserSettingsManager.INSTANCE.writeSettingToCache(setting)
        } else {
          UserSettingsManager.INSTANCE.initializeIfNotInitialized()
        }
      } catch (e: Throwable) {
        CrashShieldHandler.handleThrowable(e, UserSettingsManager::class.java)
      }
    }
  }

  fun setLimitedDataUseEnabled(enable: Boolean, country: Int, state: Int) {
    if (enable) {
      // Enabling sets the single "LDU" option with the caller's country and state, outside the
      // CrashShield guard.
      FacebookSdk.setDataProcessingOptions(arrayOf("LDU"), country, state)
      return
    }
    // Disabling sets an empty option list with country and state 0, ignoring the values passed in.
    val options = arrayOf<String>()
    if (!CrashShieldHandler.isObjectCrashing(FacebookSdk::class.java)) {
      try {
        FacebookSdk.setDataProcessingOptions(options, 0, 0)
      } catch (e: Throwable) {
        CrashShieldHandler.handleThrowable(e, FacebookSdk::class.java)
      }
    }
  }

  /**
   * These lifecycle hooks are registered in the constructor but do nothing.
   */
  override fun onStart() {
  }

  override fun onResume() {
  }

  override fun onPause() {
  }

  override fun onStop() {
  }

  override fun onRestart() {
  }

  override fun onDestroy() {
  }

  override fun onRecreate() {
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    Application.trace(
      "FacebookWrapper : onActivityResult requestCode: " + requestCode + " resultCode:" + resultCode
    )

    // The callback for this code is removed first, so each registration handles exactly one
    // result.
    ActivityManager.getActivity().removeActivityResultCallback(requestCode)

    (m_callbackManager as CallbackManagerImpl).onActivityResult(requestCode, resultCode, data)
  }
}
