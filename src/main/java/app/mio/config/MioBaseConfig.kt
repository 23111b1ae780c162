/*
 * Empty abstract base type that MioConfig extends; it declares no members.
 */
package app.mio.config

abstract class MioBaseConfig
