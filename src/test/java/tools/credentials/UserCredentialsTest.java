package tools.credentials;

import static org.junit.Assert.*;

import org.junit.Test;

import tools.credentials.UserCredentials.Role;

public class UserCredentialsTest {

	@Test
	public void passwordIsKeptEncryptedAndGivenBack() {
		UserCredentials user = new UserCredentials("bob", "pässwörd €", Role.ADMIN);
		assertNotEquals("pässwörd €", user.password);
		assertFalse(user.toString().contains("pässwörd"));
		assertEquals("pässwörd €", user.getDecryptedPassword());

		user.setDecryptedPassword("");
		assertEquals("", user.getDecryptedPassword());
	}

	@Test
	public void equalInputsGiveEqualCredentials() {
		UserCredentials user = new UserCredentials("bob", "secret", Role.SERVICE);
		UserCredentials same = new UserCredentials("bob", "secret", Role.SERVICE);
		assertEquals(user, same);
		assertEquals(user.hashCode(), same.hashCode());
		assertEquals(user, new UserCredentials(user));
		assertNotEquals(user, new UserCredentials("bob", "secret", Role.ADMIN));
		assertNotEquals(user, new UserCredentials("bob", "other", Role.SERVICE));
	}

	@Test
	public void roleFromString() {
		assertEquals(Role.SERVICE, Role.fromString("DALET_SERVICE"));
		assertEquals(Role.ADMIN, Role.fromString(Role.DALET_INSTALLER_SERVICE));
		assertEquals(Role.UNKNOWN, Role.fromString(null));
		assertEquals(Role.UNKNOWN, Role.fromString(""));
		assertEquals(Role.UNKNOWN, Role.fromString("guest"));
	}

	@Test
	public void undecryptablePasswordComesBackAsStored() {
		UserCredentials user = new UserCredentials("bob", "secret", Role.ADMIN);
		user.password = "stored in plain";
		assertEquals("stored in plain", user.getDecryptedPassword());
	}
}
