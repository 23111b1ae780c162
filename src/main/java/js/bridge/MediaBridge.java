/*
 * Declares the "media" bridge namespace but offers JsBridge no methods to call.
 */
package js.bridge;

import bridge.annotation.BridgeNamespace;

@BridgeNamespace(nameSpace = "media")
public class MediaBridge {

}
