/*
 * Serializer for an open polymorphic hierarchy rooted at baseClass. Its descriptor is built
 * lazily, with the elements filled in by FunctionAdapter kind 1.
 */
package app.serialization

import io.PolymorphicSerializerBase
import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public class PolymorphicSerializer(public val baseClass: KClass<*>) : PolymorphicSerializerBase() {
    /**
     * PUBLICATION mode may run the builder more than once under concurrent first access, but only
     * one result is kept; the descriptor holds "type" and "value" elements.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
            FunctionAdapter(this@PolymorphicSerializer, 1).invoke(this)
        }
    }

    public override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + baseClass + ')'
    }
}
