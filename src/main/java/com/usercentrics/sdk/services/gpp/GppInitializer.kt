/*
 * Builds and keeps up to date the US GPP section held by the Gpp instance: it picks section 7 or
 * 13 by location, fills the MSPA, notice, opt-out, fixed and version fields from the CCPA
 * settings, then applies GPC. initialize is the entry point: it clears everything outside the US,
 * stops when signaling is off, and otherwise either builds a fresh section or passes the restored
 * section ids to migrateIfNeeded. handleOptOut later rewrites the opt-out fields of the stored
 * sections. The paths that write fields end with gppInstance.save(), after all writes, so the full
 * set of changes is persisted together.
 */
package com.usercentrics.sdk.services.gpp

import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.log.UsercentricsLogger
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.location.service.ILocationService
import com.usercentrics.sdk.v2.settings.data.CCPASettings
import com.usercentrics.sdk.v2.settings.data.MspaMode
import gppsection.GppSection

internal class GppInitializer(
    private val gppInstance: Gpp,
    private val locationService: ILocationService,
    private val logger: UsercentricsLogger,
) {

    // region section map

    /**
     * Florida uses the US-FL section, every other US location the US-National section.
     */
    @Throws(UsercentricsException::class)
    private fun createSectionForLocation(location: UsercentricsLocation): GppSection {
        // isInFlorida is checked first, and any other location gets the US-National section;
        // callers reach this only after an isInUS check. Exceptions from the create calls
        // propagate to initialize or migrateIfNeeded.
        return when {
            location.isInFlorida -> gppInstance.createUsFlSection()
            else -> gppInstance.createUsNatSection()
        }
    }

    // endregion

    // region MSPA configuration

    private fun applyMspaConfiguration(section: GppSection, settings: CCPASettings?) {
        // Null settings and settings with mspaCoveredTransaction false produce the same fields:
        // covered 2, both modes 0, opt-outs 2, notices 1. Returning here is enough because
        // applyDefaultOptOutBannerValues already applies the fixed fields and the version.
        if (settings == null) {
            applyDefaultOptOutBannerValues(section)
            return
        }

        if (!settings.mspaCoveredTransaction) {
            section.setField(2, "MspaCoveredTransaction")
            section.setField(0, "MspaServiceProviderMode")
            section.setField(0, "MspaOptOutOptionMode")
            setOptOutFields(section, 2)
            setNoticeFields(section, 1)
        } else {
            section.setField(1, "MspaCoveredTransaction")

            // SERVICE_PROVIDER and OPT_OUT_OPTION mirror each other. Service provider writes modes
            // 1/2 with opt-outs and notices 0, and opt-out option writes modes 2/1 with opt-outs 2
            // and notices 1.
            when (settings.mspaMode) {
                MspaMode.SERVICE_PROVIDER -> {
                    section.setField(1, "MspaServiceProviderMode")
                    section.setField(2, "MspaOptOutOptionMode")
                    // These zeros stay in place later, because handleOptOut and migrateIfNeeded
                    // leave the opt-out fields alone when MspaServiceProviderMode is 1.
                    setOptOutFields(section, 0)
                    setNoticeFields(section, 0)
                }

                MspaMode.OPT_OUT_OPTION -> {
                    section.setField(2, "MspaServiceProviderMode")
                    section.setField(1, "MspaOptOutOptionMode")
                    setOptOutFields(section, 2)
                    setNoticeFields(section, 1)
                }

                MspaMode.NOT_APPLICABLE -> {
                    section.setField(0, "MspaServiceProviderMode")
                    section.setField(0, "MspaOptOutOptionMode")
                    // applyDefaultOptOutBannerValues writes MspaCoveredTransaction again. This
                    // branch therefore ends with 2, not the 1 written above.
                    applyDefaultOptOutBannerValues(section)
                }

                null -> {
                    // MSPA covered but mode not set: fall back to the default opt-out banner values
                    section.setField(0, "MspaServiceProviderMode")
                    section.setField(0, "MspaOptOutOptionMode")
                    applyDefaultOptOutBannerValues(section)
                }
            }
        }

        // These two calls also run for the branches that already called
        // applyDefaultOptOutBannerValues. Running them again writes the same values.
        applyFixedFields(section)
        applyVersion(section)
    }

    /**
     * Apply flags only — does not touch notice/opt-out fields.
     */
    private fun applyMspaFlags(section: GppSection, settings: CCPASettings?) {
        // Unlike applyMspaConfiguration, this leaves opt-out, notice, fixed and version fields
        // alone, so a stored section keeps its user choices. Also unlike it, NOT_APPLICABLE and
        // null keep MspaCoveredTransaction at 1.
        if (settings == null) {
            section.setField(2, "MspaCoveredTransaction")
            section.setField(0, "MspaServiceProviderMode")
            section.setField(0, "MspaOptOutOptionMode")
            return
        }

        if (!settings.mspaCoveredTransaction) {
            section.setField(2, "MspaCoveredTransaction")
            section.setField(0, "MspaServiceProviderMode")
            section.setField(0, "MspaOptOutOptionMode")
        } else {
            section.setField(1, "MspaCoveredTransaction")
            when (settings.mspaMode) {
                MspaMode.SERVICE_PROVIDER -> {
                    section.setField(1, "MspaServiceProviderMode")
                    section.setField(2, "MspaOptOutOptionMode")
                }

                MspaMode.OPT_OUT_OPTION -> {
                    section.setField(2, "MspaServiceProviderMode")
                    section.setField(1, "MspaOptOutOptionMode")
                }

                MspaMode.NOT_APPLICABLE, null -> {
                    section.setField(0, "MspaServiceProviderMode")
                    section.setField(0, "MspaOptOutOptionMode")
                }
            }
        }
    }

    /**
     * Applied unconditionally, overwrites whatever the user set.
     */
    private fun applyFixedFields(section: GppSection) {
        // Only ids 7 and 13 are handled; any other section is left unchanged. Section 7 gets a
        // 16-entry SensitiveDataProcessing list, and section 13 gets an 8-entry one.
        when (section.sectionId()) {
            7 -> {
                val notApplicableList = MutableList(16) { 0 }
                section.setField(notApplicableList, "SensitiveDataProcessing")
                val notApplicable3 = MutableList(3) { 0 }
                section.setField(notApplicable3, "KnownChildSensitiveDataConsents")
                section.setField(0, "PersonalDataConsents")
            }

            13 -> {
                val notApplicableList = MutableList(8) { 0 }
                section.setField(notApplicableList, "SensitiveDataProcessing")
                val notApplicable3 = MutableList(3) { 0 }
                section.setField(notApplicable3, "KnownChildSensitiveDataConsents")
                section.setField(0, "AdditionalDataProcessingConsent")
            }
        }
    }

    /**
     * In section 7 the two sensitive-data notices are always 0, whatever value is passed. For
     * example, value 1 gives four notices of 1 and two of 0.
     */
    private fun setNoticeFields(section: GppSection, value: Int) {
        when (section.sectionId()) {
            7 -> {
                section.setField(value, "SharingNotice")
                section.setField(value, "SaleOptOutNotice")
                section.setField(value, "SharingOptOutNotice")
                section.setField(value, "TargetedAdvertisingOptOutNotice")
                section.setField(0, "SensitiveDataProcessingOptOutNotice")
                section.setField(0, "SensitiveDataLimitUseNotice")
            }

            13 -> {
                section.setField(value, "ProcessingNotice")
                section.setField(value, "SaleOptOutNotice")
                section.setField(value, "TargetedAdvertisingOptOutNotice")
            }
        }
    }

    private fun applyDefaultOptOutBannerValues(section: GppSection) {
        section.setField(2, "MspaCoveredTransaction")
        section.setField(0, "MspaServiceProviderMode")
        section.setField(0, "MspaOptOutOptionMode")
        setOptOutFields(section, 2)
        setNoticeFields(section, 1)
        applyFixedFields(section)
        applyVersion(section)
    }

    // endregion

    // region GPC, opt-out, and version

    private fun applyVersion(section: GppSection) {
        // Each section id has its own version number (7 gets 2, 13 gets 1). Other ids get no
        // Version write.
        when (section.sectionId()) {
            7 -> section.setField(2, "Version")
            13 -> section.setField(1, "Version")
        }
    }

    /**
     * The GPC segment is always marked included, even when gpc is false. Precedence runs only when
     * GPC is on.
     */
    private fun applyGpc(section: GppSection, gpc: Boolean) {
        section.gpc = gpc
        section.gpcSegmentIncluded = true
        if (gpc) {
            applyGpcPrecedence(section)
        }
    }

    /**
     * With GPC on, a SaleOptOut of 2 is turned into 1.
     */
    private fun applyGpcPrecedence(section: GppSection) {
        // Only SaleOptOut is changed; SharingOptOut and TargetedAdvertisingOptOut keep their
        // values. For example, OPT_OUT_OPTION writes 2 to all three, and with GPC on SaleOptOut
        // becomes 1 while the other two stay 2.
        if (section.gpc && section.getField("SaleOptOut") == 2) {
            section.setField(1, "SaleOptOut")
        }
    }

    /**
     * Section 7 has three opt-out fields, while section 13 has no SharingOptOut write.
     */
    private fun setOptOutFields(section: GppSection, value: Int) {
        when (section.sectionId()) {
            7 -> {
                section.setField(value, "SaleOptOut")
                section.setField(value, "SharingOptOut")
                section.setField(value, "TargetedAdvertisingOptOut")
            }

            13 -> {
                section.setField(value, "SaleOptOut")
                section.setField(value, "TargetedAdvertisingOptOut")
            }
        }
    }

    // endregion

    // region opt-out

    fun handleOptOut(optIn: Boolean) {
        // With no model, nothing is written or saved. Entries that are not a GppSection are
        // skipped, and save runs once after the loop.
        val model = gppInstance.getGppModel() ?: return
        model.sectionIds().forEach { sectionId ->
            val section = model.getSection(sectionId) as? GppSection ?: return@forEach

            // Sections in service provider mode keep their opt-out fields
            val serviceProviderMode = section.getField("MspaServiceProviderMode")
            if (serviceProviderMode == 1) {
                logger.debug("GPP: Service provider mode active, opt-out not applicable for ${section.sectionName()}")
                return@forEach
            }

            // Opt-in writes 2 and opt-out writes 1, the same encoding applyGpcPrecedence checks
            // for.
            val fieldValue = if (optIn) 2 else 1

            when (sectionId) {
                7 -> {
                    section.setField(fieldValue, "SaleOptOut")
                    section.setField(fieldValue, "SharingOptOut")
                    section.setField(fieldValue, "TargetedAdvertisingOptOut")
                }

                13 -> {
                    section.setField(fieldValue, "SaleOptOut")
                    section.setField(fieldValue, "TargetedAdvertisingOptOut")
                }
            }

            // Opting out already writes 1, so precedence matters only for opt-in. With GPC set,
            // the 2 just written becomes 1.
            if (optIn) {
                applyGpcPrecedence(section)
            }
        }

        // This runs even when every section was skipped.
        gppInstance.save()
    }

    // endregion

    // region initialization and migration

    /**
     * Sets up the GPP section for the current location, or migrates the sections restored from storage.
     */
    @Throws(UsercentricsException::class)
    fun initialize(ccpaSettings: CCPASettings?, signalingEnabled: Boolean, gpc: Boolean = false) {
        val location = locationService.getLocation()

        // Stored sections are cleared, but save is not called on this path.
        if (!location.isInUS) {
            logger.debug("GPP: User outside US (${location.countryCode}), no GPP sections")
            gppInstance.clear()
            return
        }

        // This returns before reading stored sections, so anything restored from storage is left
        // as it was.
        if (!signalingEnabled) {
            logger.debug("GPP: Signaling disabled, using CCPA fallback")
            return
        }

        // A restored section is never rebuilt with applyMspaConfiguration here. migrateIfNeeded
        // either rebuilds it on a region change or only refreshes its flags and GPC.
        val existingSectionIds = gppInstance.getApplicableSections()
        if (existingSectionIds.isNotEmpty()) {
            logger.debug("GPP: Restored from storage with sections $existingSectionIds")
            migrateIfNeeded(location, existingSectionIds, ccpaSettings, gpc)
            return
        }

        // GPC goes after the MSPA configuration so precedence sees the configured SaleOptOut. For
        // example, OPT_OUT_OPTION with gpc true ends with SaleOptOut 1.
        val section = createSectionForLocation(location)
        applyMspaConfiguration(section, ccpaSettings)
        applyGpc(section, gpc)
        gppInstance.save()

        logger.debug("GPP: Initialized ${section.sectionName()} (section ${section.sectionId()}) for ${location.regionCode}")
    }

    /**
     * Migrates GPP sections when the region changes, otherwise refreshes the MSPA flags and GPC of the stored section.
     */
    @Throws(UsercentricsException::class)
    internal fun migrateIfNeeded(
        currentLocation: UsercentricsLocation,
        storedSectionIds: List<Int>,
        ccpaSettings: CCPASettings?,
        gpcEnabled: Boolean,
    ) {
        // Cases: stored {13} outside Florida and stored {7} in Florida migrate. Stored {7,13} in
        // Florida and stored {7} elsewhere only refresh. Without 7 or 13, the else branch looks up
        // 7 and returns if it is absent.
        val hasNat = storedSectionIds.contains(7)
        val hasFl = storedSectionIds.contains(13)
        val inFlorida = currentLocation.isInFlorida

        // Outside US — clear everything, GPP doesn't apply
        if (!currentLocation.isInUS) {
            // This repeats initialize's check because this method is internal and can be called
            // directly.
            gppInstance.clear()
            return
        }

        val needsMigration = when {
            // stored FL but now outside FL but still in US
            hasFl && !inFlorida -> true
            // stored NAT but now FL (and FL section doesn't exist yet)
            hasNat && !hasFl && inFlorida -> true
            else -> false
        }

        if (needsMigration) {
            val model = gppInstance.getGppModel() ?: return
            // Read stored opt-outs from the FL section if present, otherwise from the NAT section
            val oldSection = model.getSection(if (hasFl) 13 else 7)
                as? GppSection ?: return
            // A missing or non-Int value becomes 0.
            val existingSaleOptOut = oldSection.getField("SaleOptOut") as? Int ?: 0
            val existingTargetedAdvertisingOptOut = oldSection.getField("TargetedAdvertisingOptOut") as? Int ?: 0
            // GPC is read before clear() discards the old section.
            val existingGpc = oldSection.gpc

            gppInstance.clear()

            val newSection = createSectionForLocation(currentLocation)
            applyMspaConfiguration(newSection, ccpaSettings)

            // Restore consent status — skip opt-out fields in service provider mode
            if (newSection.getField("MspaServiceProviderMode") != 1) {
                newSection.setField(existingSaleOptOut, "SaleOptOut")
                newSection.setField(existingTargetedAdvertisingOptOut, "TargetedAdvertisingOptOut")

                // Moving from FL to NAT: carry the sale opt-out over into SharingOptOut
                if (newSection.sectionId() == 7 && hasFl) {
                    newSection.setField(existingSaleOptOut, "SharingOptOut")
                }
            }

            // GPC stays on if the old section had it, even when gpcEnabled is false. Precedence
            // runs after the restore, so a restored SaleOptOut of 2 becomes 1.
            applyGpc(newSection, existingGpc || gpcEnabled)

            gppInstance.save()
            logger.debug("GPP: Migrated from section ${if (hasFl) 13 else 7} to ${newSection.sectionId()}")
        } else {
            // No section change — refresh the MSPA flags and GPC of the stored section.
            val sectionId = if (hasFl) 13 else 7
            val model = gppInstance.getGppModel() ?: return
            val section = model.getSection(sectionId) as? GppSection ?: return

            applyMspaFlags(section, ccpaSettings)
            applyGpc(section, gpcEnabled)
            gppInstance.save()
        }
    }

    // endregion
}
