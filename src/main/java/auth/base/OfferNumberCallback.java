/*
 * Receives a masked-number result when AuthProvider.deliverOfferResult finds it set.
 */
package auth.base;

public interface OfferNumberCallback {
    void onResult(OfferNumberResult result);
}
