package app.net.error;

import com.talvetra.mdp.netlib.util.NetError;

/**
 * Turns a failed call's throwable into a NetError (null when there is none to give).
 */
public interface ErrorHandler {

    NetError convertError(Throwable t, boolean direct);

    default NetError handle(Throwable t, boolean direct) {
        return convertError(t, direct);
    }
}
