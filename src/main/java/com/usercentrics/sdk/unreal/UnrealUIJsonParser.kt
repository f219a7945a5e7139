/*
 * Turns JSON strings into typed values with kotlinx.serialization. The configured `json` instance
 * accepts loosely formatted input and sends six UI enums as integer ordinals rather than names. A
 * single generic helper builds each of these enum serializers, and the enums are registered
 * contextually in the module. `decodeFromString` passes the caller's reified target type straight
 * to that instance.
 */
package com.usercentrics.sdk.unreal

import com.usercentrics.sdk.unreal.model.UnrealButtonLayoutType
import com.usercentrics.sdk.unreal.model.UnrealButtonType
import com.usercentrics.sdk.unreal.model.UnrealHeaderImageType
import com.usercentrics.sdk.unreal.model.UnrealLegalLinksSettings
import com.usercentrics.sdk.unreal.model.UnrealSectionAlignment
import com.usercentrics.sdk.unreal.model.UnrealUsercentricsLayout

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual

@ExperimentalSerializationApi
class UnrealUIJsonParser {
    @OptIn(ExperimentalSerializationApi::class)
    val json = Json {
        isLenient = true
        // A null given for a non-nullable property that has a default falls back to that default
        // instead of failing.
        coerceInputValues = true

        serializersModule = SerializersModule {
            /* Enums are exchanged by their ordinal */
            contextual(unrealSerializerEnum<UnrealUsercentricsLayout>())
            contextual(unrealSerializerEnum<UnrealSectionAlignment>())
            contextual(unrealSerializerEnum<UnrealHeaderImageType>())
            contextual(unrealSerializerEnum<UnrealButtonLayoutType>())
            contextual(unrealSerializerEnum<UnrealButtonType>())
            contextual(unrealSerializerEnum<UnrealLegalLinksSettings>())
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    private inline fun <reified T : Enum<T>> unrealSerializerEnum() : KSerializer<T> = object : KSerializer<T> {
        override fun serialize(encoder: Encoder, value: T) {
            encoder.encodeInt(value.ordinal)
        }

        override fun deserialize(decoder: Decoder): T {
            // The decoded int indexes the constants directly; for a three-constant enum, 3 throws
            // IndexOutOfBoundsException.
            return enumValues<T>()[decoder.decodeInt()]
        }

        // The INT kind makes the format read and write a plain number, and the enum's simple name
        // keeps each descriptor distinct.
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(T::class.simpleName.toString(), PrimitiveKind.INT)
    }

    /**
     * Inline and reified so the caller's T reaches the generic `json.decodeFromString`.
     */
    inline fun <reified T> decodeFromString(str: String) : T {
        return json.decodeFromString(str)
    }

}
