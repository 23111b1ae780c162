package app.device

/**
 * The device attributes sent with each BI event (built by app.core.DeviceInfo, stored as JSON).
 */
class ItemList {
    var items: ArrayList<NameValue> = ArrayList()
}
