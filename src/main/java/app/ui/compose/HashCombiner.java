/*
 * Parses a serialized ChaCha20-Poly1305 key. It checks the type URL, decodes the protobuf, rejects
 * nonzero versions, maps the output prefix type to a key variant, and builds a ChaChaKey from the
 * raw key bytes and the serialization's ID requirement. Static helpers cover bit flags, variant
 * range checks and boolean hash folding.
 */
package app.ui.compose;

import java.security.GeneralSecurityException;

import aead.ChaChaKey;
import aead.ChaChaParameters;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import enums.EnumOrdinal;
import keys.CryptoKey;
import keys.SecretAccessToken;
import proto.ChaChaKeyProto;
import proto.PrefixType;
import secrets.KeyBytes;
import serialization.KeyParsing;
import serialization.SerializedKey;

public final class HashCombiner implements KeyParsing.ParseFunction {
    /**
     * Shifts 1 left by the ordinal EnumOrdinal returns for i, so an ordinal of 3 yields 8.
     */
    public static final int bitFlag(int i) {
        return 1 << EnumOrdinal.ordinalOf(i);
    }

    /**
     * Returns true only for 1 through 4. Any other value throws a NullPointerException from throw
     * null instead of returning false.
     */
    public static boolean isValidVariant(int i) {
        if (1 == i || 2 == i || 3 == i || 4 == i) {
            return true;
        }
        throw null;
    }

    /**
     * For example, hash 1, value true and multiplier 31: Boolean.hashCode(true) is 1231, so the
     * result is (1231 + 1) * 31 = 38192.
     */
    public static int combineHashWithBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    @Override // serialization.KeyParsing.ParseFunction
    public CryptoKey parseParameters(SerializedKey keySerialization) throws GeneralSecurityException {
        ChaChaParameters.Variant variant;
        SecretAccessToken access = SecretAccessToken.instance;
        if (!keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            ChaChaKeyProto keyProto = ChaChaKeyProto.parseFrom(ExtensionRegistryLite.getEmptyRegistry(), keySerialization.value);
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            PrefixType prefixType = keySerialization.outputPrefixType;
            int ordinal = prefixType.ordinal();
            // Ordinals 1, 2 and 3 map to TINK, CRUNCHY and NO_PREFIX. Ordinal 4 also maps to
            // CRUNCHY, and any other ordinal, such as 0, fails with the prefix type's number in
            // the message.
            if (ordinal == 1) {
                variant = ChaChaParameters.Variant.TINK;
            } else if (ordinal == 2) {
                variant = ChaChaParameters.Variant.CRUNCHY;
            } else if (ordinal == 3) {
                variant = ChaChaParameters.Variant.NO_PREFIX;
            } else {
                if (ordinal != 4) {
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                }
                variant = ChaChaParameters.Variant.CRUNCHY;
            }
            return ChaChaKey.create(variant, KeyBytes.copyOf(keyProto.getKeyValue().toByteArray(), access), keySerialization.idRequirement);
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }

}
