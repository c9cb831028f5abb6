/*
 * Checked throwable carrying a message, thrown when encrypting text fails.
 */
package tools.credentials;

public class CouldNotEncryptTextException extends Throwable {

    public CouldNotEncryptTextException(String msg) {
        super(msg);
    }
}
