/*
 * Carries one of two callback kinds: each constructor fills only its own field and leaves the
 * other null, so a caller has to test which getter returns a value. Both fields are public and can
 * also be reassigned directly.
 */
package printer.command;

import com.starmicronics.starioextension.ConnectionCallback;
import com.starmicronics.starioextension.IConnectionCallback;

public class ConnectionHolder {
    public ConnectionCallback callback;
    public IConnectionCallback connectionCallback;

    public ConnectionHolder(ConnectionCallback callback) {
        this.callback = callback;
    }

    public ConnectionHolder(IConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    public ConnectionCallback getCallback() {
        return callback;
    }

    public IConnectionCallback getConnectionCallback() {
        return connectionCallback;
    }
}
