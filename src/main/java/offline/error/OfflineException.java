/*
 * Checked exception without fields; OfflineApi.doPost throws it when a reply's ec isn't 200.
 */
package offline.error;

public class OfflineException extends Exception{

}
