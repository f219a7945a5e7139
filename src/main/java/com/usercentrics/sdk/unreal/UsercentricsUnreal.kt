/*
 * Connects an Unreal Engine game to the Usercentrics consent SDK on Android through static JVM
 * entry points in one companion object. Each entry point decodes JSON strings coming from the
 * engine, calls the SDK, and then either returns a JSON string right away or reports the result
 * later as a named message through the message sender. The shared JSON parser and two replaceable
 * providers, one for the sender and one for the SDK instance, are fetched again on every access.
 * init calls UsercentricsInternal.initialize and waits for readiness, and asynchronous outcomes
 * come back as "Handle…" messages.
 */
package com.usercentrics.sdk.unreal

import android.content.Context
import com.usercentrics.sdk.UserDecision
import com.usercentrics.sdk.UserDecisionWrapper
import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.UsercentricsEvent
import com.usercentrics.sdk.UsercentricsInternal
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsSDK
import com.usercentrics.sdk.UsercentricsServiceConsentWrapper
import com.usercentrics.sdk.errors.NotReadyException
import com.usercentrics.sdk.models.common.UsercentricsVariant
import com.usercentrics.sdk.models.settings.UsercentricsConsentType.EXPLICIT
import com.usercentrics.sdk.services.tcf.TCFDecisionUILayer
import com.usercentrics.sdk.services.tcf.interfaces.TCFUserDecisions
import com.usercentrics.sdk.unreal.data.UnrealAdditionalConsentModeData
import com.usercentrics.sdk.unreal.data.UnrealCCPAData
import com.usercentrics.sdk.unreal.data.UnrealCmpData
import com.usercentrics.sdk.unreal.data.UnrealConsents
import com.usercentrics.sdk.unreal.data.UnrealFirstLayerSettings
import com.usercentrics.sdk.unreal.data.UnrealPredefinedUIResponse
import com.usercentrics.sdk.unreal.data.UnrealServiceConsent
import com.usercentrics.sdk.unreal.data.UnrealReadyStatus
import com.usercentrics.sdk.unreal.data.UnrealTCFData
import com.usercentrics.sdk.unreal.data.UnrealUpdatedConsentPayload
import com.usercentrics.sdk.unreal.provider.UnrealMessageProvider

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class UsercentricsUnreal {

    companion object {

        /**
         * Generic text sent on the HandleInitError channel whenever decoding the engine's JSON
         * fails in init, saveDecisionsForGDPR or saveDecisionsForTCF.
         */
        private const val INVALID_PARAMETER = "You have passed a null or empty argument."

        /**
         * Single parser instance; every encodeToString and decodeFromString in this class goes
         * through its json property, so its configuration governs all payloads in both directions.
         */
        internal val jsonParser = UnrealJsonParser()

        /**
         * Declared var and internal so it can be swapped; the unrealMessageSender getter calls
         * provide() on each send, so a replacement takes effect for the next message.
         */
        internal var unrealMessageProvider: UnrealMessageProvider = UnrealMessageProvider()

        /**
         * Replaceable like the message provider; no SDK reference is cached here, because
         * usercentricsInstance asks this provider on every call.
         */
        internal var usercentricsInstanceProvider: IUnrealUsercentricsInstanceProvider =
            UnrealUsercentricsInstanceProvider()

        /**
         * Custom getter with no backing field: each access calls provide() again.
         */
        private val unrealMessageSender
            get() = unrealMessageProvider.provide()

        /**
         * Re-evaluated on each use, so every public method works on whatever instance the current
         * provider returns.
         */
        private val usercentricsInstance: UsercentricsSDK
            get() = usercentricsInstanceProvider.provide()

        @JvmStatic
        fun acceptAllFirstLayerForGDPR() {
            // Records acceptance of all services with the EXPLICIT consent type; nothing is sent
            // back to the engine.
            usercentricsInstance.acceptAll(EXPLICIT)
        }

        @JvmStatic
        fun getTCFData() = usercentricsInstance.getTCFData { data ->
            val unrealTcfData = UnrealTCFData(data)
            // The result does not come back as a return value; it arrives later as a HandleTCFData
            // message carrying UnrealTCFData serialized to JSON.
            sendTCFDataMessage(jsonParser.json.encodeToString(unrealTcfData))
        }

        @JvmStatic
        fun acceptAllFirstLayerForTCF() {
            // Same as the GDPR accept-all, but for TCF, and tagged as coming from the first UI
            // layer.
            usercentricsInstance.acceptAllForTCF(
                TCFDecisionUILayer.FIRST_LAYER,
                EXPLICIT
            )
        }

        /**
         * The engine learns the outcome only by message: HandleLanguageChangeSuccess with an empty
         * payload, or HandleLanguageChangeError with the exception's toString().
         */
        @JvmStatic
        fun changeLanguage(language: String) =
            usercentricsInstance.changeLanguage(
                language,
                { unrealMessageSender.sendUnrealMessage("HandleLanguageChangeSuccess", "") },
                { error -> unrealMessageSender.sendUnrealMessage("HandleLanguageChangeError", error.exception.toString()) }
            )

        @JvmStatic
        fun clearUserSession() {
            usercentricsInstance.clearUserSession(
                { usercentricsReadyStatus ->
                    val unrealReadyStatus = UnrealReadyStatus(usercentricsReadyStatus, "")
                    val json = jsonParser.json.encodeToString(unrealReadyStatus)
                    sendClearSuccessMessage(json)
                },
                {
                    // Only the exception text reaches the engine, on HandleClearError.
                    sendClearErrorMessage(it.exception.toString())
                }
            )
        }

        @JvmStatic
        fun denyAllFirstLayerForGDPR() {
            usercentricsInstance.denyAll(EXPLICIT)
        }

        @JvmStatic
        fun denyAllFirstLayerForTCF(vendorIds: String? = null) {
            // Stays null unless vendorIds decodes as a JSON object of integer keys to booleans,
            // e.g. {"12":false}; a null argument or text that fails to decode also leaves it null,
            // which is then passed to denyAllForTCF.
            var vendors: Map<Int, Boolean>? = null
            try {
                vendors = jsonParser.json.decodeFromString(vendorIds ?: "")
            } catch (e: java.lang.Exception) {
                // swallow just by giving null as vendorIds
            }

            usercentricsInstance.denyAllForTCF(
                TCFDecisionUILayer.FIRST_LAYER,
                EXPLICIT,
                vendors
            )
        }

        /**
         * Tears down the mediation event that subscribeOnConsentMediation registers with.
         */
        @JvmStatic
        fun disposeOnConsentMediationSubscription() =
            UsercentricsEvent.mediationConsentEvent.tearDown()

        /**
         * Counterpart of subscribeOnConsentUpdated.
         */
        @JvmStatic
        fun disposeOnConsentUpdatedSubscription() =
            UsercentricsEvent.updatedConsentEvent.tearDown()

        /**
         * Passes the SDK value through unchanged, including null.
         */
        @JvmStatic
        fun getABTestingVariant(): String? = usercentricsInstance.getABTestingVariant()

        @JvmStatic
        fun getAdditionalConsentModeData(): String {
            return usercentricsInstance.getAdditionalConsentModeData().run {
                // Copies only acString and adTechProviders into the Unreal data class before
                // serializing.
                val data = UnrealAdditionalConsentModeData(acString, adTechProviders)
                jsonParser.json.encodeToString(data)
            }
        }

        @JvmStatic
        @Throws(NotReadyException::class)
        fun getCmpData(): String {
            return usercentricsInstance.getCMPData().run {
                // Reduces the CMP data to the active variant, the published apps from settings,
                // and the user location.
                val data = UnrealCmpData(activeVariant, settings.publishedApps, userLocation)
                jsonParser.json.encodeToString(data)
            }
        }

        @JvmStatic
        fun getConsents(): String {
            return usercentricsInstance.getConsents().run {
                // Maps each SDK service consent to UnrealServiceConsent, keeping the list order,
                // then wraps the list so the JSON is one object.
                val serviceConsents = map { UnrealServiceConsent(it) }
                val consents = UnrealConsents(serviceConsents)
                jsonParser.json.encodeToString(consents)
            }
        }

        @JvmStatic
        fun getControllerId(): String {
            return usercentricsInstance.getControllerId()
        }

        @JvmStatic
        @Throws(NotReadyException::class)
        fun getFirstLayerSettings(): String? {
            // Returns null when the active variant is anything other than TCF; getCMPData is read
            // twice, once for the check and once for the settings.
            return if (usercentricsInstance.getCMPData().activeVariant == UsercentricsVariant.TCF) {
                // Also null when the CMP settings carry no tcf2 block, because the safe call skips
                // the run block.
                usercentricsInstance.getCMPData().settings.tcf2?.run {
                    val settings = UnrealFirstLayerSettings(
                        firstLayerTitle = firstLayerTitle,
                        firstLayerDescription = firstLayerDescription,
                        firstLayerAdditionalInfo = firstLayerAdditionalInfo,
                        firstLayerNoteResurface = firstLayerNoteResurface,
                        linksVendorListLinkLabel = linksVendorListLinkLabel,
                        linksManageSettingsLabel = linksManageSettingsLabel,
                        labelsPurposes = labelsPurposes,
                        labelsFeatures = labelsFeatures,
                        buttonsAcceptAllLabel = buttonsAcceptAllLabel,
                        buttonsDenyAllLabel = buttonsDenyAllLabel,
                        buttonsSaveLabel = buttonsSaveLabel
                    )

                    jsonParser.json.encodeToString(settings)
                }
            } else null
        }

        @JvmStatic
        fun getUSPData(): String {
            return usercentricsInstance.getUSPData().run {
                // uspString() is called here, so the serialized data holds the computed US privacy
                // string next to the raw fields.
                val unrealData = UnrealCCPAData(version, optedOut, gpcEnabled, dnss, uspString())
                jsonParser.json.encodeToString(unrealData)
            }
        }

        @JvmStatic
        fun getUserSessionData(): String = usercentricsInstance.getUserSessionData()

        @JvmStatic
        fun handleBannerResponse(bannerResponse: UnrealPredefinedUIResponse?) {
            // The parameter is nullable, so a null response is encoded as JSON null and still sent
            // as HandleBannerResponse.
            val json = jsonParser.json.encodeToString(bannerResponse)
            sendBannerResponse(json)
        }

        @JvmStatic
        fun init(applicationContext: Context?, rawUnrealUserOptions: String) {
            // Options are decoded before the context is checked, so bad JSON is reported as
            // INVALID_PARAMETER even when the context is also null.
            var mappedOptions: UsercentricsOptions
            try {
                mappedOptions = jsonParser.json.decodeFromString(rawUnrealUserOptions)
            } catch (error: Exception) {
                // The full stack trace goes only to the local log; the engine receives only the
                // generic INVALID_PARAMETER text.
                error.printStackTrace()
                sendInitErrorMessage(INVALID_PARAMETER)
                return
            }

            if (applicationContext == null) {
                sendInitErrorMessage("App context is null")
                return
            }

            // Readiness is requested only after initialize has been given the decoded options and
            // the non-null context.
            UsercentricsInternal.initialize(mappedOptions, applicationContext)

            UsercentricsInternal.isReady(
                { usercentricsReadyStatus ->
                    val unrealResult =
                        UnrealReadyStatus(usercentricsReadyStatus, mappedOptions.settingsId)
                    val json = jsonParser.json.encodeToString(unrealResult)
                    sendInitSuccessMessage(json)
                },
                {
                    sendInitErrorMessage(it.exception.toString())
                }
            )
        }

        @JvmStatic
        fun restoreUserSession(controllerId: String) {
            usercentricsInstance.restoreUserSession(
                controllerId,
                { usercentricsReadyStatus ->
                    val unrealReadyStatus = UnrealReadyStatus(usercentricsReadyStatus, "")
                    val json = jsonParser.json.encodeToString(unrealReadyStatus)

                    sendRestoreSuccessMessage(json)
                },
                {
                    sendRestoreErrorMessage(it.exception.toString())
                }
            )
        }

        @JvmStatic
        fun saveDecisionsForGDPR(decisions: String): String {
            var decisionList: List<UserDecision>
            try {
                // The JSON must be an object matching UserDecisionWrapper; only its decisions list
                // is used.
                val decisionWrapper = jsonParser.json.decodeFromString<UserDecisionWrapper>(decisions)

                decisionList = decisionWrapper.decisions
            } catch (error: Exception) {
                error.printStackTrace()
                // A decode failure is reported on the HandleInitError channel, and the caller also
                // gets an empty string instead of JSON.
                sendInitErrorMessage(INVALID_PARAMETER)
                return ""
            }

            return usercentricsInstance.saveDecisions(decisionList, EXPLICIT).run {
                // Wraps the consents returned by saveDecisions so the caller gets a single JSON
                // object synchronously.
                val serviceConsents = UsercentricsServiceConsentWrapper(this)
                jsonParser.json.encodeToString(serviceConsents)
            }
        }

        @JvmStatic
        fun saveDecisionsForTCF(
            tcfDecisionsJson: String,
            serviceDecisionsJson: String
        ): String {
            var tcfDecisions: TCFUserDecisions
            var decisionsList: List<UserDecision>
            try {
                // Both inputs must decode; if either one fails, nothing is saved and an empty
                // string is returned.
                tcfDecisions = jsonParser.json.decodeFromString(tcfDecisionsJson)
                decisionsList =
                    jsonParser.json.decodeFromString<UserDecisionWrapper>(serviceDecisionsJson)
                        .decisions
            } catch (error: Exception) {
                error.printStackTrace()
                sendInitErrorMessage(INVALID_PARAMETER)
                return ""
            }

            // Saves the TCF and service decisions together as first-layer, EXPLICIT choices, then
            // serializes the resulting consents like the GDPR path does.
            return usercentricsInstance.saveDecisionsForTCF(
                tcfDecisions,
                TCFDecisionUILayer.FIRST_LAYER,
                decisionsList,
                EXPLICIT
            ).run {
                val serviceConsents = UsercentricsServiceConsentWrapper(this)
                jsonParser.json.encodeToString(serviceConsents)
            }
        }

        @JvmStatic
        fun saveOptOutForCCPA(optedOut: Boolean) {
            // Stores the CCPA opt-out flag with the EXPLICIT consent type; nothing is returned.
            usercentricsInstance.saveOptOutForCCPA(optedOut, EXPLICIT)
        }

        @JvmStatic
        fun setABTestingVariant(variantName: String) {
            // Forwards the variant name unchanged.
            usercentricsInstance.setABTestingVariant(variantName)
        }

        @JvmStatic
        fun setCmpId(cmpId: Int) = usercentricsInstance.setCMPId(cmpId)

        @JvmStatic
        fun subscribeOnConsentMediation() {
            // Each mediation payload is serialized as it arrives and forwarded as
            // HandleOnConsentMediation until disposeOnConsentMediationSubscription tears the event
            // down.
            UsercentricsEvent.onConsentMediation { mediationResultPayload ->
                val json = jsonParser.json.encodeToString(mediationResultPayload)
                sendOnConsentMediationMessage(json)
            }
        }

        @JvmStatic
        fun subscribeOnConsentUpdated() {
            UsercentricsEvent.onConsentUpdated { consentUpdatedMessage ->
                val unrealConsentsUpdated = UnrealUpdatedConsentPayload(consentUpdatedMessage)
                val json = jsonParser.json.encodeToString(unrealConsentsUpdated)
                sendOnConsentUpdatedMessage(json)
            }
        }

        @JvmStatic
        fun track(analyticsEventType: Int) {
            // The integer is used as an ordinal into the enum's declaration order: 0 selects the
            // first constant, and a negative or too-large value throws
            // ArrayIndexOutOfBoundsException before track is reached.
            val eventType = UsercentricsAnalyticsEventType.values()[analyticsEventType]
            usercentricsInstance.track(eventType)
        }

        // ----------------------------------------------------------------------------------------
        // region Unreal Message Provider Methods
        // ----------------------------------------------------------------------------------------
        private fun sendBannerResponse(json: String) =
            unrealMessageSender.sendUnrealMessage("HandleBannerResponse", json)

        /**
         * Each helper pairs a fixed handler name with the payload; the name is the only thing that
         * tells one message kind from another.
         */
        internal fun sendInitSuccessMessage(json: String) =
            unrealMessageSender.sendUnrealMessage("HandleInitSuccess", json)

        /**
         * Carries plain error text, not JSON, unlike the success message above.
         */
        internal fun sendInitErrorMessage(error: String) =
            unrealMessageSender.sendUnrealMessage("HandleInitError", error)

        /**
         * Used only by getTCFData's callback.
         */
        internal fun sendTCFDataMessage(json: String) =
            unrealMessageSender.sendUnrealMessage("HandleTCFData", json)

        /**
         * Carries the exception text from a failed clearUserSession.
         */
        internal fun sendClearErrorMessage(error: String) =
            unrealMessageSender.sendUnrealMessage("HandleClearError", error)

        internal fun sendClearSuccessMessage(json: String) =
            unrealMessageSender.sendUnrealMessage("HandleClearSuccess", json)

        /**
         * Payload is UnrealReadyStatus JSON with an empty settingsId.
         */
        internal fun sendRestoreSuccessMessage(json: String) =
            unrealMessageSender.sendUnrealMessage("HandleRestoreSuccess", json)

        /**
         * Carries the exception text from a failed restoreUserSession.
         */
        internal fun sendRestoreErrorMessage(error: String) =
            unrealMessageSender.sendUnrealMessage("HandleRestoreError", error)

        /**
         * Payload is UnrealUpdatedConsentPayload JSON.
         */
        internal fun sendOnConsentUpdatedMessage(json: String) =
            unrealMessageSender.sendUnrealMessage("HandleOnConsentUpdated", json)

        /**
         * Payload is the SDK's mediation result encoded directly.
         */
        internal fun sendOnConsentMediationMessage(json: String) =
            unrealMessageSender.sendUnrealMessage("HandleOnConsentMediation", json)
        // endregion
        // ----------------------------------------------------------------------------------------
    }
}
