/*
 * Turns text into Base64 of AES ciphertext and back, through one shared instance whose key is read
 * once from the CREDENTIALS_KEY environment variable. Each call builds a fresh Cipher through
 * cipher(mode), so calls share no cipher state.
 */
package tools.credentials;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TextEncryptor {

	private static final TextEncryptor instance = new TextEncryptor();
	/**
	 * The UTF-8 bytes of this value form the AES key; if the variable is unset the field is null,
	 * and the failure only appears when a method is called.
	 */
	private final String key = System.getenv("CREDENTIALS_KEY"); // 16, 24 or 32 bytes, kept out of the code

	public static TextEncryptor getInstance() {
		return instance;
	}

	public String EncryptText(String text) throws CouldNotEncryptTextException {
		try {
			// For example, the 5 bytes of "hello" are padded to one 16-byte block, which Base64
			// turns into 24 characters.
			return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new CouldNotEncryptTextException(e.toString());
		}
	}

	public String DecryptText(String text) throws CouldNotDecryptTextException {
		try {
			// Malformed Base64 throws IllegalArgumentException, while a wrong key or damaged data
			// fails in doFinal; both end as CouldNotDecryptTextException.
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new CouldNotDecryptTextException(e.toString());
		}
	}

	private Cipher cipher(int mode) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // the same text gives the same result, as UserCredentials.equals needs
		if (key == null || key.isEmpty())
			throw new InvalidKeyException("CREDENTIALS_KEY is not set");
		cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		return cipher;
	}
}
