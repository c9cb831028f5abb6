/*
 * Checked throwable carrying a message, thrown when decrypting text fails.
 */
package tools.credentials;

public class CouldNotDecryptTextException extends Throwable {

    public CouldNotDecryptTextException(String msg) {
        super(msg);
    }
}
