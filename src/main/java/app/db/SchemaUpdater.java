/*
 * Named step that applies schema changes to a given ShopService.
 */
package app.db;

import database.ShopService;

public interface SchemaUpdater {
    String getName();

    void applySchema(ShopService database);
}
