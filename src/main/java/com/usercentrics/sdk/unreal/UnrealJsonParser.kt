/*
 * Converts objects to and from JSON with one shared kotlinx.serialization instance, where the
 * listed SDK enum types are written as integer ordinals instead of names. The enum mappings are
 * registered as contextual serializers, so they are used where serialization looks a type up in
 * the module, such as fields marked @Contextual. The two public methods pass every call to that
 * instance.
 */
package com.usercentrics.sdk.unreal

import com.usercentrics.sdk.models.common.NetworkMode
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel
import com.usercentrics.sdk.models.common.UsercentricsVariant
import com.usercentrics.sdk.models.settings.UsercentricsConsentType
import com.usercentrics.sdk.ui.PredefinedUIInteraction
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureType
import com.usercentrics.sdk.v2.settings.data.PublishedAppPlatform
import enums.UnrealEnum
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encodeToString
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class UnrealJsonParser {

    @PublishedApi
    internal val json = Json {
        serializersModule = SerializersModule {
            contextual(UsercentricsConsentType::class, unrealSerializerEnum())
            contextual(PredefinedUIInteraction::class, unrealSerializerEnum())
            contextual(UsercentricsLoggerLevel::class, unrealSerializerEnum())
            contextual(UnrealEnum::class, unrealSerializerEnum())
            contextual(ConsentDisclosureType::class, unrealSerializerEnum())
            contextual(NetworkMode::class, unrealSerializerEnum())
            contextual(UsercentricsVariant::class, unrealSerializerEnum())
            contextual(PublishedAppPlatform::class, unrealSerializerEnum())
        }
    }

    // Serializes an enum as its ordinal.
    private inline fun <reified T: Enum<T>> unrealSerializerEnum(): KSerializer<T> {
        // For example, the third constant is written as 2, and reading 2 returns enumConstants[2].
        // Reordering the constants changes these numbers, and an integer outside the constant
        // range makes the array lookup throw.
        return object : KSerializer<T> {
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
                T::class.simpleName.toString(),
                PrimitiveKind.INT
            )

            override fun deserialize(decoder: Decoder): T {
                return T::class.java.enumConstants[decoder.decodeInt()]
            }

            override fun serialize(encoder: Encoder, value: T) {
                encoder.encodeInt(value.ordinal)
            }
        }
    }

    /**
     * The reified T lets the shared instance find T's serializer, including the contextual enum
     * mappings.
     */
    inline fun <reified T> encodeToString(value: T): String {
        return json.encodeToString(value)
    }

    inline fun <reified T> decodeFromString(str: String): T {
        return json.decodeFromString(str)
    }
}
