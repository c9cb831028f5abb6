/*
 * Tests for UserCredentials: that the password is stored encrypted and decrypts back, equality and
 * hash codes, how role strings map to Role values, and the fallback when the stored password
 * cannot be decrypted.
 */
package tools.credentials;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import tools.credentials.UserCredentials.Role;

public class UserCredentialsTest {

	@Test
	public void passwordIsKeptEncryptedAndGivenBack() throws Exception {
		UserCredentials user = new UserCredentials("bob", "pässwörd €", Role.ADMIN);
		// The password field holds ciphertext, and toString must not reveal the plain text.
		assertNotEquals("pässwörd €", user.password);
		assertFalse(user.toString().contains("pässwörd"));
		assertEquals("pässwörd €", user.getDecryptedPassword());

		// This decrypts the field on its own, with the same algorithm and key, to pin the stored
		// format; the accented and euro characters check that the UTF-8 round trip holds.
		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding"); // encrypted with the key set in CREDENTIALS_KEY
		aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(System.getenv("CREDENTIALS_KEY").getBytes(StandardCharsets.UTF_8), "AES"));
		assertEquals("pässwörd €", new String(aes.doFinal(Base64.getDecoder().decode(user.password)), StandardCharsets.UTF_8));

		// Even an empty password still encrypts to one full padding block and decrypts back to "".
		user.setDecryptedPassword("");
		assertEquals("", user.getDecryptedPassword());
	}

	@Test
	public void equalInputsGiveEqualCredentials() {
		UserCredentials user = new UserCredentials("bob", "secret", Role.SERVICE);
		UserCredentials same = new UserCredentials("bob", "secret", Role.SERVICE);
		assertEquals(user, same);
		assertEquals(user.hashCode(), same.hashCode());
		// A copy made with the copy constructor must equal its source; changing only the role or
		// only the password must break equality.
		assertEquals(user, new UserCredentials(user));
		assertNotEquals(user, new UserCredentials("bob", "secret", Role.ADMIN));
		assertNotEquals(user, new UserCredentials("bob", "other", Role.SERVICE));
	}

	@Test
	public void roleFromString() {
		// The service role name maps to SERVICE and the installer constant maps to ADMIN, while
		// null, empty or unrecognized text gives UNKNOWN.
		assertEquals(Role.SERVICE, Role.fromString("DALET_SERVICE"));
		assertEquals(Role.ADMIN, Role.fromString(Role.DALET_INSTALLER_SERVICE));
		assertEquals(Role.UNKNOWN, Role.fromString(null));
		assertEquals(Role.UNKNOWN, Role.fromString(""));
		assertEquals(Role.UNKNOWN, Role.fromString("guest"));
	}

	@Test
	public void undecryptablePasswordComesBackAsStored() {
		UserCredentials user = new UserCredentials("bob", "secret", Role.ADMIN);
		// The spaces make this invalid Base64, so decryption fails, and the test expects the
		// stored value back unchanged.
		user.password = "stored in plain";
		assertEquals("stored in plain", user.getDecryptedPassword());
	}
}
