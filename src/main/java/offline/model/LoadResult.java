package offline.model;

/**
 * Declares no fields or methods.
 */
public class LoadResult {

}
