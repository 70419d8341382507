/*
 * Named collection of SyncItem entries with an owner, metadata and qualified scope; DefaultImpls
 * provides a shared emptiness check.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemCollection extends NamedElement {
    @NotNull
    CollectionOwner getOwner();

    @NotNull
    List<SyncItem> getItems();

    @NotNull
    ItemMetadata getMetadata();

    @NotNull
    QualifiedName getScope();

    boolean isEmpty();

    public final static class DefaultImpls {

        /**
         * Empty exactly when getItems() returns an empty list, so a collection without items
         * always reports true.
         */
        public static boolean isEmptyDefault(@NotNull ItemCollection collection) {
            return collection.getItems().isEmpty();
        }

    }

}
