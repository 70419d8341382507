/*
 * Declares an empty abstract base that adds nothing to AbstractModel.
 */
package unnamed;

public abstract class BaseModel extends AbstractModel {
}
