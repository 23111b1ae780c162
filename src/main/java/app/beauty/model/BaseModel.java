/*
 * Empty base class with no fields or methods.
 */
package app.beauty.model;

public class BaseModel {
}
