/*
 * Provider contract whose loadList returns a List for a given lookup and id.
 */
package unnamed;

import java.util.List;

public interface ListProvider extends BaseProvider {
    public List loadList(Lookup lookup,Object id);

}
