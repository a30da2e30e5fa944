package unnamed;

/** 提供 ItemModel 的来源 */
public interface ItemModelSource {

  /**
   * The contract says nothing about null or about returning the same instance on each call.
   */
  ItemModel getModel();

}
