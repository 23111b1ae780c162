package app.stub

/**
 * The type of PrivateMsgHandler.handler, which holds no handling of its own.
 */
class Placeholder
