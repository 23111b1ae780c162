/*
 * Holds one name and value pair, both nullable and null initially.
 */
package app.device

class NameValue {
    var name: String? = null
    var value: String? = null
}
