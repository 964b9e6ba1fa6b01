/*
 * Checks the garteto message classes by writing and parsing hand-built protobuf wire bytes, the
 * HPKE public key manager by feeding it serialized keys it must accept or refuse, and KeysetInfo
 * and KeysetKeyInfo by value equality, hashing, string form and the type URL check. Every parse
 * passes ProtoRegistry.empty. The bytes helper turns int literals into a ProtoBytes, so wire bytes
 * above 0x7f can be written as plain unsigned values.
 */
package da.fire.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import garteto.ConfigMessage;
import garteto.SettingsMessageBuilder;
import garteto.HpkePublicKeyManager;
import garteto.KeysetAnnotations;
import garteto.KeysetInfo;
import garteto.KeysetKeyInfo;
import garteto.PayloadMessage;
import garteto.ProtoRegistry;
import garteto.SettingsMessage;
import garteto.ProtoBytes;
import garteto.InvalidProtoException;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The protobuf-lite messages and the Tink key manager and keyset info in garteto. */
public class ProtoCryptoTest {
    /**
     * Each int is narrowed to its low eight bits, so 0x96 is stored as the byte -106 and still
     * reads as the intended wire byte.
     */
    private static ProtoBytes bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < data.length; i++) data[i] = (byte) values[i];
        return new ProtoBytes(data);
    }

    @Test
    public void configMessageWrittenAndParsedBackKeepsItsFields() throws Exception {
        // The builders give empty messages; fields are then set through static setters that take
        // the message they change.
        ConfigMessage message = (ConfigMessage) ConfigMessage.newBuilder().build();
        SettingsMessage settings = (SettingsMessage) SettingsMessage.createBuilder().build();
        // The one-argument setLimit leaves a limit of 16, as the read-back check expects; version
        // is never set, so it must come back as the default 0.
        SettingsMessage.setLimit(settings);
        ConfigMessage.setSettings(message, settings);
        ConfigMessage.setPayload(message, bytes(1, 2, 3));

        // Round trip: serialize the message, wrap the bytes and parse them again with no
        // extensions registered.
        ConfigMessage back = ConfigMessage.parseFrom(new ProtoBytes(message.toByteArray()), ProtoRegistry.empty);
        assertTrue(back.hasSettings());
        assertEquals(16, back.getSettings().getLimit());
        assertEquals(bytes(1, 2, 3), back.getPayload());
        assertEquals(0, back.getVersion());
        // Only the type of what SettingsMessageBuilder builds is checked here.
        assertTrue(new SettingsMessageBuilder().build() instanceof SettingsMessage);
    }

    @Test
    public void payloadMessageUsesTheWireFormatAndSkipsUnknownFields() throws Exception {
        // payload = field 1 (bytes), version = field 2 (varint), field 3 is unknown.
        PayloadMessage message = PayloadMessage.parseFrom(bytes(0x0a, 2, 7, 8, 0x10, 0x96, 0x01, 0x18, 1), ProtoRegistry.empty);
        // Varint 0x96 0x01 is read low seven bits first: 0x16 (22) plus 1 times 128 gives 150.
        assertEquals(150, message.getVersion());
        assertEquals(bytes(7, 8), message.getPayload());
        // Re-serializing drops the unknown field 3 (0x18, 1) and writes the known fields in field
        // order.
        assertArrayEquals(bytes(0x0a, 2, 7, 8, 0x10, 0x96, 0x01).toByteArray(), message.toByteArray());
        PayloadMessage.clearVersion(message);
        // Once version is cleared it is not written at all, leaving only the field 1 tag, length
        // and two payload bytes.
        assertArrayEquals(bytes(0x0a, 2, 7, 8).toByteArray(), message.toByteArray());
    }

    @Test
    public void truncatedBytesAreRefused() {
        // Field 1 claims a length of 5 but only one byte follows, so the parse must fail instead
        // of returning a short payload.
        assertThrows(InvalidProtoException.class, () -> PayloadMessage.parseFrom(bytes(0x0a, 5, 7), ProtoRegistry.empty));
        // Tag 0x18 opens field 3 as a varint, and 0x80 has its continuation bit set with no byte
        // after it.
        assertThrows(InvalidProtoException.class, () -> ConfigMessage.parseFrom(bytes(0x18, 0x80), ProtoRegistry.empty));
    }

    @Test
    public void hpkeKeyWithBadVersionOrWithoutParamsIsRefused() throws Exception {
        HpkePublicKeyManager manager = new HpkePublicKeyManager();
        // version 0, params {kem 1, kdf 1, aead 2}, public key {9}
        manager.validateKey(manager.parseKey(bytes(0x12, 6, 8, 1, 0x10, 1, 0x18, 2, 0x1a, 1, 9)));

        // Adding a version field (tag 0x08) of 1 to an otherwise accepted key makes validation
        // fail, and the message names that version.
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                () -> manager.validateKey(manager.parseKey(bytes(0x08, 1, 0x12, 6, 8, 1, 0x10, 1, 0x18, 2))));
        assertTrue(e.getMessage(), e.getMessage().contains("version 1"));
        // A key holding only the public key field, with no params field, fails with this exact
        // message.
        e = assertThrows(GeneralSecurityException.class, () -> manager.validateKey(manager.parseKey(bytes(0x1a, 1, 9))));
        assertEquals("Missing HPKE key params.", e.getMessage());
    }

    @Test
    public void hpkeKeyWithUnsetOrUnknownParamsIsRefused() throws Exception {
        HpkePublicKeyManager manager = new HpkePublicKeyManager();
        // Each key differs from an accepted one in its params: no kem field, kdf set to 4, and no
        // aead field; each must fail validation.
        assertThrows(GeneralSecurityException.class, () -> manager.validateKey(manager.parseKey(bytes(0x12, 4, 0x10, 1, 0x18, 1))));
        assertThrows(GeneralSecurityException.class, () -> manager.validateKey(manager.parseKey(bytes(0x12, 6, 8, 1, 0x10, 4, 0x18, 1))));
        assertThrows(GeneralSecurityException.class, () -> manager.validateKey(manager.parseKey(bytes(0x12, 4, 8, 1, 0x10, 1))));
    }

    @Test
    public void keysetInfoListsItsKeysAndComparesByValue() {
        KeysetKeyInfo key = new KeysetKeyInfo(new HpkePublicKeyManager().keyTypeUrl(), bytes(1), 4, 1, 42);
        // parsedKey is checked to hold the bytes of the type URL string.
        assertArrayEquals(key.typeUrl.getBytes(), key.parsedKey.toByteArray());
        List entries = Arrays.asList(key);
        KeysetAnnotations annotations = new KeysetAnnotations(Collections.singletonMap("env", "test"));
        KeysetInfo info = new KeysetInfo(annotations, entries, 42);

        // Equality is by value: a new annotations map with the same entry compares equal, while a
        // null primary key id differs from 42.
        assertEquals(info, new KeysetInfo(new KeysetAnnotations(Collections.singletonMap("env", "test")), entries, 42));
        assertNotEquals(info, new KeysetInfo(annotations, entries, null));
        assertEquals(new KeysetInfo(annotations, entries, null), new KeysetInfo(annotations, entries, null));
        // The hash leaves out the primary key id: the instance with 42 hashes like one with null
        // even though the two are not equal.
        assertEquals(info.hashCode(), new KeysetInfo(annotations, entries, null).hashCode());
        // The string form shows annotations as a map, the entries through each entry's own
        // toString, then the primary key id.
        assertEquals(String.format("(annotations={env=test}, entries=[%s], primaryKeyId=42)", key), info.toString());
    }

    @Test
    public void keyTypeUrlOutsidePrintableAsciiIsRefused() {
        // A type URL containing a space makes the constructor throw.
        assertThrows(IllegalArgumentException.class, () -> new KeysetKeyInfo("type url", bytes(), 4, 1, null));
    }
}
