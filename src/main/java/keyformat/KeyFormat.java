/*
 * Protobuf-lite message holding two int fields, key size (field 2) and version (field 3). A single
 * default instance, registered with the runtime when the class loads, serves as the prototype for
 * builders, parsing and schema lookup. The runtime calls the dispatch method with a method kind,
 * which returns the lazily created parser, that instance, a new builder, a new message or the
 * field layout.
 */
package keyformat;

import app.support.MethodKind;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;
import com.google.crypto.tink.shaded.protobuf.z_2;

public final class KeyFormat
extends GeneratedMessageLite<KeyFormat, KeyFormatBuilder> {
    /**
     * Shared prototype that newBuilder, parseFrom and the dispatch cases all start from.
     */
    private static final KeyFormat DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    /**
     * Volatile so the double-checked locking in the dispatch method publishes a fully built parser
     * to other threads.
     */
    private static volatile Parser<KeyFormat> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 3;
    private int keySize_;
    private int version_;

    static {
        KeyFormat keyFormat;
        DEFAULT_INSTANCE = keyFormat = new KeyFormat();
        // Registration lets the protobuf runtime find the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(KeyFormat.class, keyFormat);
    }

    public static KeyFormatBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyFormat parseFrom(ByteString byteArray, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteArray, extensionRegistryLite);
    }

    /**
     * Writes straight into the given instance, so it changes that message in place.
     */
    public static void setKeySize(KeyFormat keyFormat, int keySize) {
        keyFormat.keySize_ = keySize;
    }

    /**
     * Chooses the result by the ordinal that MethodKind maps the requested method kind to.
     */
    @Override
    public final Object i(int method) {
        switch (MethodKind.ordinalOf(method)) {
            default: {
                // Any ordinal not listed throws a NullPointerException, since null is thrown.
                throw null;
            }
            case 6: {
                // Lazily creates the parser with double-checked locking.
                Parser<KeyFormat> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        // Re-reading inside the lock means only one parser is created even if two
                        // threads race.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new z_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new KeyFormatBuilder(DEFAULT_INSTANCE);
            }
            case 3: {
                // Fresh message whose key size and version both start at 0.
                return new KeyFormat();
            }
            case 2: {
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            }
            case 0: {
                return (byte)1;
            }
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
