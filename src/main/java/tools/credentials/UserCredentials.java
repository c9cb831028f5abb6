/*
 * Holds a user's name, role and password, storing the password only as returned by TextEncryptor's
 * EncryptText and decrypting it on read. Encryption and decryption failures are logged and
 * replaced by fallbacks, so neither checked throwable escapes the public methods.
 */
package tools.credentials;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserCredentials {

	public enum Role{
		SERVICE,ADMIN, UNKNOWN;

		public static final String DALET_INSTALLER_SERVICE="ADMIN";
		public static final String DALET_SERVICE="SERVICE";
		/**
		 * Matching is a case-sensitive substring search with SERVICE tested first, so
		 * "ADMIN_SERVICE" yields SERVICE and "admin" yields UNKNOWN; null or empty input also
		 * gives UNKNOWN.
		 */
		public static Role fromString(String value) {
			if (value == null || value.isEmpty())
				return UNKNOWN;

			if (value.contains(SERVICE+""))
				return SERVICE;
			if (value.contains(ADMIN+""))
				return ADMIN;


			return UNKNOWN;
		}

		public String toString() {
			switch(this) {
			case SERVICE: return "SERVICE";
			case ADMIN : return "ADMIN";
			default: return "UNKNOWN";
			}
		}
	}

	private static final Logger logger=LoggerFactory.getLogger(UserCredentials.class);
	String name;
	String password;
	Role role;

	/**
	 * Copies the stored password field as is, so it is not encrypted a second time as the other
	 * constructor would do.
	 */
	public UserCredentials(UserCredentials user) {
		this.name=user.getName();
		this.password =user.password;
		this.role=user.getRole();
	}

	public UserCredentials(String name, String password , Role role) {
		this.name = name;
		this.password = encrypPassowrd(password);
		this.role = role;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDecryptedPassword() {
		return decryptPassowrd(this.password);
	}

	public void setDecryptedPassword(String password) {
		this.password = encrypPassowrd(password);
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	private static String decryptPassowrd(String password) {
		try {
			return TextEncryptor.getInstance().DecryptText(password);
		} catch (CouldNotDecryptTextException e) {
			logger.error("Could not decrypt password , returning original value", e);
			return password;
		}
	}

	private static String encrypPassowrd(String passowrd) {
		try {
			return TextEncryptor.getInstance().EncryptText(passowrd);
		} catch (CouldNotEncryptTextException e) {
			// An empty string stands in for the password, so a failed set erases any earlier
			// value.
			logger.error("Could not encrypt password , no password will be saved", e);
			return "";
		}
	}

	@Override
	public String toString() {
		return "tools.credentials.UserCredentials{" +
				"name='" + name + '\'' +
				", password='" + password + '\'' +
				", role=" + role +
				'}';
	}

	public static void main(String[] args) {
		String org ="gfn";

		String enc =encrypPassowrd(org);
		enc = encrypPassowrd(enc);
		String dec = decryptPassowrd(enc);

		System.out.println("enc = " + enc);
		System.out.println("dec = " + dec);
	}

	@Override
	public boolean equals(Object obj) {
		// Passwords compare in stored form; hashCode hashes the same three fields.
		if (obj instanceof UserCredentials){
			UserCredentials oth = (UserCredentials) obj;

			return oth.password.equals(password) && oth.name.equals(name) && oth.role == role;
		}

		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(name,password,role);
	}
}
